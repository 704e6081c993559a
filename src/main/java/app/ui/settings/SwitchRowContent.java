package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import kotlin.Unit;

import app.ui.components.SettingsComponents;

/**
 * Re-invokes SwitchRow with the captured title, subtitle, checked state and callback. The boxed
 * int is ignored, and bit 0 is forced on in the flags.
 */
public final class SwitchRowContent implements BinaryFunction {
    public final String title;

    public final String subtitle;

    public final boolean checked;
    public final UnaryFunction onCheckedChange;
    public final int changedFlags;

    public SwitchRowContent(String str, String str2, boolean z, UnaryFunction unaryFunction, int i) {
        this.title = str;
        this.subtitle = str2;
        this.checked = z;
        this.onCheckedChange = unaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.SwitchRow(this.title, this.subtitle, this.checked, this.onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
