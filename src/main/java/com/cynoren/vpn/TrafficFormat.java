package com.cynoren.vpn;

import java.util.Locale;

/**
 * The readouts' number formats, shared by the notification and the stats panel.
 */
public final class TrafficFormat {
    /** Bits per second as Mbps with one decimal, without the unit: 1550000 gives "1.6". */
    public static String formatMbps(double bps) {
        return String.format(Locale.US, "%.1f", bps / 1000000.0d);
    }

    /** Bytes in B, KB, MB or GB (steps of 1024), one decimal above bytes: 1536 gives "1.5 KB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0d;
        int unit = 0;
        while (value >= 1024.0d && unit < units.length - 1) {
            value /= 1024.0d;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
