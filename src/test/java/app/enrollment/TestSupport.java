package app.enrollment;

import core.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * What the tests share: a fresh process state for each test, and a blocking call of a suspend function.
 */
public final class TestSupport {
    public static void reset() {
        AppPrefs.instance = null;
        TunnelManager.backend = null;
        TunnelManager.connectionState.setValue(TunnelState.DISCONNECTED);
        TunnelManager.trafficStats.setValue(new TunnelStats(0L, 0L, 0L, 0));
        TunnelManager.errorMessage.setValue(null);
    }

    /** Runs a suspend call to its end and hands back its raw Result (the value, or a Result.Failure). */
    public static Object await(Function2<Object, Object, Object> call) throws InterruptedException {
        // Boxed as the compiler boxes a Result that leaves a suspend function without suspending.
        return Results.unbox(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            Object outcome = call.invoke(scope, continuation);
            return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
        }));
    }
}
