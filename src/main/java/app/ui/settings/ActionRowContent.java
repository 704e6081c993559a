package app.ui.settings;

import app.ui.components.SettingsComponents;

/**
 * Re-invokes ActionRow with the captured title, subtitle and click action. Bit 0 is forced on in
 * the flags before D.d_2.S.
 */
public final class ActionRowContent implements z1.e_2 {
    public final String title;
    public final String subtitle;
    public final z1.a_2 onClick;
    public final int changedFlags;

    public ActionRowContent(String str, String str2, z1.a_2 nullaryFunction, int i) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = nullaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        D.r_2 composer = (D.r_2)obj;
        ((Integer)obj2).intValue();
        SettingsComponents.ActionRow(this.title, this.subtitle, this.onClick, composer, D.d_2.S(this.changedFlags | 1));
        return m1.m_2.a;
    }
}
