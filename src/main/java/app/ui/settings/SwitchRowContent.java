package app.ui.settings;

import app.ui.components.SettingsComponents;

/**
 * Re-invokes SwitchRow with the captured title, subtitle, checked state and callback. The boxed
 * int is ignored, and bit 0 is forced on in the flags.
 */
public final class SwitchRowContent implements z1.e_2 {
    public final String title;

    public final String subtitle;

    public final boolean checked;
    public final z1.c_2 onCheckedChange;
    public final int changedFlags;

    public SwitchRowContent(String str, String str2, boolean z, z1.c_2 unaryFunction, int i) {
        this.title = str;
        this.subtitle = str2;
        this.checked = z;
        this.onCheckedChange = unaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        D.r_2 composer = (D.r_2)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.SwitchRow(this.title, this.subtitle, this.checked, this.onCheckedChange, composer, D.d_2.S(this.changedFlags | 1));
        return m1.m_2.a;
    }
}
