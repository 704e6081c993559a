package app.enrollment;

import J1.B_2;
import J1.H_2;
import J1.n0_2;

import M1.I_2;

import android.content.SharedPreferences;

import com.cynoren.vpn.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 0 resets the lifetime traffic counters. Any other mode launches a disconnect in the
 * activity's lifecycle scope.
 */
public final class ActivityAction implements z1.a_2 {
    public final int mode;
    public final MainActivity activity;

    public ActivityAction(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object b() {
        m1.m_2 unit = m1.m_2.a;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                AppPrefs appPrefs = mainActivity.prefs;
                if (appPrefs == null) {
                    A1.i_2.h("prefs");
                    throw null;
                }
                SharedPreferences.Editor editor = appPrefs.prefs.edit();
                A1.i_2.e(editor, "$this$edit");
                editor.putLong("lifetime_rx", 0L);
                editor.putLong("lifetime_tx", 0L);
                editor.apply();
                I_2 changes = appPrefs.changes;
                // Incrementing this counter lets observers of changes see the reset.
                changes.k(null, ((Number) changes.getValue()).intValue() + 1);
                I_2 stats = TunnelManager.trafficStats;
                // 207 is 0b11001111. Only bits 4 and 5 are clear, so only the fifth and sixth
                // arguments take the passed zeros; all other fields keep their current values.
                stats.k(null, TunnelStats.copy$default((TunnelStats) stats.getValue(), 0.0d, 0.0d, 0L, 0L, 0L, 0L, 0L, 207));
                return unit;
            default:
                int flag = MainActivity.FLAG_DEFAULT;
                androidx.lifecycle.x lifecycle = mainActivity.h;
                A1.i_2.e(lifecycle, "<this>");
                androidx.lifecycle.q_2 lifecycleScope;
                // lazily create and publish the lifecycle's coroutine scope
                outer:
                while (true) {
                    AtomicReference atomicReference = lifecycle.a;
                    lifecycleScope = (androidx.lifecycle.q_2) atomicReference.get();
                    if (lifecycleScope != null) {
                        break;
                    }
                    n0_2 job = new n0_2(null);
                    Q1.e_2 dispatcher = H_2.a;
                    q1.i_2 context = b.s_2.B(job, O1.n_2.a.m);
                    lifecycleScope = new androidx.lifecycle.q_2(lifecycle, context);
                    do {
                        // compareAndSet lets exactly one caller publish its scope. A loser goes
                        // back to reading the published one; the inner loop retries only while the
                        // slot is still empty.
                        if (atomicReference.compareAndSet(null, lifecycleScope)) {
                            Q1.e_2 mainDispatcher = H_2.a;
                            // Only the caller that published the scope reaches this launch, so it
                            // runs once per scope.
                            B_2.o(lifecycleScope, O1.n_2.a.m, null, new androidx.lifecycle.p_2(lifecycleScope, null), 2);
                            break outer;
                        }
                    } while (atomicReference.get() == null);
                }
                // Launched in the lifecycle scope, so the disconnect is tied to the activity's
                // lifecycle.
                B_2.o(lifecycleScope, null, null, new DisconnectTask(mainActivity, null), 3);
                return unit;
        }
    }
}
