/*
 * Captures every argument of one SettingsScreen call, namely the preferences, a change count and
 * three callbacks for going back, resetting totals and disconnecting. The screen can then be
 * composed again from only a Composer. apply2 ignores the value of its second argument and forces
 * bit 0 on in the stored flags before updateChangedFlags.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.Unit;

import app.enrollment.AppPrefs;
import app.ui.components.SettingsComponents;

public final class SettingsScreenContent implements BinaryFunction {
    public final AppPrefs prefs;
    /**
     * A snapshot of the change counter, passed to SettingsScreen unchanged. A replay uses the
     * count from when this object was made, not the current one.
     */
    public final int changes;
    public final NullaryFunction onBack;
    public final NullaryFunction onResetTotals;
    public final NullaryFunction onDisconnect;
    /**
     * The flags of the original call. The field is final, so repeated replays pass identical
     * values.
     */
    public final int changedFlags;

    public SettingsScreenContent(AppPrefs prefs, int changes, NullaryFunction onBack, NullaryFunction onResetTotals, NullaryFunction onDisconnect, int changedFlags) {
        this.prefs = prefs;
        this.changes = changes;
        this.onBack = onBack;
        this.onResetTotals = onResetTotals;
        this.onDisconnect = onDisconnect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        // A wrong first argument throws ClassCastException. A null or non-Integer second argument
        // throws on unboxing, and its value is then dropped.
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        SettingsComponents.SettingsScreen(this.prefs, this.changes, this.onBack, this.onResetTotals, this.onDisconnect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
