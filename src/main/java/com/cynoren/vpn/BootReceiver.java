package com.cynoren.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.enrollment.AppPrefs;

/**
 * Connect on boot: after BOOT_COMPLETED, with auto_connect on, WispService brings the tunnel up.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && AppPrefs.Companion.get(context).prefs.getBoolean("auto_connect", false)) {
            context.startForegroundService(new Intent(context, WispService.class));
        }
    }
}
