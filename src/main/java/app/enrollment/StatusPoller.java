/*
 * Loops while state reads CONNECTED, writing the current time to now and then suspending on a
 * one-second delay. Each resume re-enters invokeSuspend at label 1, passes the switch and checks
 * the state again. The loop returns Unit once the state is anything other than CONNECTED. create
 * copies state and now into a new instance, so each launch starts at label 0.
 */
package app.enrollment;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.DelayKt;

/**
 * While the tunnel is connected, sets now to the current time about once a second, so the shown
 * uptime counts.
 */
public final class StatusPoller extends SuspendLambda implements BinaryFunction {
    public final State state;
    public final MutableLongState now;
    public int label;

    public StatusPoller(State state, MutableLongState now, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.now = now;
    }

    @Override
    public final Object apply2(Object scopeArg, Object continuation) {
        return ((StatusPoller) create(scopeArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatusPoller(this.state, this.now, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Cases 0 and 1 share code because the loop keeps no other progress: the first run and
        // every resume both go back to the state check.
        switch (this.label) {
            case 0:
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (this.state.getValue() == TunnelState.CONNECTED) {
            this.now.setLongValue(System.currentTimeMillis());
            this.label = 1;
            if (DelayKt.delay(1000L, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
