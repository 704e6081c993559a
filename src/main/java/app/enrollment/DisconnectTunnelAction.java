package app.enrollment;

import M1.I_2;

import android.content.Context;

import com.wireguard.android.backend.Tunnel;

/**
 * Takes the tunnel down and resets the shared connection state and rates.
 */
public final class DisconnectTunnelAction extends s1.i_2 implements z1.e_2 {

    public final Context context;

    public Object scope;

    public DisconnectTunnelAction(Context context, q1.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object h(Object scopeArg, Object continuation) {
        DisconnectTunnelAction disconnectTunnelAction = (DisconnectTunnelAction) l((J1.y) scopeArg, (q1.d_2) continuation);
        m1.m_2 unit = m1.m_2.a;
        disconnectTunnelAction.n(unit);
        return unit;
    }

    @Override
    public final q1.d_2 l(Object value, q1.d_2 continuation) {
        DisconnectTunnelAction disconnectTunnelAction = new DisconnectTunnelAction(this.context, continuation);
        disconnectTunnelAction.scope = value;
        return disconnectTunnelAction;
    }

    @Override
    public final Object n(Object result) {
        Z.b_2.R(result);
        J1.y coroutineScope = (J1.y) this.scope;
        Context context = this.context;
        // A backend failure is handed to Z.b_2.w and its result dropped, so the state below is
        // still reset when setState throws.
        try {
            TunnelManager tunnelManager = TunnelManager.INSTANCE;
            tunnelManager.getBackend(context).setState(TunnelManager.tunnelCallback, Tunnel.State.DOWN, null);
        } catch (Throwable error) {
            Z.b_2.w(error);
        }
        I_2 mutableStateFlow = TunnelManager.connectionState;
        TunnelState tunnelState = TunnelState.DISCONNECTED;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, tunnelState);
        I_2 mutableStateFlow2 = TunnelManager.trafficStats;
        // Mask 252 keeps every field except downBps and upBps, which become 0.0. Session, lifetime
        // and handshake values and connectedSince stay as they were.
        mutableStateFlow2.k(null, TunnelStats.copy((TunnelStats) mutableStateFlow2.getValue(), 0.0d, 0.0d, 0L, 0L, 0L, 0L, 0L, 252));
        return m1.m_2.a;
    }
}
