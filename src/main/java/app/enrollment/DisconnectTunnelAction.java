/*
 * Coroutine body that takes the tunnel DOWN through the backend, then publishes DISCONNECTED and
 * zeroes the live rates in TunnelManager.trafficStats while keeping byte counters and timestamps.
 */
package app.enrollment;

import app.functional.BinaryFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import com.wireguard.android.backend.Tunnel;

public final class DisconnectTunnelAction extends SuspendLambda implements BinaryFunction {

    public final Context context;

    public Object scope;

    public DisconnectTunnelAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object apply2(Object scopeArg, Object continuation) {
        // Unlike ConnectTunnelAction.apply2, this drops the result of invokeSuspend and returns
        // Unit.
        DisconnectTunnelAction disconnectTunnelAction = (DisconnectTunnelAction) create((CoroutineScope) scopeArg, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        disconnectTunnelAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DisconnectTunnelAction disconnectTunnelAction = new DisconnectTunnelAction(this.context, continuation);
        disconnectTunnelAction.scope = value;
        return disconnectTunnelAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        // A backend failure is caught and dropped, so the state below is
        // still reset when setState throws.
        try {
            TunnelManager tunnelManager = TunnelManager.INSTANCE;
            // The DOWN transition is requested with a null config.
            tunnelManager.getBackend(context).setState(TunnelManager.tunnelCallback, Tunnel.State.DOWN, null);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        MutableStateFlow connectionState = TunnelManager.connectionState;
        TunnelState disconnected = TunnelState.DISCONNECTED;
        connectionState.getClass();
        connectionState.setValue(disconnected);
        MutableStateFlow trafficStats = TunnelManager.trafficStats;
        // Mask 252 sets every bit from 0x04 to 0x80 and clears 0x01 and 0x02, so only downBps and
        // upBps take the 0.0 arguments. Session counts, lifetime totals, lastHandshake and
        // connectedSince carry over from the current value.
        trafficStats.setValue(TunnelStats.copy((TunnelStats) trafficStats.getValue(), 0.0d, 0.0d, 0L, 0L, 0L, 0L, 0L, 252));
        // Returns Unit whether or not the backend call failed; only the reset state shows the
        // outcome.
        return Unit.INSTANCE;
    }
}
