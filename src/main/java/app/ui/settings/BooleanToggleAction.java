package app.ui.settings;

public final class BooleanToggleAction implements z1.a_2 {
    public final z1.c_2 callback;
    public final boolean enabled;

    public BooleanToggleAction(z1.c_2 unaryFunction, boolean z) {
        this.callback = unaryFunction;
        this.enabled = z;
    }

    @Override
    public final Object b() {
        // Passes the opposite of the captured value, so each click flips it.
        Boolean z = !this.enabled;
        this.callback.j(z);
        return m1.m_2.a;
    }
}
