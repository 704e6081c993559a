package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.Unit;

import app.enrollment.AppPrefs;
import app.ui.components.SettingsComponents;

/**
 * Re-invokes SettingsScreen with all captured arguments in order. The boxed int argument is
 * unboxed and otherwise ignored, and bit 0 is forced on in the flags.
 */
public final class SettingsScreenContent implements BinaryFunction {
    public final AppPrefs prefs;
    public final int mode;
    public final NullaryFunction onFirst;
    public final NullaryFunction onSecond;
    public final NullaryFunction onThird;
    public final int changedFlags;

    public SettingsScreenContent(AppPrefs appPrefs, int i, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, NullaryFunction nullaryFunction3, int i2) {
        this.prefs = appPrefs;
        this.mode = i;
        this.onFirst = nullaryFunction;
        this.onSecond = nullaryFunction2;
        this.onThird = nullaryFunction3;
        this.changedFlags = i2;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.SettingsScreen(this.prefs, this.mode, this.onFirst, this.onSecond, this.onThird, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
