/*
 * Tests TunnelManager's start, stop and state tracking against GoBackend and a local
 * EnrollmentServer. Each test gets a real config by enrolling over HTTP through EnrollmentApi. It
 * drives TunnelManager's suspend functions through TestSupport.await, which hands the lambda a
 * scope and a continuation and returns the outcome. Assertions read the shared holders
 * connectionState, errorMessage and trafficStats. They also ask the backend for the state of
 * TunnelManager.tunnelCallback, so the tests rely on state that lives in TunnelManager itself.
 */
package app.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;

import enrollment.EnrollmentServer;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TunnelManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // Called before prefs is looked up, so whatever the reset clears is cleared before this
        // test reads or writes preferences.
        TestSupport.reset();
        prefs = AppPrefs.Companion.get(context);
    }

    /**
     * Port 0 lets the OS pick a free port, so the URL must be built from server.port(). The server
     * is stopped in finally even when the request fails, and the cast assumes a successful
     * enrollment yields the config text.
     */
    private String enroll() throws Exception {
        EnrollmentServer server = new EnrollmentServer(0);
        try {
            // EnrollmentApi.url is a static field, so it has to point at this server before
            // requestConfig runs.
            EnrollmentApi.url = "http://127.0.0.1:" + server.port() + "/enroll";
            return (String) TestSupport.await((scope, c) -> EnrollmentApi.INSTANCE.requestConfig(prefs, (Continuation) c));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the raw outcome rather than throwing, so a failed start comes back as a
     * Result.Failure, which the rejection test checks.
     */
    private Object start(String config) throws InterruptedException {
        return TestSupport.await((scope, c) -> TunnelManager.INSTANCE.startTunnel(context, config, (Continuation) c));
    }

    @Test
    public void startTunnelConnectsAndSeedsTheStats() throws Exception {
        String config = enroll();
        // The seeded lifetime counters must reappear as 500 and 70 in trafficStats, and the stale
        // error must be cleared by a successful start.
        prefs.prefs.edit().putLong("lifetime_rx", 500L).putLong("lifetime_tx", 70L).apply();
        TunnelManager.errorMessage.setValue("old error");
        // Taken before start, so connectedSince >= before shows the timestamp was set during this
        // start.
        long before = System.currentTimeMillis();
        start(config);
        assertEquals(TunnelState.CONNECTED, TunnelManager.connectionState.getValue());
        assertNull(TunnelManager.errorMessage.getValue());
        TunnelStats stats = TunnelManager.trafficStats.getValue();
        assertEquals(500L, stats.lifetimeRx);
        assertEquals(70L, stats.lifetimeTx);
        assertEquals(0L, stats.sessionRx);
        assertTrue(stats.connectedSince >= before);
        // GoBackend reports UP only for the tunnel object it last brought up, so this also proves
        // tunnelCallback was the tunnel passed to the backend.
        assertEquals(Tunnel.State.UP, TunnelManager.getBackend(context).getState(TunnelManager.tunnelCallback));
    }

    @Test
    public void rejectedOrUnparsableConfigEndsDisconnectedWithAnError() throws Exception {
        // With (?s) the dot also matches newlines, so everything from [Peer] to the end is
        // dropped. GoBackend then throws a BackendException for a config with no peers, and
        // errorMessage holds the exception's simple class name.
        String withoutPeer = enroll().replaceAll("(?s)\\[Peer].*", "");
        Object rejected = start(withoutPeer);
        assertTrue(rejected instanceof Result.Failure);
        assertEquals(TunnelState.DISCONNECTED, TunnelManager.connectionState.getValue());
        assertEquals("BackendException", TunnelManager.errorMessage.getValue());

        // The config cannot be parsed at all, so only a non-empty message is required, not any
        // particular text.
        start("[Interface]\nPrivateKey = not a key\n");
        assertEquals(TunnelState.DISCONNECTED, TunnelManager.connectionState.getValue());
        assertTrue(TunnelManager.errorMessage.getValue(), TunnelManager.errorMessage.getValue().length() > 0);
    }

    @Test
    public void stoppingZeroesTheRatesAndKeepsTheRest() throws Exception {
        start(enroll());
        TunnelStats running = new TunnelStats(8000.0, 4000.0, 10L, 20L, 30L, 40L, 50L, 60L);
        TunnelManager.trafficStats.setValue(running);
        TestSupport.await((scope, c) -> new DisconnectTunnelAction(context, null).apply2(scope, c));
        assertEquals(TunnelState.DISCONNECTED, TunnelManager.connectionState.getValue());
        assertEquals(new TunnelStats(0.0, 0.0, 10L, 20L, 30L, 40L, 50L, 60L), TunnelManager.trafficStats.getValue());
        assertEquals(Tunnel.State.DOWN, TunnelManager.getBackend(context).getState(TunnelManager.tunnelCallback));
    }

    @Test
    public void callbackMapsOnlyUpToConnected() {
        // Any state other than UP, here TOGGLE, must map to DISCONNECTED.
        TunnelManager.tunnelCallback.onStateChange(Tunnel.State.UP);
        assertEquals(TunnelState.CONNECTED, TunnelManager.connectionState.getValue());
        TunnelManager.tunnelCallback.onStateChange(Tunnel.State.TOGGLE);
        assertEquals(TunnelState.DISCONNECTED, TunnelManager.connectionState.getValue());
    }

    @Test
    public void refreshPicksUpATunnelTheBackendHasUp() throws Exception {
        GoBackend backend = (GoBackend) TunnelManager.getBackend(context);
        // The backend is brought up directly, bypassing TunnelManager, and connectionState is then
        // forced down, so only refresh can report CONNECTED.
        backend.setState(TunnelManager.tunnelCallback, Tunnel.State.UP, com.wireguard.config.Config.parse(
                new java.io.ByteArrayInputStream(enroll().getBytes())));
        TunnelManager.connectionState.setValue(TunnelState.DISCONNECTED);
        TunnelManager.INSTANCE.refresh(context);
        assertEquals(TunnelState.CONNECTED, TunnelManager.connectionState.getValue());
    }
}
