package app.enrollment;

import M1.I_2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in the private preferences file "wisp". Each setter writes one key and then
 * raises changes by one, so observers see a new value.
 */
public final class AppPrefs {

    public static final C0.m_2 Companion = new C0.m_2(24, false);
    public static volatile AppPrefs instance;
    public final SharedPreferences prefs;
    public final I_2 changes;

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("wisp", 0);
        A1.i_2.d(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.changes = M1.h_2.a(0);
    }

    public final void setConfig(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        A1.i_2.e(edit, "$this$edit");
        edit.putString("config", v);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        edit.apply();
        I_2 mutableStateFlow = this.changes;
        // Reads the counter, then stores it plus one: 3 becomes 4.
        mutableStateFlow.k(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
    }

    public final void setPrivateKey(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        A1.i_2.e(edit, "$this$edit");
        edit.putString("private_key", v);
        edit.apply();
        I_2 mutableStateFlow = this.changes;
        mutableStateFlow.k(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
    }

    public final void setCountry(String v) {
        A1.i_2.e(v, "v");
        SharedPreferences.Editor edit = this.prefs.edit();
        A1.i_2.e(edit, "$this$edit");
        edit.putString("country", v);
        edit.apply();
        I_2 mutableStateFlow = this.changes;
        mutableStateFlow.k(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
    }

    public final void setLocation(String v) {
        A1.i_2.e(v, "v");
        SharedPreferences.Editor edit = this.prefs.edit();
        A1.i_2.e(edit, "$this$edit");
        edit.putString("location", v);
        edit.apply();
        I_2 mutableStateFlow = this.changes;
        mutableStateFlow.k(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
    }

    public final void setAddress(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        A1.i_2.e(edit, "$this$edit");
        edit.putString("address", v);
        edit.apply();
        I_2 mutableStateFlow = this.changes;
        mutableStateFlow.k(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
    }
}
