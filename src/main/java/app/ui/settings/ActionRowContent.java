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
    public final int changedFlags;

    public ActionRowContent(String str, String str2, NullaryFunction nullaryFunction, int i) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = nullaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.ActionRow(this.title, this.subtitle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
