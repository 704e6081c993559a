package app.ui.settings;

import app.enrollment.AppPrefs;
import app.ui.components.SettingsComponents;

/**
 * Re-invokes SettingsScreen with all captured arguments in order. The boxed int argument is
 * unboxed and otherwise ignored, and bit 0 is forced on in the flags.
 */
public final class SettingsScreenContent implements z1.e_2 {
    public final AppPrefs prefs;
    public final int mode;
    public final z1.a_2 onFirst;
    public final z1.a_2 onSecond;
    public final z1.a_2 onThird;
    public final int changedFlags;

    public SettingsScreenContent(AppPrefs appPrefs, int i, z1.a_2 nullaryFunction, z1.a_2 nullaryFunction2, z1.a_2 nullaryFunction3, int i2) {
        this.prefs = appPrefs;
        this.mode = i;
        this.onFirst = nullaryFunction;
        this.onSecond = nullaryFunction2;
        this.onThird = nullaryFunction3;
        this.changedFlags = i2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        D.r_2 composer = (D.r_2)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.SettingsScreen(this.prefs, this.mode, this.onFirst, this.onSecond, this.onThird, composer, D.d_2.S(this.changedFlags | 1));
        return m1.m_2.a;
    }
}
