/*
 * Coroutine body that brings the tunnel up from a config text and publishes progress through
 * TunnelManager's shared connectionState, trafficStats and errorMessage flows. It marks
 * CONNECTING, parses the text as a WireGuard Config, asks the backend to set the tunnel UP with
 * TunnelManager.tunnelCallback, seeds fresh traffic stats from the stored lifetime totals, clears
 * the error and marks CONNECTED. Any Throwable along that path becomes a failure result that
 * resets the state to DISCONNECTED and stores a readable message.
 */
package app.enrollment;

import app.functional.BinaryFunction;
import core.Results;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class ConnectTunnelAction extends SuspendLambda implements BinaryFunction {

    public final String configText;

    public final Context context;

    public Object scope;

    /**
     * Arity 2 matches the (scope, continuation) pair that apply2 and create receive.
     */
    public ConnectTunnelAction(Context context, String configText, Continuation continuation) {
        super(2, continuation);
        this.configText = configText;
        this.context = context;
    }

    @Override
    public final Object apply2(Object scopeArg, Object continuation) {
        // Builds a fresh instance bound to the given scope and runs it at once with Unit as the
        // resume value.
        return ((ConnectTunnelAction) create((CoroutineScope) scopeArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConnectTunnelAction connectTunnelAction = new ConnectTunnelAction(this.context, this.configText, continuation);
        connectTunnelAction.scope = value;
        return connectTunnelAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        // Rethrows if the coroutine was resumed with a failure, before any shared state is
        // touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String text = this.configText;
        Context context = this.context;
        try {
            TunnelManager tunnelManager = TunnelManager.INSTANCE;
            MutableStateFlow connectionState = TunnelManager.connectionState;
            TunnelState connecting = TunnelState.CONNECTING;
            connectionState.getClass();
            connectionState.setValue(connecting);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // The text goes through UTF-8 bytes so Config.parse can read it line by line. A
            // malformed config throws here after CONNECTING is already published, and the catch
            // then sets DISCONNECTED.
            Config config = Config.parse(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), charset), 8192));
            tunnelManager.getBackend(context).setState(TunnelManager.tunnelCallback, Tunnel.State.UP, config);
            MutableStateFlow trafficStats = TunnelManager.trafficStats;
            AppPrefs.Companion holder = AppPrefs.Companion;
            long lifetimeRx = holder.get(context).prefs.getLong("lifetime_rx", 0L);
            long lifetimeTx = holder.get(context).prefs.getLong("lifetime_tx", 0L);
            long now = System.currentTimeMillis();
            // Mask 79 has none of bits 0x10, 0x20 or 0x80 set, so the stored lifetime totals and
            // now, as connectedSince, are all kept, while rates, session counters and
            // lastHandshake start at 0. With no stored totals both lifetime fields are 0.
            TunnelStats tunnelStats = new TunnelStats(lifetimeRx, lifetimeTx, now, 79);
            trafficStats.getClass();
            trafficStats.setValue(tunnelStats);
            TunnelManager.errorMessage.setValue(null);
            TunnelState connected = TunnelState.CONNECTED;
            connectionState.getClass();
            connectionState.setValue(connected);
            outcome = Unit.INSTANCE;
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (failure != null) {
            MutableStateFlow connectionState = TunnelManager.connectionState;
            TunnelState disconnected = TunnelState.DISCONNECTED;
            connectionState.getClass();
            connectionState.setValue(disconnected);
            MutableStateFlow errorMessage = TunnelManager.errorMessage;
            String message = failure.getMessage();
            // An exception without a message falls back to its class's simple name, so a failure
            // always stores a non-null errorMessage.
            if (message == null) {
                message = failure.getClass().getSimpleName();
            }
            errorMessage.getClass();
            errorMessage.setValue(message);
        }
        // A failure leaves this method as the value inside the boxed Result, not as a thrown
        // exception.
        return Results.box(outcome);
    }
}
