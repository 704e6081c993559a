package app.ui.settings;

import app.ui.components.SettingsComponents;

public final class SectionDividerContent implements z1.e_2 {
    public final int changedFlags;

    public SectionDividerContent(int i) {
        this.changedFlags = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        D.r_2 composer = (D.r_2)obj;
        ((Integer)obj2).intValue();
        // The argument order differs from the other rows: flags come first, composer second.
        SettingsComponents.SectionDivider(D.d_2.S(this.changedFlags | 1), composer);
        return m1.m_2.a;
    }
}
