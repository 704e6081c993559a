/*
 * Resume point for TunnelManager.startTunnel. When resumed, it stores the value in result, sets
 * the sign bit of label and calls startTunnel again with null arguments and itself as the
 * continuation, so startTunnel gets back this object carrying result and label.
 */
package app.enrollment;

import core.Results;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartTunnelContinuation extends ContinuationImpl {
    public final TunnelManager owner;

    public Object result;

    public int label;

    public StartTunnelContinuation(TunnelManager tunnelManager, Continuation continuation) {
        super(continuation);
        this.owner = tunnelManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object tunnelResult = this.owner.startTunnel(null, null, this);
        // The suspension marker passes through unchanged; any other result is boxed as a Result.
        return tunnelResult == CoroutineSingletons.COROUTINE_SUSPENDED ? tunnelResult : Results.box(tunnelResult);
    }
}
