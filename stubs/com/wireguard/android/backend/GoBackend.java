/*
 * Device stand-in for WireGuard's GoBackend. The real one needs Android's native libwg-go and the
 * kernel's TUN device, which this machine does not have. On the test class path this class wins over
 * the AAR's: it keeps the Config while the tunnel is UP, reports state changes to the Tunnel, and
 * builds real Statistics for the configured peer from the traffic that a run or test feeds in with
 * transfer().
 */
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.config.Config;
import com.wireguard.config.Peer;

import java.util.Collections;
import java.util.Set;

public final class GoBackend implements Backend {
    private Tunnel tunnel;
    private Config config;
    private long rxBytes;
    private long txBytes;
    private long latestHandshake;

    public GoBackend(Context context) {
    }

    /** Traffic through the tunnel: rx bytes received and tx bytes sent since the last call. */
    public synchronized void transfer(long rx, long tx) {
        if (config == null) {
            throw new IllegalStateException("The tunnel is down");
        }
        rxBytes += rx;
        txBytes += tx;
        latestHandshake = System.currentTimeMillis();
    }

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        return tunnel == null ? Collections.emptySet() : Collections.singleton(tunnel.getName());
    }

    @Override
    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return tunnel == this.tunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public synchronized Statistics getStatistics(Tunnel tunnel) {
        Statistics statistics = new Statistics();
        if (tunnel == this.tunnel) {
            for (Peer peer : config.getPeers()) {
                statistics.add(peer.getPublicKey(), rxBytes, txBytes, latestHandshake);
            }
        }
        return statistics;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        if (state == Tunnel.State.TOGGLE) {
            state = tunnel == this.tunnel ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (config == null || config.getInterface().getKeyPair() == null || config.getPeers().isEmpty()) {
                throw new BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG);
            }
            if (this.tunnel != null && this.tunnel != tunnel) {
                this.tunnel.onStateChange(Tunnel.State.DOWN);
            }
            this.tunnel = tunnel;
            this.config = config;
            rxBytes = 0;
            txBytes = 0;
            latestHandshake = 0;
        } else if (tunnel == this.tunnel) {
            this.tunnel = null;
            this.config = null;
        }
        tunnel.onStateChange(state);
        return state;
    }
}
