package app.ui.settings;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;

/**
 * Stores this chip's interval under refresh_ms, the key the chips read. It then bumps changes so
 * the selection can be re-read.
 */
public final class RefreshIntervalAction implements z1.a_2 {
    public final AppPrefs prefs;
    public final int intervalMs;

    public RefreshIntervalAction(AppPrefs appPrefs, int i) {
        this.prefs = appPrefs;
        this.intervalMs = i;
    }

    @Override
    public final Object b() {
        SharedPreferences sharedPreferences = prefs.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        A1.i_2.e(editor, "$this$edit");
        editor.putInt("refresh_ms", intervalMs);
        editor.apply();
        prefs.changes.k(null, ((Number) prefs.changes.getValue()).intValue() + 1);
        return m1.m_2.a;
    }
}
