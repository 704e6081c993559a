package app.enrollment;

import core.Results;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.GoBackend;

/**
 * The one tunnel: its state, stats and last error as flows, and the WireGuard backend that runs it.
 */
public final class TunnelManager {
    public static final TunnelManager INSTANCE = new TunnelManager();
    public static final MutableStateFlow<TunnelState> connectionState = StateFlowKt.MutableStateFlow(TunnelState.DISCONNECTED);
    public static final MutableStateFlow<TunnelStats> trafficStats = StateFlowKt.MutableStateFlow(new TunnelStats(0L, 0L, 0L, 0));
    public static final MutableStateFlow<String> errorMessage = StateFlowKt.MutableStateFlow(null);
    public static final TunnelCallback tunnelCallback = new TunnelCallback();
    public static Backend backend;

    public static synchronized Backend getBackend(Context context) {
        if (backend == null) {
            backend = new GoBackend(context.getApplicationContext());
        }
        return backend;
    }

    /**
     * Aligns connectionState with the backend's view of the tunnel; a connect in progress is left alone.
     */
    public final void refresh(Context context) {
        if (connectionState.getValue() == TunnelState.CONNECTING) {
            return;
        }
        try {
            tunnelCallback.onStateChange(getBackend(context).getState(tunnelCallback));
        } catch (Exception e) {
            // The backend cannot tell; the shown state stays as it is.
        }
    }

    /**
     * Brings the tunnel up from config through ConnectTunnelAction on the IO dispatcher. Returns a
     * Result<Unit>.
     */
    public final Object startTunnel(Context context, String config, Continuation continuation) {
        StartTunnelContinuation frame;
        if (continuation instanceof StartTunnelContinuation && (((StartTunnelContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (StartTunnelContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StartTunnelContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new ConnectTunnelAction(context, config, null), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Results.unbox(result);
    }
}
