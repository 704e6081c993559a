/*
 * Stores the title, subtitle, checked state and change callback of one SwitchRow call so the row
 * can be composed again from only a Composer. The stored flags get bit 0 forced on before
 * updateChangedFlags.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import kotlin.Unit;

import app.ui.components.SettingsComponents;

public final class SwitchRowContent implements BinaryFunction {
    public final String title;

    public final String subtitle;

    /**
     * Captured at construction, so a replay shows this value even if the preference has changed
     * since.
     */
    public final boolean checked;
    public final UnaryFunction onCheckedChange;
    public final int changedFlags;

    public SwitchRowContent(String title, String subtitle, boolean checked, UnaryFunction onCheckedChange, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        // A wrong first argument throws ClassCastException. A null or non-Integer second argument
        // throws on unboxing, and its value is otherwise unused.
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        SettingsComponents.SwitchRow(this.title, this.subtitle, this.checked, this.onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
