/*
 * Wraps one private SharedPreferences file named "wisp", shared per process through Companion.get,
 * which builds the instance once under a lock. Every setter writes one string or boolean key with
 * apply() and then adds one to the changes counter, so code that collects changes as state can
 * re-read the preferences after each write. Getters read keys straight from prefs with fixed
 * defaults; other code in the document also reads prefs directly, for example location, country,
 * address and the lifetime byte totals.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {

    public static final Companion Companion = new Companion();
    public static volatile AppPrefs instance;
    public final SharedPreferences prefs;
    /**
     * Write counter that starts at 0 and is raised by one on each setter call, so setCountry
     * followed by setLocation leaves it at 2; its value only signals that something changed.
     */
    public final MutableStateFlow changes;

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Only the returned preferences are kept, not the context.
        SharedPreferences sharedPreferences = context.getSharedPreferences("wisp", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.changes = StateFlowKt.MutableStateFlow(0);
    }

    public final void setConfig(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullParameter(edit, "$this$edit");
        edit.putString("config", v);
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // prefs already holds the new value when changes is bumped below.
        edit.apply();
        MutableStateFlow changes = this.changes;
        // Each increment gives a new value, so the StateFlow, which drops equal values, emits once
        // per write.
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    public final void setPrivateKey(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullParameter(edit, "$this$edit");
        edit.putString("private_key", v);
        edit.apply();
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    public final void setCountry(String v) {
        // Unlike setConfig, setPrivateKey and setAddress, this setter and setLocation reject a
        // null v with an exception before anything is written.
        Intrinsics.checkNotNullParameter(v, "v");
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullParameter(edit, "$this$edit");
        edit.putString("country", v);
        edit.apply();
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    public final void setLocation(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullParameter(edit, "$this$edit");
        edit.putString("location", v);
        edit.apply();
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    public final void setAddress(String v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullParameter(edit, "$this$edit");
        edit.putString("address", v);
        edit.apply();
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    /**
     * The detailed notification switch, "notif_detailed"; on when unset.
     */
    public final boolean getNotificationsOn() {
        return this.prefs.getBoolean("notif_detailed", true);
    }

    public final void setNotificationsOn(boolean v) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("notif_detailed", v);
        edit.apply();
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Number) changes.getValue()).intValue() + 1));
    }

    /**
     * The stats refresh interval, "refresh_ms"; 1000 ms when unset.
     */
    public final int getRefreshMs() {
        return this.prefs.getInt("refresh_ms", 1000);
    }

    public static final class Companion {
        /**
         * One instance per process, on the application context.
         */
        public final AppPrefs get(Context context) {
            // The volatile read skips the lock once an instance exists, and the second read inside
            // synchronized stops two threads from both building one. Only the first caller's
            // context is used; later context arguments are ignored.
            AppPrefs appPrefs = instance;
            if (appPrefs == null) {
                synchronized (this) {
                    appPrefs = instance;
                    if (appPrefs == null) {
                        appPrefs = new AppPrefs(context.getApplicationContext());
                        instance = appPrefs;
                    }
                }
            }
            return appPrefs;
        }
    }
}
