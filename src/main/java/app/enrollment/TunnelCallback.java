package app.enrollment;

import M1.I_2;

import com.wireguard.android.backend.Tunnel;

public final class TunnelCallback implements Tunnel {
    @Override // com.wireguard.android.backend.Tunnel
    public final String getName() {
        return "wisp";
    }

    @Override // com.wireguard.android.backend.Tunnel
    public final void onStateChange(Tunnel.State newState) {
        A1.i_2.e(newState, "newState");
        I_2 mutableStateFlow = TunnelManager.connectionState;
        // Only UP maps to CONNECTED. Every other state becomes DISCONNECTED, so this callback
        // never sets CONNECTING.
        TunnelState tunnelState = newState == Tunnel.State.UP ? TunnelState.CONNECTED : TunnelState.DISCONNECTED;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, tunnelState);
    }
}
