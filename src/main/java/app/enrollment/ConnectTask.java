/*
 * Runs the service's connect sequence as a resumable coroutine. invokeSuspend is re-entered with
 * label 0, 1 or 2: it reads or enrolls a config through EnrollmentApi.readConfig, then starts the
 * tunnel through TunnelManager.startTunnel, and connected finishes both the success and failure
 * paths. State is shared through TunnelManager's static flows and through the service's
 * notification, scope and tunnel job. EnrollmentApi.url is set before readConfig because enroll
 * posts to it.
 */
package app.enrollment;

import app.functional.BinaryFunction;

import com.cynoren.vpn.R;
import com.cynoren.vpn.WispService;

import core.Results;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The service's connect: the stored or a newly enrolled config, then the tunnel, then the stats
 * poller as service.tunnel. A failure leaves DISCONNECTED with errorMessage set, shuts the service
 * down and leaves the "Not connected" notification with the error.
 */
public final class ConnectTask extends SuspendLambda implements BinaryFunction {
    public final WispService service;
    public int label;

    /**
     * The 2 passed to super is the arity of a lambda taking a scope and a continuation, which
     * apply2 supplies.
     */
    public ConnectTask(WispService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object apply2(Object scopeArg, Object continuation) {
        // Each call builds a fresh instance through create, so label starts at 0 and one
        // invocation never resumes another's progress.
        return ((ConnectTask) create(scopeArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; only the service carries over to the new instance.
        return new ConnectTask(this.service, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WispService wispService = this.service;
        Object outcome;
        // label records where the last suspension happened: 0 is the first entry, 1 follows
        // readConfig and 2 follows startTunnel. A resume lands in the matching case with that
        // call's result.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                TunnelManager.connectionState.setValue(TunnelState.CONNECTING);
                WispService.postNotification(wispService, wispService.buildNotification(TunnelState.CONNECTING));
                // This must be set before readConfig, because a missing stored config leads to an
                // enrollment POST that reads this static URL.
                EnrollmentApi.url = wispService.getString(R.string.enroll_url);
                this.label = 1;
                outcome = EnrollmentApi.INSTANCE.readConfig(wispService.prefs, this);
                // When readConfig suspends, the marker is passed up, and the later resume enters
                // case 1 with the boxed Result.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // Unboxes the resumed value into the same shape the non-suspending path gives: a
                // String on success or a Result.Failure.
                outcome = Results.unbox(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return connected(Results.unbox(result));
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // An enrollment failure skips startTunnel. The Failure is passed on so that connected runs
        // its shutdown branch.
        if (outcome instanceof Result.Failure) {
            Throwable error = ((Result.Failure) outcome).exception;
            String message = error.getMessage();
            TunnelManager.connectionState.setValue(TunnelState.DISCONNECTED);
            // An exception without a message shows its class name instead. For example, a
            // message-less IOException appears as IOException, so errorMessage is not left null
            // here.
            TunnelManager.errorMessage.setValue(message != null ? message : error.getClass().getSimpleName());
            return connected(outcome);
        }
        // label is set before the call so that a later resume from startTunnel lands in case 2.
        this.label = 2;
        Object started = TunnelManager.INSTANCE.startTunnel(wispService, (String) outcome, this);
        if (started == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return started;
        }
        return connected(started);
    }

    /** After startTunnel's Result (or the enrollment's failure): the poller, or the shutdown. */
    private Object connected(Object started) {
        WispService wispService = this.service;
        // Any Result.Failure, whether from enrollment or from startTunnel, shuts the service down;
        // any other value is treated as a connected tunnel.
        if (started instanceof Result.Failure) {
            WispService.shutdown(wispService);
            WispService.postNotification(wispService, wispService.buildNotification(TunnelState.DISCONNECTED));
        } else {
            // The stats poller runs in the service's scope, and its Job is stored as
            // service.tunnel, so cancelling that job stops the polling.
            wispService.tunnel = BuildersKt.launch(wispService.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new TrafficStatsPoller(wispService).run((CoroutineScope) scope, (Continuation) continuation));
            WispService.postNotification(wispService, wispService.buildNotification(TunnelState.CONNECTED));
        }
        return Unit.INSTANCE;
    }
}
