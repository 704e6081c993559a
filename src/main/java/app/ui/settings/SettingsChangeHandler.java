package app.ui.settings;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;

/**
 * caseId selects both the behaviour and the target's type. Cases 0–5 need an AppPrefs target and a
 * Boolean argument; any other id needs a V1.h_2 target and an Integer index.
 */
public final class SettingsChangeHandler implements z1.c_2 {
    public final int caseId;
    public final Object target;

    public SettingsChangeHandler(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object j(Object obj) {
        boolean newValue;
        AppPrefs appPrefs;
        // Case numbers match the ids SettingsContent passes: 0 auto_connect, 1 notif_detailed, 2
        // notif_speed, 3 notif_session, 4 notif_totals, 5 notif_action.
        switch (caseId) {
            case 0: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                // This key must match the getBoolean read in SettingsContent exactly, or the row
                // stops reflecting the write.
                editor.putBoolean("auto_connect", newValue);
                editor.apply();
                // apply() updates the in-memory preferences at once. The counter bump lets
                // anything observing changes re-read them.
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            case 1: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putBoolean("notif_detailed", newValue);
                editor.apply();
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            case 2: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putBoolean("notif_speed", newValue);
                editor.apply();
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            case 3: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putBoolean("notif_session", newValue);
                editor.apply();
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            case 4: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putBoolean("notif_totals", newValue);
                editor.apply();
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            case 5: {
                newValue = (boolean)(Boolean)obj;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putBoolean("notif_action", newValue);
                editor.apply();
                appPrefs.changes.k(null, ((Number) appPrefs.changes.getValue()).intValue() + 1);
                return m1.m_2.a;
            }
            default:
                // The index must be within target.e, or the array read throws. The result is
                // "<e[i]>: <b()>".
                final int intValue = (int)(Integer)obj;
                return ((V1.h_2)target).e[intValue] + ": " + ((V1.h_2)target).e(intValue).b();
        }
    }
}
