/*
 * Starts or stops the tunnel from a foreground service whose one notification, id 1, mirrors the
 * current TunnelState. Each start command first enters the foreground with a notification built
 * from TunnelManager.connectionState. It then launches DisconnectTunnelAction or ConnectTask on a
 * scope that the service owns and cancels in onDestroy. buildNotification turns the state, the
 * stored location and the notif_* preferences into the title, the text lines and an optional
 * Disconnect button. postNotification replaces the posted notification, and shutdown cancels the
 * tunnel job and stops the service.
 */
package com.cynoren.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.enrollment.AppPrefs;
import app.enrollment.ConnectTask;
import app.enrollment.DisconnectTunnelAction;
import app.enrollment.TunnelManager;
import app.enrollment.TunnelState;
import app.enrollment.TunnelStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Foreground service that keeps the tunnel notification up to date and starts or stops the connection.
 */
public final class WispService extends Service {
    public static final int STABILITY;
    /**
     * Job of the running tunnel. onStartCommand reads it to decide whether to connect, and
     * shutdown cancels it and clears it to null.
     */
    public Job tunnel;
    public AppPrefs prefs;
    /**
     * The supervisor job stops one failed child coroutine from cancelling the whole scope, so
     * later connect or disconnect launches still run.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    static {
        STABILITY = 0;
    }

    /**
     * Id 1 matches the startForeground id, so this replaces the foreground notification instead of
     * adding another. Any Throwable is dropped and never rethrown.
     */
    public static final void postNotification(WispService service, Notification notification) {
        try {
            service.getSystemService(NotificationManager.class).notify(1, notification);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * The job is cancelled before the field is cleared so the running job is not lost. Only then
     * does the service leave the foreground and stop. With tunnel null, a later start command
     * takes the connect path.
     */
    public static final void shutdown(WispService service) {
        Job job = service.tunnel;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        service.tunnel = null;
        service.stopForeground(1);
        service.stopSelf();
    }

    /**
     * The title follows the state's ordinal: 0 gives Not connected, 1 gives Connecting…, and 2
     * gives Connected with the stored location appended. Any other ordinal throws
     * NoWhenBranchMatchedException. For example, a location of Paris gives Connected · Paris,
     * while a location of only spaces gives plain Connected. Reordering the TunnelState constants
     * would change these titles.
     */
    public final Notification buildNotification(TunnelState state) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).setFlags(335544320), 67108864);
        SharedPreferences preferences = prefs.prefs;
        String location = "";
        String storedLocation = preferences.getString("location", "");
        if (storedLocation != null) {
            location = storedLocation;
        }
        // A blank location and a missing one both become null, which drops the suffix from the
        // Connected title.
        boolean blank = StringsKt.isBlank(location);
        if (blank) {
            location = null;
        }
        int ordinal = state.ordinal();
        String title;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                title = location != null ? "Connected \u00b7 ".concat(location) : "Connected";
            } else {
                title = "Connecting\u2026";
            }
        } else {
            String statusMessage = (String) TunnelManager.errorMessage.getValue();
            title = "Not connected";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "wisp_tunnel");
        builder.setSmallIcon(2130968585);
        builder.setContentTitle(title);
        builder.setContentIntent(contentIntent);
        TunnelState disconnected = TunnelState.DISCONNECTED;
        // Ongoing unless disconnected
        builder.setOngoing(state != disconnected);
        builder.setShowWhen(false);
        builder.setPriority(-1);
        builder.setCategory("service");
        // Visibility 1 is public: the connection state shows on the lock screen too.
        builder.setVisibility(1);
        // The labeled block lets the detailed connected path break out and skip the disconnected
        // text below. A connected state with notif_detailed turned off falls through, and because
        // it is not disconnected, it gets no content text.
        details: {
            if (state == TunnelState.CONNECTED) {
                if (prefs.prefs.getBoolean("notif_detailed", true)) {
                    TunnelStats stats = (TunnelStats) TunnelManager.trafficStats.getValue();
                    ArrayList<String> lines = new ArrayList<>(10);
                    // Speed, session and the Disconnect action default to on, and totals defaults
                    // to off.
                    if (prefs.prefs.getBoolean("notif_speed", true)) {
                        // Rates are formatted by formatMbps with a Mbps suffix. Byte counts below
                        // use formatBytes.
                        lines.add("\u2193 " + TrafficFormat.formatMbps(stats.downBps) + " Mbps   \u2191 " + TrafficFormat.formatMbps(stats.upBps) + " Mbps");
                    }
                    if (prefs.prefs.getBoolean("notif_session", true)) {
                        lines.add("Session  \u2193 " + TrafficFormat.formatBytes(stats.sessionRx) + "   \u2191 " + TrafficFormat.formatBytes(stats.sessionTx));
                    }
                    if (prefs.prefs.getBoolean("notif_totals", false)) {
                        lines.add("Total  \u2193 " + TrafficFormat.formatBytes(stats.lifetimeRx) + "   \u2191 " + TrafficFormat.formatBytes(stats.lifetimeTx));
                    }
                    List<String> builtLines = lines;
                    // The first line becomes the collapsed text, and with two or more lines the
                    // expanded view shows all of them joined by newlines. For example, with speed
                    // and session on and totals off, the collapsed text is the speed line and the
                    // expanded view shows the speed line, then the session line.
                    if (!builtLines.isEmpty()) {
                        builder.setContentText((CharSequence) CollectionsKt.first(builtLines));
                        if (builtLines.size() > 1) {
                            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                            bigText.bigText(CollectionsKt.joinToString(builtLines, "\n", "", "", -1, "...", null));
                            builder.setStyle(bigText);
                        }
                    }
                    if (prefs.prefs.getBoolean("notif_action", true)) {
                        // The Disconnect button starts this service again with the DISCONNECT
                        // action, which onStartCommand handles. Request code 1 keeps it apart from
                        // the content intent's request code 0.
                        PendingIntent disconnectIntent = PendingIntent.getService(this, 1,
                                new Intent(this, WispService.class).setAction("com.cynoren.vpn.action.DISCONNECT"),
                                67108864);
                        builder.addAction(new NotificationCompat.Action(0, "Disconnect", disconnectIntent));
                    }
                    break details;
                }
            }
            // A disconnected notification shows TunnelManager's error message as its text whenever
            // one is set.
            if (state == disconnected) {
                String statusMessage = (String) TunnelManager.errorMessage.getValue();
                if (statusMessage != null) {
                    builder.setContentText(statusMessage);
                }
            }
        }
        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = AppPrefs.Companion.get(this);
        // Channels exist only from API 26, and this channel's id matches the wisp_tunnel id that
        // buildNotification passes to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Low importance: the state shows without sound or a heads-up.
            NotificationChannel channel = new NotificationChannel("wisp_tunnel", "Tunnel status", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Whether the VPN is connected, with its live speed and transfer.");
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope stops any ConnectTask or DisconnectTunnelAction still running when
        // the service is destroyed.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MutableStateFlow stateFlow = TunnelManager.connectionState;
        // The service enters the foreground before any other work, because a service started for
        // the foreground must call startForeground promptly. API 34 and up names the
        // service's type, the one the manifest declares.
        Notification notification = buildNotification((TunnelState) stateFlow.getValue());
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);
        }
        String action;
        // A null intent counts as no action and takes the connect path.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        CoroutineScope scope = this.scope;
        // A disconnect request launches DisconnectTunnelAction and returns at once, so it never
        // reaches the connect check. Its return value differs from the one used after a connect
        // check.
        if (action != null && action.equals("com.cynoren.vpn.action.DISCONNECT")) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectTunnelAction(this, null));
            return 2;
        }
        // ConnectTask is skipped only when a tunnel job exists and the state is CONNECTED. With a
        // job but the state CONNECTING, or with no job at all, a new ConnectTask is launched.
        if (this.tunnel == null || stateFlow.getValue() != TunnelState.CONNECTED) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectTask(this, null));
        }
        return 1;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // commands.
        return null;
    }
}
