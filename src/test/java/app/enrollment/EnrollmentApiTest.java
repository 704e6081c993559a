/*
 * Runs EnrollmentApi against a local EnrollmentServer under Robolectric. The tests check that
 * enrollment builds and stores a WireGuard config with its details, and that a second enrollment
 * reuses the stored private key. They also check that a refused or unreachable enrollment changes
 * nothing in storage. setUp resets the shared state, starts the server, and points
 * EnrollmentApi.url at it.
 */
package app.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import enrollment.EnrollmentServer;

import kotlin.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnrollmentApiTest {
    private EnrollmentServer server;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Port 0 lets the system pick a free port, which port() then reports for the URL.
        server = new EnrollmentServer(0);
        EnrollmentApi.url = "http://127.0.0.1:" + server.port() + "/enroll";
        prefs = AppPrefs.Companion.get(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object requestConfig() throws InterruptedException {
        // The suspend call is run to completion. The result is the config string on success, or a
        // Result.Failure.
        return TestSupport.await((scope, continuation) -> EnrollmentApi.INSTANCE.requestConfig(prefs, (kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void enrollmentStoresAConfigAndItsDetails() throws Exception {
        String config = (String) requestConfig();
        // The private key may be any run of non-space characters. The server key is quoted, so its
        // base64 characters are matched literally.
        assertTrue(config, config.matches("(?s)\\[Interface]\nPrivateKey = \\S+\nAddress = 10\\.66\\.0\\.2/32\nDNS = 10\\.66\\.0\\.1\nMTU = 1420\n\n"
                + "\\[Peer]\nPublicKey = " + java.util.regex.Pattern.quote(server.serverPub) + "\nEndpoint = 127\\.0\\.0\\.1:51820\n"
                + "AllowedIPs = 0\\.0\\.0\\.0/0, ::/0\nPersistentKeepalive = 25\n"));
        assertEquals(config, prefs.prefs.getString("config", null));
        // The key in the config must be the one kept under private_key.
        assertTrue(config.contains("PrivateKey = " + prefs.prefs.getString("private_key", null) + "\n"));
        assertEquals("Loopback", prefs.prefs.getString("location", null));
        assertEquals("Local", prefs.prefs.getString("country", null));
        assertEquals("10.66.0.2", prefs.prefs.getString("address", null));
        // readConfig hands back the stored config without asking the server again.
        server.stop();
        assertEquals(config, TestSupport.await((scope, continuation) -> EnrollmentApi.INSTANCE.readConfig(prefs, (kotlin.coroutines.Continuation) continuation)));
    }

    @Test
    public void secondEnrollmentReusesTheStoredKey() throws Exception {
        requestConfig();
        String key = prefs.prefs.getString("private_key", null);
        // After the second enrollment the key is unchanged, and the same address is handed out
        // again.
        requestConfig();
        assertEquals(key, prefs.prefs.getString("private_key", null));
        assertEquals("10.66.0.2", prefs.prefs.getString("address", null));
    }

    @Test
    public void failedEnrollmentLeavesTheStoredKeyAndConfig() throws Exception {
        // A stored config and a fresh key are set first, so the test can show that failures leave
        // them unchanged.
        prefs.setConfig("old");
        prefs.setPrivateKey(new com.wireguard.crypto.KeyPair().getPrivateKey().toBase64());
        String key = prefs.prefs.getString("private_key", null);
        // An unknown path gets a 404 from the running server.
        EnrollmentApi.url = "http://127.0.0.1:" + server.port() + "/nowhere";
        Object refused = requestConfig();
        server.stop();
        EnrollmentApi.url = "http://127.0.0.1:" + server.port() + "/enroll";
        // With the server stopped, this call targets a port where nothing listens.
        Object unreachable = requestConfig();
        assertTrue(((Result.Failure) refused).exception.getMessage(), ((Result.Failure) refused).exception.getMessage().startsWith("Enrollment refused (HTTP 404)"));
        assertEquals("Enrollment server unreachable", ((Result.Failure) unreachable).exception.getMessage());
        assertEquals("old", prefs.prefs.getString("config", null));
        assertEquals(key, prefs.prefs.getString("private_key", null));
        // Neither failure stored a location.
        assertNull(prefs.prefs.getString("location", null));
    }
}
