/*
 * Holds the arguments of one ActionRow call so the row can be composed again from only a Composer.
 * apply2 passes the stored title, subtitle and click action through unchanged and returns Unit.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.Unit;

import app.ui.components.SettingsComponents;

/**
 * Re-invokes ActionRow with the captured title, subtitle and click action. Bit 0 is forced on in
 * the flags before updateChangedFlags.
 */
public final class ActionRowContent implements BinaryFunction {
    public final String title;
    public final String subtitle;
    public final NullaryFunction onClick;
    /**
     * These are the flags from the original call. The field is final, so every replay starts from
     * the same value.
     */
    public final int changedFlags;

    public ActionRowContent(String title, String subtitle, NullaryFunction onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        // A first argument that isn't a Composer throws ClassCastException. The second must be a
        // non-null Integer, or unboxing throws, but its value is then dropped.
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        SettingsComponents.ActionRow(this.title, this.subtitle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
