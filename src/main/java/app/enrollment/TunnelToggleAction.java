package app.enrollment;

import android.content.Intent;
import android.net.VpnService;

import androidx.compose.runtime.State;

import app.functional.NullaryFunction;

import com.cynoren.vpn.MainActivity;
import com.cynoren.vpn.WispService;

import kotlin.Unit;

/**
 * The ring's tap. Disconnected, it connects: Android's VPN consent first when it is not given yet
 * (the activity's resultLauncher starts the service once it is), else WispService at once. In any
 * other state it disconnects.
 */
public final class TunnelToggleAction implements NullaryFunction {
    public final MainActivity activity;
    public final State state;

    public TunnelToggleAction(MainActivity mainActivity, State state) {
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Object get() {
        MainActivity mainActivity = this.activity;
        if (this.state.getValue() == TunnelState.DISCONNECTED) {
            Intent consent = VpnService.prepare(mainActivity);
            if (consent != null) {
                mainActivity.resultLauncher.launch(consent);
            } else {
                mainActivity.startForegroundService(new Intent(mainActivity, WispService.class));
            }
        } else {
            new ActivityAction(mainActivity, 1).get();
        }
        return Unit.INSTANCE;
    }
}
