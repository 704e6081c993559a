/*
 * Saves one refresh interval, in milliseconds, under the "refresh_ms" key, then increases the
 * AppPrefs change counter so anything reading it sees a new number.
 */
package app.ui.settings;

import app.functional.NullaryFunction;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;

public final class RefreshIntervalAction implements NullaryFunction {
    public final AppPrefs prefs;
    public final int intervalMs;

    public RefreshIntervalAction(AppPrefs prefs, int intervalMs) {
        this.prefs = prefs;
        this.intervalMs = intervalMs;
    }

    @Override
    public final Object get() {
        SharedPreferences sharedPreferences = prefs.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullParameter(editor, "$this$edit");
        editor.putInt("refresh_ms", intervalMs);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after sees the new interval.
        editor.apply();
        // Each save adds one, so 3 becomes 4, even when the stored interval was already the same.
        prefs.changes.setValue(((Number) prefs.changes.getValue()).intValue() + 1);
        return Unit.INSTANCE;
    }
}
