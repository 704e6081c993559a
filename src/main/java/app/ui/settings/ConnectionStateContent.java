package app.ui.settings;

import app.enrollment.TunnelState;
import app.ui.connection.ConnectionComponents;

/**
 * Re-invokes ConnectionButton with the captured state and click action. Bit 0 is forced on in the
 * captured flags before D.d_2.S.
 */
public final class ConnectionStateContent implements z1.e_2 {
    public final TunnelState state;
    public final z1.a_2 onClick;
    public final int changedFlags;

    public ConnectionStateContent(TunnelState tunnelState, z1.a_2 nullaryFunction, int i) {
        this.state = tunnelState;
        this.onClick = nullaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        D.r_2 composer = (D.r_2)obj;
        ((Integer)obj2).intValue();
        ConnectionComponents.ConnectionButton(this.state, this.onClick, composer, D.d_2.S(this.changedFlags | 1));
        return m1.m_2.a;
    }
}
