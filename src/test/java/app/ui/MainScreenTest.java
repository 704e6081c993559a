/*
 * Renders TunnelComponents.tunnelScreen directly with fixed inputs, without an activity or
 * service, and checks its texts and callbacks. show passes a state, the shared STATS, the place
 * and address strings, an optional error and the current time. The shown uptime is derived from
 * that time and the connectedSince value in STATS, so tests pass SINCE plus an offset. Two
 * counters record how often the connect ring and the settings gear call back.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathParserKt;
import androidx.compose.ui.graphics.vector.VectorPath;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeContentTestRule;

import app.enrollment.TunnelState;
import app.enrollment.TunnelStats;

import components.TunnelComponents;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final ComposeContentTestRule rule = AndroidComposeTestRule_androidKt.createComposeRule();

    private final AtomicInteger toggles = new AtomicInteger();
    private final AtomicInteger settings = new AtomicInteger();
    private static final long SINCE = 1_000_000L;
    /**
     * The rates 2,500,000 and 500,000 show as "2.5 Mbps" and "0.5 Mbps". The session counts 1536
     * and 2048 show as "1.5 KB" and "2.0 KB", and 5 MiB and 3 GiB show as "5.0 MB" and "3.0 GB".
     * With the seventh value at 0 the panel reads "Last handshake: never", and SINCE is the
     * connection time.
     */
    private static final TunnelStats STATS = new TunnelStats(2_500_000.0, 500_000.0, 1536L, 2048L, 5L * 1024 * 1024, 3L * 1024 * 1024 * 1024, 0L, SINCE);

    private void show(TunnelState state, String error, long now) {
        // The double cast turns the Java lambda into the raw Function2 that setContent accepts.
        rule.setContent((Function2) (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            // The composer and the changed flags of 0 are the trailing arguments every composable
            // call takes from Java.
            TunnelComponents.tunnelScreen(state, STATS, "Oslo", "Norway", "10.66.0.2", error, now,
                    () -> toggles.incrementAndGet(), () -> settings.incrementAndGet(), composer, 0);
            return Unit.INSTANCE;
        });
    }

    private SemanticsNodeInteraction text(String text) {
        return FindersKt.onNodeWithText(rule, text, false, false, false);
    }

    @Test
    public void disconnectedShowsPromptAndServerDetails() {
        show(TunnelState.DISCONNECTED, null, SINCE);
        text("Wisp").assertExists(null);
        text("WireGuard").assertExists(null);
        text("Not connected").assertExists(null);
        text("Tap to connect").assertExists(null);
        text("Oslo").assertExists(null);
        text("Norway").assertExists(null);
        text("10.66.0.2").assertExists(null);
        // The download label belongs to the stats panel, which a disconnected screen does not
        // show.
        text("\u2193 Download").assertDoesNotExist();
    }

    @Test
    public void errorReplacesThePrompt() {
        show(TunnelState.DISCONNECTED, "Enrollment server unreachable", SINCE);
        text("Enrollment server unreachable").assertExists(null);
        text("Tap to connect").assertDoesNotExist();
    }

    @Test
    public void connectingShowsItsTitleAndDetail() {
        show(TunnelState.CONNECTING, null, SINCE);
        text("Connecting\u2026").assertExists(null);
        text("Bringing the tunnel up").assertExists(null);
    }

    @Test
    public void connectedShowsUptimeAndTheStatsPanel() {
        // 65,000 ms is 1 minute 5 seconds, shown as "Up 1:05".
        show(TunnelState.CONNECTED, null, SINCE + 65_000L);
        text("Protected").assertExists(null);
        text("Up 1:05").assertExists(null);
        text("2.5 Mbps").assertExists(null);
        text("0.5 Mbps").assertExists(null);
        text("Session 1.5 KB").assertExists(null);
        text("Session 2.0 KB").assertExists(null);
        text("All-time  \u2193 5.0 MB   \u2191 3.0 GB").assertExists(null);
        text("Last handshake: never").assertExists(null);
    }

    @Test
    public void uptimePastAnHourShowsHours() {
        // 3,665,000 ms is 3600 + 60 + 5 seconds, so an hours field appears: "Up 1:01:05".
        show(TunnelState.CONNECTED, null, SINCE + 3_665_000L);
        text("Up 1:01:05").assertExists(null);
    }

    @Test
    public void ringAndGearCallTheirActions() {
        show(TunnelState.DISCONNECTED, null, SINCE);
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(rule, "Connect", false, false, false));
        assertEquals(1, toggles.get());
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(rule, "Settings", false, false, false));
        assertEquals(1, settings.get());
    }

    @Test
    public void settingsGearStaysInsideItsViewport() {
        show(TunnelState.DISCONNECTED, null, SINCE);
        ImageVector gear = TunnelComponents.settingsIcon;
        // Parses the path data of the gear's first path into a Path and takes its bounds. Only the
        // vertical extent is checked against the viewport height.
        Rect bounds = PathParserKt.toPath(((VectorPath) gear.getRoot().get(0)).getPathData(), AndroidPath_androidKt.Path()).getBounds();
        assertTrue(bounds.toString(), bounds.getTop() >= 0f && bounds.getBottom() <= gear.getViewportHeight());
    }
}
