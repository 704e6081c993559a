/*
 * Runs the whole app under Robolectric: MainActivity through the compose rule, WispService built
 * by hand from the intent the activity started, enrollment against an EnrollmentServer on port
 * 8787, and GoBackend. A typical test taps the ring by its content description and hands the
 * started service intent to Robolectric. It then waits on TunnelManager.connectionState and checks
 * screen text, the notification with id 1, and stored prefs. The rule order matters, because the
 * fresh rule wraps the activity rule and so prepares state before the activity launches. One
 * server serves the whole class, and the test that stops it starts a new one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.rules.ActivityScenarioRule;

import app.enrollment.AppPrefs;
import app.enrollment.TestSupport;
import app.enrollment.TunnelManager;
import app.enrollment.TunnelState;

import com.cynoren.vpn.MainActivity;
import com.cynoren.vpn.WispService;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.crypto.KeyPair;

import enrollment.EnrollmentServer;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

/** The app as one: MainActivity, WispService, enrollment with its stand-in and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppFlowTest {
    /**
     * Static so one server lives across all tests of the class; it is started in startServer and
     * stopped in stopServer.
     */
    private static EnrollmentServer server;

    /** Fresh process state before the activity starts. */
    @Rule(order = 0)
    public final TestRule fresh = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            TestSupport.reset();
            // A null prepare result means VpnService.prepare asks for no consent, so a tap goes
            // straight to starting the service. tapAfterConsentEnrollsAndConnects overrides this.
            ShadowVpnService.setPrepareResult(null);
            // Sets the refresh interval to 500 ms (the settings chip for 2s stores 2000), so
            // traffic updates arrive well within the 10 s waits.
            AppPrefs.Companion.get(ApplicationProvider.getApplicationContext()).prefs.edit().putInt("refresh_ms", 500).apply();
            base.evaluate();
        }
    };

    /**
     * Order 1 places this rule inside fresh, so the activity is created only after the reset and
     * the prefs write.
     */
    @Rule(order = 1)
    public final AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> rule = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set only by runStartedService, so it stays null in tests that never start the service;
     * stopService checks for that.
     */
    private ServiceController<WispService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new EnrollmentServer(8787);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stops the service a test ran, so that its poller does not outlive the test. */
    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    private SemanticsNodeInteraction text(String text) {
        // The three false flags mean exact text, case-sensitive, and the merged semantics tree.
        return FindersKt.onNodeWithText(rule, text, false, false, false);
    }

    private void tapRing(String description) {
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(rule, description, false, false, false));
        // Waiting for idle lets the click handler finish, so the intent it started can be read
        // right after.
        rule.waitForIdle();
    }

    /** Runs the service the tap asked for, as Android would. */
    private void runStartedService() {
        // Robolectric records started services without running them. This takes the next recorded
        // intent, checks it targets WispService, and then creates the service and delivers it with
        // start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WispService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(WispService.class, started).create().startCommand(0, 1);
    }

    private void await(TunnelState state) {
        // waitUntil polls for up to 10 s. The following waitForIdle lets the UI recompose with the
        // new state before texts are checked.
        rule.waitUntil(10_000L, () -> TunnelManager.connectionState.getValue() == state);
        rule.waitForIdle();
    }

    private Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private void connect() {
        tapRing("Connect");
        runStartedService();
        await(TunnelState.CONNECTED);
    }

    @Test
    public void launchShowsTheMainScreen() {
        text("Wisp").assertExists(null);
        text("WireGuard").assertExists(null);
        text("Not connected").assertExists(null);
        text("Tap to connect").assertExists(null);
        text("Location").assertExists(null);
        FindersKt.onNodeWithContentDescription(rule, "Settings", false, false, false).assertExists(null);
    }

    @Test
    public void tapAfterConsentEnrollsAndConnects() {
        // A non-null prepare result makes the tap launch the consent activity instead of the
        // service. Clearing it afterwards lets the check after consent pass, and result code -1 is
        // Activity.RESULT_OK.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN"));
        tapRing("Connect");
        MainActivity activity = rule.getActivity();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, -1, null);
        runStartedService();
        await(TunnelState.CONNECTED);
        text("Protected").assertExists(null);
        text("Loopback").assertExists(null);
        // Substring match, because the server assigns the last octet per key, counting up from 2.
        FindersKt.onNodeWithText(rule, "10.66.0.", true, false, false).assertExists(null);
        assertEquals("Connected \u00b7 Loopback", notification().extras.getString(Notification.EXTRA_TITLE));
        assertTrue(AppPrefs.Companion.get(app).prefs.getString("config", "").contains("Endpoint = 127.0.0.1:51820"));
    }

    @Test
    public void trafficShowsInThePanelTheNotificationAndTheTotals() {
        connect();
        ((GoBackend) TunnelManager.getBackend(app)).transfer(3_000_000L, 1_000_000L);
        // The poller copies backend statistics into trafficStats on its own schedule, so the test
        // waits for it before checking the panel.
        rule.waitUntil(10_000L, () -> TunnelManager.trafficStats.getValue().sessionRx == 3_000_000L);
        rule.waitForIdle();
        text("Session 2.9 MB").assertExists(null);
        text("Session 976.6 KB").assertExists(null);
        // The notification is rebuilt separately from the screen, so it gets its own wait; note
        // the two spaces and the down arrow in its text.
        rule.waitUntil(10_000L, () -> String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).contains("Session  \u2193 2.9 MB"));
        // The lifetime totals start from zero here, so after one transfer the stored totals equal
        // the session bytes.
        assertEquals(3_000_000L, AppPrefs.Companion.get(app).prefs.getLong("lifetime_rx", 0L));
        assertEquals(1_000_000L, AppPrefs.Companion.get(app).prefs.getLong("lifetime_tx", 0L));
    }

    @Test
    public void notificationDisconnectStopsTheService() {
        connect();
        Notification connected = notification();
        assertEquals("Disconnect", connected.actions[0].title.toString());
        // getSavedIntent pulls out the intent behind the Disconnect action. Delivering it to the
        // same service with start id 2 acts like tapping that action.
        Intent disconnect = shadowOf(connected.actions[0].actionIntent).getSavedIntent();
        service.withIntent(disconnect).startCommand(0, 2);
        await(TunnelState.DISCONNECTED);
        rule.waitUntil(10_000L, () -> shadowOf(service.get()).isStoppedBySelf());
        text("Not connected").assertExists(null);
    }

    @Test
    public void tapWhileConnectedDisconnects() {
        connect();
        tapRing("Disconnect");
        await(TunnelState.DISCONNECTED);
        text("Tap to connect").assertExists(null);
    }

    @Test
    public void unreachableEnrollmentShowsTheError() throws Exception {
        // With the server stopped, enrollment cannot connect. The finally block starts a new one
        // on 8787 so later tests and stopServer still find a running server.
        server.stop();
        try {
            tapRing("Connect");
            runStartedService();
            rule.waitUntil(10_000L, () -> TunnelManager.errorMessage.getValue() != null);
            rule.waitForIdle();
            text("Enrollment server unreachable").assertExists(null);
            // The error message takes the prompt's place on the screen.
            text("Tap to connect").assertDoesNotExist();
            assertEquals("Enrollment server unreachable", notification().extras.getString(Notification.EXTRA_TEXT));
        } finally {
            server = new EnrollmentServer(8787);
        }
    }

    @Test
    public void bootStartsTheServiceOnlyWithAutoConnect() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper lets the boot receiver run before the test checks whether it
        // started a service.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        AppPrefs.Companion.get(app).prefs.edit().putBoolean("auto_connect", true).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With auto_connect now true, the same broadcast must start the service, which then
        // connects.
        runStartedService();
        await(TunnelState.CONNECTED);
    }

    @Test
    public void resumeShowsATunnelThatCameUpElsewhere() throws Exception {
        // Built from fresh key pairs so it has a key pair and a peer, which GoBackend.setState
        // requires before it will go UP.
        String config = "[Interface]\nPrivateKey = " + new KeyPair().getPrivateKey().toBase64() + "\nAddress = 10.66.0.9/32\n\n[Peer]\nPublicKey = "
                + new KeyPair().getPublicKey().toBase64() + "\nEndpoint = 127.0.0.1:51820\nAllowedIPs = 0.0.0.0/0\n";
        // The activity is moved back to CREATED, and the tunnel is brought up while it is not
        // resumed. Returning to RESUMED must re-read the backend to show "Protected".
        rule.getActivityRule().getScenario().moveToState(Lifecycle.State.CREATED);
        TunnelManager.getBackend(app).setState(TunnelManager.tunnelCallback, Tunnel.State.UP, com.wireguard.config.Config.parse(new ByteArrayInputStream(config.getBytes())));
        TunnelManager.connectionState.setValue(TunnelState.DISCONNECTED);
        rule.getActivityRule().getScenario().moveToState(Lifecycle.State.RESUMED);
        rule.waitForIdle();
        text("Protected").assertExists(null);
    }
}
