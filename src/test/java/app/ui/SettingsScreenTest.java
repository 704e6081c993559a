/*
 * Renders SettingsComponents.SettingsScreen over a real AppPrefs and checks that each switch and
 * chip writes its preference key and redraws, that the detail switches hide when "Detailed
 * notification" is off, and that back and reset call their callbacks. The back and reset callbacks
 * only increment counters, which the tests read after clicking.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeContentTestRule;
import androidx.test.core.app.ApplicationProvider;

import app.enrollment.AppPrefs;
import app.ui.components.SettingsComponents;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public final ComposeContentTestRule rule = AndroidComposeTestRule_androidKt.createComposeRule();

    private final AtomicInteger backs = new AtomicInteger();
    private final AtomicInteger resets = new AtomicInteger();
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // Clears the cached instance, so get builds an AppPrefs for this test.
        AppPrefs.instance = null;
        prefs = AppPrefs.Companion.get(ApplicationProvider.getApplicationContext());
        rule.setContent((Function2) (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            SettingsComponents.SettingsScreen(prefs, 0, () -> backs.incrementAndGet(), () -> resets.incrementAndGet(), () -> Unit.INSTANCE, composer, 0);
            return Unit.INSTANCE;
        });
    }

    private SemanticsNodeInteraction click(String text) {
        SemanticsNodeInteraction node = FindersKt.onNodeWithText(rule, text, false, false, false);
        // Lower rows can lie outside the viewport, so each node is scrolled into view before it is
        // clicked.
        ActionsKt.performScrollTo(node);
        return ActionsKt.performClick(node);
    }

    @Test
    public void eachSwitchStoresItsKeyAndShowsTheNewState() {
        // Each row lists the label, the key, and the value the switch starts with.
        String[][] rows = {{"Connect on boot", "auto_connect", "false"}, {"Live speed", "notif_speed", "true"},
                {"Session transfer", "notif_session", "true"}, {"All-time transfer", "notif_totals", "false"},
                {"Disconnect button", "notif_action", "true"}, {"Detailed notification", "notif_detailed", "true"}};
        SharedPreferences stored = prefs.prefs;
        for (String[] row : rows) {
            boolean initial = Boolean.parseBoolean(row[2]);
            click(row[0]);
            // The read uses the starting value as its default, so it passes only if the click
            // actually stored the flipped value.
            assertEquals(row[1], !initial, stored.getBoolean(row[1], initial));
            // The row flips what it shows, so a second click goes back.
            click(row[0]);
            // This time the default is the flipped value, so the key must hold the starting value
            // again after the second click.
            assertEquals(row[1], initial, stored.getBoolean(row[1], !initial));
        }
    }

    @Test
    public void detailSwitchesShowOnlyWhileDetailedIsOn() {
        FindersKt.onNodeWithText(rule, "Live speed", false, false, false).assertExists(null);
        // "Detailed notification" starts on, so one click turns it off, and the four detail rows
        // must disappear.
        click("Detailed notification");
        for (String detail : new String[] {"Live speed", "Session transfer", "All-time transfer", "Disconnect button"}) {
            FindersKt.onNodeWithText(rule, detail, false, false, false).assertDoesNotExist();
        }
    }

    @Test
    public void chipStoresTheIntervalAndIsSelected() {
        // The "2s" chip stores 2000 ms; the read default of 1000 would fail the check if nothing
        // were written.
        SemanticsNodeInteraction chip = click("2s");
        assertEquals(2000, prefs.prefs.getInt("refresh_ms", 1000));
        AssertionsKt.assertIsSelected(chip);
        AssertionsKt.assertIsNotSelected(FindersKt.onNodeWithText(rule, "1s", false, false, false));
    }

    @Test
    public void resetAndBackCallTheirCallbacks() {
        // Takes the first clickable node in the tree to be the back control, so this depends on
        // the screen's layout order.
        ActionsKt.performClick(rule.onAllNodes(FiltersKt.hasClickAction(), false).get(0));
        assertEquals(1, backs.get());
        click("Reset all-time totals");
        assertEquals(1, resets.get());
    }
}
