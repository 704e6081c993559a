/*
 * Tunnel handle named "wisp" whose state changes are written to TunnelManager.connectionState,
 * with UP mapped to CONNECTED and every other state to DISCONNECTED. It never reports CONNECTING,
 * so a callback can replace the value ConnectTunnelAction set.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.wireguard.android.backend.Tunnel;

public final class TunnelCallback implements Tunnel {
    @Override // com.wireguard.android.backend.Tunnel
    public final String getName() {
        return "wisp";
    }

    @Override // com.wireguard.android.backend.Tunnel
    public final void onStateChange(Tunnel.State newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        MutableStateFlow connectionState = TunnelManager.connectionState;
        TunnelState tunnelState = newState == Tunnel.State.UP ? TunnelState.CONNECTED : TunnelState.DISCONNECTED;
        connectionState.getClass();
        connectionState.setValue(tunnelState);
    }
}
