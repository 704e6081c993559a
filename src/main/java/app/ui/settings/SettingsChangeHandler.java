/*
 * Handles one change event, choosing the work by caseId. Ids 0 to 5 store the Boolean argument
 * under one preference key each (auto_connect, notif_detailed, notif_speed, notif_session,
 * notif_totals, notif_action) and then increase the AppPrefs change counter. Any other id reads an
 * element name and its descriptor's serial name from a serial descriptor and returns them joined.
 * The preference cases return Unit, and the default returns the joined String.
 */
package app.ui.settings;

import app.functional.UnaryFunction;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;

/**
 * caseId selects both the behaviour and the target's type. Cases 0–5 need an AppPrefs target and a
 * Boolean argument; any other id needs a PluginGeneratedSerialDescriptor target and an Integer index.
 */
public final class SettingsChangeHandler implements UnaryFunction {
    /**
     * Set once at construction. Values 0 to 5 pick a preference key, and any other value picks the
     * descriptor lookup.
     */
    public final int caseId;
    /**
     * Typed as Object and cast on every call, so a mismatch with caseId shows up only when apply
     * runs.
     */
    public final Object target;

    public SettingsChangeHandler(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object apply(Object argument) {
        // Used by cases 0 to 5 only. The default branch touches neither variable.
        boolean newValue;
        AppPrefs appPrefs;
        switch (caseId) {
            case 0: {
                // A null argument throws NullPointerException on unboxing and a non-Boolean throws
                // ClassCastException, both before anything is written.
                newValue = (boolean)(Boolean)argument;
                // A target that is not an AppPrefs throws ClassCastException here, so a wrong
                // pairing fails before the editor is opened.
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Throws if edit() returned null. The string given is only the text of that
                // exception.
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("auto_connect", newValue);
                // The new value is readable from the in-memory preferences as soon as apply()
                // returns. The disk write finishes later.
                editor.apply();
                // The counter goes up only after the write, so once it reads 8 instead of 7 the
                // new flag can already be read back.
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            // Cases 1 to 5 repeat case 0 step for step and differ only in the key they write.
            case 1: {
                newValue = (boolean)(Boolean)argument;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("notif_detailed", newValue);
                editor.apply();
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            case 2: {
                newValue = (boolean)(Boolean)argument;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("notif_speed", newValue);
                editor.apply();
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            case 3: {
                newValue = (boolean)(Boolean)argument;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("notif_session", newValue);
                editor.apply();
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            case 4: {
                newValue = (boolean)(Boolean)argument;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("notif_totals", newValue);
                editor.apply();
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            case 5: {
                newValue = (boolean)(Boolean)argument;
                appPrefs = (AppPrefs)target;
                SharedPreferences sharedPreferences = appPrefs.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putBoolean("notif_action", newValue);
                editor.apply();
                appPrefs.changes.setValue(((Number) appPrefs.changes.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            // Nothing is written here and the change counter is left alone.
            default:
                // The index must be within the descriptor's elements, or the read throws. The
                // result is "<element name>: <element serial name>".
                final int index = (int)(Integer)argument;
                // For example, index 1 naming element "port" whose descriptor's serial name is
                // "kotlin.Int" returns "port: kotlin.Int".
                return ((PluginGeneratedSerialDescriptor)target).getElementName(index) + ": " + ((PluginGeneratedSerialDescriptor)target).getElementDescriptor(index).getSerialName();
        }
    }
}
