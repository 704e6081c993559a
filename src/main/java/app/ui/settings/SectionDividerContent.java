/*
 * Replays one SectionDivider call with stored flags, forcing bit 0 on before updateChangedFlags.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import kotlin.Unit;

import app.ui.components.SettingsComponents;

public final class SectionDividerContent implements BinaryFunction {
    public final int changedFlags;

    public SectionDividerContent(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // Unlike the sibling classes, this call takes the flags first and the Composer second.
        SettingsComponents.SectionDivider(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
