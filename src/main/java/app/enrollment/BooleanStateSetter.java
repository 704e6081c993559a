package app.enrollment;

import D.g0_2;

public final class BooleanStateSetter implements z1.a_2 {
    public final int mode;
    public final g0_2 state;

    public BooleanStateSetter(g0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {
        // Mode 0 clears the flag. Every other mode sets it, not only 1.
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return m1.m_2.a;
            default:
                this.state.setValue(Boolean.TRUE);
                return m1.m_2.a;
        }
    }
}
