/*
 * Checks, under Robolectric's application context, that setLocation writes the "location" key to
 * AppPrefs' underlying preferences. It also checks that the changes counter rises by exactly one.
 */
package app.enrollment;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    @Test
    public void setterStoresItsKeyAndRaisesChangesByOne() {
        AppPrefs prefs = new AppPrefs(ApplicationProvider.getApplicationContext());
        // The counter is read before the setter runs, so the assertion holds whatever value
        // construction left it at.
        int before = (Integer) prefs.changes.getValue();
        prefs.setLocation("Oslo");
        assertEquals("Oslo", prefs.prefs.getString("location", null));
        assertEquals(before + 1, (int) (Integer) prefs.changes.getValue());
    }
}
