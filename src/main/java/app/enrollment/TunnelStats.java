/*
 * Immutable snapshot of tunnel throughput rates, session and lifetime byte counts and timestamps,
 * held in TunnelManager.trafficStats. Values are built with the four-argument constructor on
 * connect, or with copy on disconnect, where a bit mask picks each field from the old value or an
 * argument. equals, hashCode and toString cover all eight fields.
 */
package app.enrollment;

public final class TunnelStats {
    public final double downBps;
    public final double upBps;
    public final long sessionRx;
    public final long sessionTx;
    public final long lifetimeRx;
    public final long lifetimeTx;
    public final long lastHandshake;
    public final long connectedSince;

    public TunnelStats(double downBps, double upBps, long sessionRx, long sessionTx, long lifetimeRx, long lifetimeTx, long lastHandshake, long connectedSince) {
        this.downBps = downBps;
        this.upBps = upBps;
        this.sessionRx = sessionRx;
        this.sessionTx = sessionTx;
        this.lifetimeRx = lifetimeRx;
        this.lifetimeTx = lifetimeTx;
        this.lastHandshake = lastHandshake;
        this.connectedSince = connectedSince;
    }

    /**
     * A set bit keeps the field from tunnelStats and a clear bit takes the argument: 0x01 downBps,
     * 0x02 upBps, 0x04 sessionRx, 0x08 sessionTx, 0x10 lifetimeRx, 0x20 lifetimeTx, 0x40
     * lastHandshake. Mask 252 keeps everything except the two rates.
     */
    public static TunnelStats copy(TunnelStats tunnelStats, double downBps, double upBps, long sessionRx, long sessionTx, long lifetimeRx, long lifetimeTx, long lastHandshake, int mask) {
        double newDownBps = (mask & 1) != 0 ? tunnelStats.downBps : downBps;
        double newUpBps = (mask & 2) != 0 ? tunnelStats.upBps : upBps;
        long newSessionRx = (mask & 4) != 0 ? tunnelStats.sessionRx : sessionRx;
        long newSessionTx = (mask & 8) != 0 ? tunnelStats.sessionTx : sessionTx;
        long newLifetimeRx = (mask & 16) != 0 ? tunnelStats.lifetimeRx : lifetimeRx;
        long newLifetimeTx = (mask & 32) != 0 ? tunnelStats.lifetimeTx : lifetimeTx;
        long newLastHandshake = (mask & 64) != 0 ? tunnelStats.lastHandshake : lastHandshake;
        // connectedSince has no argument and no mask bit, so copy always carries it over.
        long newConnectedSince = tunnelStats.connectedSince;
        tunnelStats.getClass();
        return new TunnelStats(newDownBps, newUpBps, newSessionRx, newSessionTx, newLifetimeRx, newLifetimeTx, newLastHandshake, newConnectedSince);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelStats)) {
            return false;
        }
        TunnelStats tunnelStats = (TunnelStats) obj;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
        return Double.compare(this.downBps, tunnelStats.downBps) == 0 && Double.compare(this.upBps, tunnelStats.upBps) == 0 && this.sessionRx == tunnelStats.sessionRx && this.sessionTx == tunnelStats.sessionTx && this.lifetimeRx == tunnelStats.lifetimeRx && this.lifetimeTx == tunnelStats.lifetimeTx && this.lastHandshake == tunnelStats.lastHandshake && this.connectedSince == tunnelStats.connectedSince;
    }

    public final int hashCode() {
        int hash = Double.hashCode(this.downBps) * 31;
        // A 31-multiplier chain over the eight fields in declaration order, so equal objects hash
        // alike.
        return Long.hashCode(this.connectedSince) + (((((((hash + Double.hashCode(this.upBps)) * 31 + Long.hashCode(this.sessionRx)) * 31 + Long.hashCode(this.sessionTx)) * 31 + Long.hashCode(this.lifetimeRx)) * 31 + Long.hashCode(this.lifetimeTx)) * 31 + Long.hashCode(this.lastHandshake)) * 31);
    }

    public final String toString() {
        return "Stats(downBps=" + this.downBps + ", upBps=" + this.upBps + ", sessionRx=" + this.sessionRx + ", sessionTx=" + this.sessionTx + ", lifetimeRx=" + this.lifetimeRx + ", lifetimeTx=" + this.lifetimeTx + ", lastHandshake=" + this.lastHandshake + ", connectedSince=" + this.connectedSince + ")";
    }

    // A set bit 0x10, 0x20 or 0x80 in mask replaces the matching argument with 0.
    public TunnelStats(long lifetimeRx, long lifetimeTx, long connectedSince, int mask) {
        // Rates, session counters and lastHandshake are always 0. Mask 79 from ConnectTunnelAction
        // zeroes none of the three given values.
        this(0.0d, 0.0d, 0L, 0L, (mask & 16) != 0 ? 0L : lifetimeRx, (mask & 32) != 0 ? 0L : lifetimeTx, 0L, (mask & 128) != 0 ? 0L : connectedSince);
    }
}
