/*
 * Holds the state of a suspended EnrollmentApi.readConfig call. On resume it stores the result,
 * marks the label and calls readConfig again with itself as continuation. It then passes the
 * outcome through Results.box, unless the call suspends again.
 */
package app.enrollment;

import core.Results;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EnrollmentApi owner;

    public ReadConfigContinuation(EnrollmentApi enrollmentApi, Continuation continuation) {
        super(continuation);
        this.owner = enrollmentApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resuming, so readConfig can tell it
        // apart from a fresh caller's continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.readConfig(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
