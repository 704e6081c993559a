/*
 * Starts WispService as a foreground service once the VPN consent screen returns RESULT_OK. Any
 * other result code, including the user cancelling, starts nothing.
 */
package com.cynoren.vpn;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The VPN consent's result: once the user allows it, WispService starts and connects.
 */
public final class VpnConsentCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    /**
     * Keeps the activity so the service intent can be built from its context.
     */
    public VpnConsentCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.startForegroundService(new Intent(activity, WispService.class));
        }
    }
}
