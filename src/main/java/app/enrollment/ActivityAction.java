/*
 * Runs one of two actions for the activity it holds, picked by the mode fixed at construction.
 * Mode 0 zeroes the stored lifetime receive and transmit totals, bumps the preference change
 * counter and resets the live traffic statistics. Any other mode launches a DisconnectTunnelAction
 * coroutine in the activity's lifecycle scope. Each call returns Unit.
 */
package app.enrollment;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.functional.NullaryFunction;

import com.cynoren.vpn.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActivityAction implements NullaryFunction {
    /**
     * 0 selects the reset branch; every other value selects the disconnect branch.
     */
    public final int mode;
    public final MainActivity activity;

    public ActivityAction(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // prefs must be set on the activity before this runs; if it is still null, an
                // uninitialised-property exception naming prefs is thrown.
                AppPrefs appPrefs = mainActivity.prefs;
                if (appPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor editor = appPrefs.prefs.edit();
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                editor.putLong("lifetime_rx", 0L);
                editor.putLong("lifetime_tx", 0L);
                // apply updates the in-memory preferences at once and writes to disk later, so
                // readers reached by the counter bump below already see the zeros.
                editor.apply();
                MutableStateFlow changes = appPrefs.changes;
                // A state flow only emits when its value changes, so incrementing the counter (for
                // example 4 to 5) is what makes collectors reread the preferences.
                changes.setValue(((Number) changes.getValue()).intValue() + 1);
                MutableStateFlow stats = TunnelManager.trafficStats;
                stats.setValue(TunnelStats.copy((TunnelStats) stats.getValue(), 0.0d, 0.0d, 0L, 0L, 0L, 0L, 0L, 207));
                return unit;
            default:
                int stability = MainActivity.STABILITY;
                Lifecycle lifecycle = mainActivity.getLifecycle();
                Intrinsics.checkNotNullParameter(lifecycle, "<this>");
                LifecycleCoroutineScopeImpl lifecycleScope;
                // lazily create and publish the lifecycle's coroutine scope
                outer:
                while (true) {
                    AtomicReference atomicReference = lifecycle.getInternalScopeRef();
                    lifecycleScope = (LifecycleCoroutineScopeImpl) atomicReference.get();
                    if (lifecycleScope != null) {
                        break;
                    }
                    // The supervisor job keeps a failing child from cancelling the scope or its
                    // siblings. The immediate main dispatcher runs launched work without a
                    // redispatch when the caller is already on the main thread.
                    CompletableJob job = SupervisorKt.SupervisorJob(null);
                    MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                    CoroutineContext context = job.plus(dispatcher.getImmediate());
                    lifecycleScope = new LifecycleCoroutineScopeImpl(lifecycle, context);
                    // If the compare-and-set loses to another thread, the reference is no longer
                    // null, so this loop ends. The outer loop then reads and uses the winning
                    // scope, and the one built here is dropped.
                    do {
                        if (atomicReference.compareAndSet(null, lifecycleScope)) {
                            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                            // Only the caller that published the scope reaches this register, so it
                            // runs once per scope.
                            lifecycleScope.register();
                            break outer;
                        }
                    } while (atomicReference.get() == null);
                }
                // The coroutine is cancelled along with this scope when the activity's lifecycle
                // is destroyed.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectTunnelAction(mainActivity, null));
                return unit;
        }
    }
}
