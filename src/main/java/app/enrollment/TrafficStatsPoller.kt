/*
 * Turns WireGuard's cumulative byte counters into smoothed bit rates and per-pass byte deltas, on
 * a loop that runs only while the tunnel is CONNECTED. Each pass publishes a new
 * TunnelManager.trafficStats value, adds the deltas to lifetime totals stored in preferences and
 * reposts the foreground notification.
 */
package app.enrollment

import com.wireguard.android.backend.Statistics
import com.cynoren.vpn.WispService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Periodically polls WireGuard statistics and updates the traffic-stats
 * StateFlow + the foreground notification.
 * Runs inside [scope] and exits as soon as the connection drops.
 */
class TrafficStatsPoller(private val service: WispService) {

    suspend fun run(scope: CoroutineScope) {
        var lastStatsTimeMs = System.currentTimeMillis()
        while (scope.isActive) {
            // The interval is reread on every pass, so a new refresh_ms applies from the next
            // cycle, and the connection state is checked after the wait.
            delay(service.prefs.prefs.getInt("refresh_ms", 1000).toLong())
            if (TunnelManager.connectionState.value != TunnelState.CONNECTED) break

            val nowMs = System.currentTimeMillis()

            // If fetching fails, the result is null, so there is no stats update and both deltas
            // are zero, but the notification is still reposted.
            val stats: Statistics? = runCatching {
                TunnelManager.getBackend(service)
                    .getStatistics(TunnelManager.tunnelCallback)
            }.getOrNull()
            val deltas: Pair<Long, Long> = stats?.let { s ->
                val rx = s.totalRx(); val tx = s.totalTx()
                val prev = TunnelManager.trafficStats.value
                // Clamped at zero, so a counter lower than the previous value adds nothing rather
                // than subtracting.
                val dRx = (rx - prev.sessionRx).coerceAtLeast(0L)
                val dTx = (tx - prev.sessionTx).coerceAtLeast(0L)
                // At least 1 ms, so the rate calculation never divides by zero.
                val dt  = (nowMs - lastStatsTimeMs).coerceAtLeast(1L)

                val dlInstant = dRx * 8.0 / (dt / 1000.0)
                val ulInstant = dTx * 8.0 / (dt / 1000.0)
                val alpha = 0.55 // EMA smoothing factor
                // Example: 125000 bytes in 1000 ms is an instant rate of 1000000 bps; with a
                // previous rate of 2000000 this gives 0.55×1000000 + 0.45×2000000 = 1450000. A
                // previous rate of exactly zero means no smoothing.
                val dl = if (prev.downBps != 0.0) alpha * dlInstant + (1 - alpha) * prev.downBps else dlInstant
                val ul = if (prev.upBps != 0.0) alpha * ulInstant + (1 - alpha) * prev.upBps else ulInstant

                val handshake = runCatching { s.peers().firstOrNull()?.let { s.peer(it)?.latestHandshakeEpochMillis } ?: 0L }
                    .getOrDefault(0L)

                TunnelManager.trafficStats.value = TunnelStats.copy(
                    prev,
                    dl, ul,
                    rx, tx,
                    prev.lifetimeRx + dRx,
                    prev.lifetimeTx + dTx,
                    handshake, 0
                )
                Pair(dRx, dTx)
            } ?: Pair(0L, 0L)

            val (dRx, dTx) = deltas
            if (dRx > 0 || dTx > 0) {
                val storedRx = service.prefs.prefs.getLong("lifetime_rx", 0L)
                val storedTx = service.prefs.prefs.getLong("lifetime_tx", 0L)
                service.prefs.prefs.edit()
                    .putLong("lifetime_rx", storedRx + dRx)
                    .putLong("lifetime_tx", storedTx + dTx)
                    .apply()
            }

            // Update foreground notification
            WispService.postNotification(service, service.buildNotification(TunnelState.CONNECTED))
            lastStatsTimeMs = nowMs
        }

        // The service shuts down only when the loop ended because the tunnel left CONNECTED.
        if (TunnelManager.connectionState.value != TunnelState.CONNECTED) {
            WispService.shutdown(service)
        }
    }
}
