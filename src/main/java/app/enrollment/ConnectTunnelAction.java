package app.enrollment;

import M1.I_2;

import android.content.Context;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Brings the tunnel up from configText and publishes progress, stats and errors.
 */
public final class ConnectTunnelAction extends s1.i_2 implements z1.e_2 {

    public final String configText;

    public final Context context;

    public Object scope;

    public ConnectTunnelAction(Context context, String configText, q1.d_2 continuation) {
        super(2, continuation);
        this.configText = configText;
        this.context = context;
    }

    @Override
    public final Object h(Object scopeArg, Object continuation) {
        return ((ConnectTunnelAction) l((J1.y) scopeArg, (q1.d_2) continuation)).n(m1.m_2.a);
    }

    @Override
    public final q1.d_2 l(Object value, q1.d_2 continuation) {
        ConnectTunnelAction connectTunnelAction = new ConnectTunnelAction(this.context, this.configText, continuation);
        connectTunnelAction.scope = value;
        return connectTunnelAction;
    }

    @Override
    public final Object n(Object result) {
        Object outcome;
        Z.b_2.R(result);
        J1.y coroutineScope = (J1.y) this.scope;
        String text = this.configText;
        Context context = this.context;
        try {
            TunnelManager tunnelManager = TunnelManager.INSTANCE;
            I_2 mutableStateFlow = TunnelManager.connectionState;
            TunnelState tunnelState = TunnelState.CONNECTING;
            mutableStateFlow.getClass();
            // CONNECTING is published first, so it is the state while Config.parse and setState
            // run.
            mutableStateFlow.k(null, tunnelState);
            Charset charset = I1.a_2.a;
            byte[] bytes = text.getBytes(charset);
            A1.i_2.d(bytes, "getBytes(...)");
            Config config = Config.parse(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), charset), 8192));
            tunnelManager.getBackend(context).setState(TunnelManager.tunnelCallback, Tunnel.State.UP, config);
            I_2 mutableStateFlow2 = TunnelManager.trafficStats;
            C0.m_2 holder = AppPrefs.Companion;
            // Lifetime totals come from stored preferences and default to 0 when never saved.
            long lifetimeRx = holder.f(context).prefs.getLong("lifetime_rx", 0L);
            long lifetimeTx = holder.f(context).prefs.getLong("lifetime_tx", 0L);
            long now = System.currentTimeMillis();
            // Mask 79 has none of the bits 0x10, 0x20 or 0x80 set, so lifetimeRx, lifetimeTx and
            // now all pass through. Every other field starts at 0.
            TunnelStats tunnelStats = new TunnelStats(lifetimeRx, lifetimeTx, now, 79);
            mutableStateFlow2.getClass();
            mutableStateFlow2.k(null, tunnelStats);
            // The error is reset only on the success path, before CONNECTED is published.
            TunnelManager.errorMessage.j(null);
            TunnelState tunnelState2 = TunnelState.CONNECTED;
            mutableStateFlow.getClass();
            mutableStateFlow.k(null, tunnelState2);
            outcome = m1.m_2.a;
        } catch (Throwable error) {
            // Any Throwable, from parsing or from the backend, becomes the outcome instead of
            // propagating.
            outcome = Z.b_2.w(error);
        }
        Throwable thExceptionOrNull = m1.i_2.a(outcome);
        if (thExceptionOrNull != null) {
            I_2 mutableStateFlow3 = TunnelManager.connectionState;
            TunnelState tunnelState3 = TunnelState.DISCONNECTED;
            mutableStateFlow3.getClass();
            mutableStateFlow3.k(null, tunnelState3);
            I_2 mutableStateFlow4 = TunnelManager.errorMessage;
            String message = thExceptionOrNull.getMessage();
            if (message == null) {
                // A null message falls back to the simple class name, so a failure never leaves
                // errorMessage null.
                message = thExceptionOrNull.getClass().getSimpleName();
            }
            mutableStateFlow4.getClass();
            mutableStateFlow4.k(null, message);
        }
        // A failure leaves this method as the value inside m1.i_2, not as a thrown exception.
        return new m1.i_2(outcome);
    }
}
