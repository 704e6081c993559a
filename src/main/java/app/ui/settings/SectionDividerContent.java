package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import kotlin.Unit;

import app.ui.components.SettingsComponents;

public final class SectionDividerContent implements BinaryFunction {
    public final int changedFlags;

    public SectionDividerContent(int i) {
        this.changedFlags = i;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // The argument order differs from the other rows: flags come first, composer second.
        SettingsComponents.SectionDivider(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
