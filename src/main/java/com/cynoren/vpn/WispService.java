package com.cynoren.vpn;

import A.y;

import I1.d_2;

import J1.B_2;
import J1.f0_2;
import J1.m0_2;
import J1.n0_2;
import J1.q_2;

import K0.e_2;
import K0.f_2;
import K0.g_2;
import K0.h_2;
import K0.j_2;
import K0.l_2;
import K0.m_2;
import K0.n_2;
import K0.o_2;

import M1.I_2;

import O0.a_2;

import O1.c_2;

import W.u_2;

import Z.b_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import app.enrollment.AppPrefs;
import app.enrollment.ConnectTask;
import app.enrollment.DisconnectTask;
import app.enrollment.TunnelManager;
import app.enrollment.TunnelState;
import app.enrollment.TunnelStats;

import b.s_2;

import java.util.ArrayList;
import java.util.Iterator;

import n1.k_2;

/**
 * Foreground service that keeps the tunnel notification up to date and starts or stops the connection.
 */
public final class WispService extends Service {
    public static final int STABILITY;
    public m0_2 tunnel;
    public AppPrefs prefs;
    public final c_2 scope = B_2.a(new n0_2(null));

    static {
        STABILITY = 0;
    }

    /**
     * Id 1 matches the startForeground id, so this replaces the foreground notification instead of
     * adding another. Any Throwable is handed to b_2.w and never rethrown.
     */
    public static final void postNotification(WispService service, Notification notification) {
        try {
            service.getSystemService(NotificationManager.class).notify(1, notification);
        } catch (Throwable e) {
            b_2.w(e);
        }
    }

    public static final void shutdown(WispService service) {
        f0_2 job = service.tunnel;
        if (job != null) {
            // tunnel is cleared after this, so a later onStartCommand sees null and starts a fresh
            // ConnectTask.
            job.a(null);
        }
        service.tunnel = null;
        // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification is removed along with foreground
        // status.
        service.stopForeground(1);
        service.stopSelf();
    }

    public final Notification buildNotification(TunnelState state) {
        // 335544320 is 0x14000000, which is NEW_TASK | CLEAR_TOP. 67108864 is FLAG_IMMUTABLE,
        // which API 31 and up requires for every PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).setFlags(335544320), 67108864);
        SharedPreferences preferences = prefs.preferences;
        String location = "";
        String storedLocation = preferences.getString("location", "");
        // A null stored value falls back to "" so the blank check below never sees null.
        if (storedLocation != null) {
            location = storedLocation;
        }
        boolean blank = d_2.k0(location);
        boolean fullScreen = true;
        // A blank location becomes null so the connected title drops the "· location" suffix.
        if (blank) {
            location = null;
        }
        int ordinal = state.ordinal();
        String title;
        // Only ordinals 0 to 2 have titles; any other value throws. A new TunnelState constant
        // needs its own branch here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new q_2();
                }
                title = location != null ? "Connected \u00b7 ".concat(location) : "Connected";
            } else {
                title = "Connecting\u2026";
            }
        } else {
            String statusMessage = (String) TunnelManager.statusMessage.getValue();
            title = "Not connected";
        }
        g_2 compat = new g_2();
        ArrayList actions = compat.b = new ArrayList<>();
        compat.c = new ArrayList<>();
        compat.d = new ArrayList<>();
        compat.i = true;
        compat.m = 0;
        Notification notification = new Notification();
        compat.p = notification;
        compat.a = this;
        compat.n = "wisp_tunnel";
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        compat.h = 0;
        compat.q = new ArrayList<>();
        compat.o = true;
        notification.icon = 2130968585;
        compat.e = g_2.a(title);
        compat.g = contentIntent;
        TunnelState disconnected = TunnelState.DISCONNECTED;
        // Ongoing unless disconnected
        notification.flags = state != disconnected ? notification.flags | 2 : notification.flags & ~2;
        compat.i = false;
        // Priority -1 is low, so the notification does not interrupt the user.
        compat.h = -1;
        compat.k = "service";
        compat.m = 1;
        details: {
            // Details appear only when connected with notif_detailed on. If notif_detailed is off,
            // the state is not DISCONNECTED, so no content text is set at all.
            if (state == TunnelState.CONNECTED) {
                // Defaults: detailed, speed, session and the disconnect action are on; totals are
                // off.
                if (prefs.preferences.getBoolean("notif_detailed", true)) {
                    TunnelStats stats = (TunnelStats) TunnelManager.stats.getValue();
                    o1.b_2 lines = new o1.b_2(10);
                    if (prefs.preferences.getBoolean("notif_speed", true)) {
                        // Rates are formatted by s_2.r with a Mbps suffix. Byte counts below use
                        // s_2.q.
                        lines.add("\u2193 " + s_2.r(stats.downloadRate) + " Mbps   \u2191 " + s_2.r(stats.uploadRate) + " Mbps");
                    }
                    if (prefs.preferences.getBoolean("notif_session", true)) {
                        lines.add("Session  \u2193 " + s_2.q(stats.sessionDownloaded) + "   \u2191 " + s_2.q(stats.sessionUploaded));
                    }
                    if (prefs.preferences.getBoolean("notif_totals", false)) {
                        lines.add("Total  \u2193 " + s_2.q(stats.totalDownloaded) + "   \u2191 " + s_2.q(stats.totalUploaded));
                    }
                    lines.f();
                    lines.j = true;
                    o1.b_2 builtLines = lines.i <= 0 ? o1.b_2.k : lines;
                    if (!builtLines.isEmpty()) {
                        compat.f = g_2.a((CharSequence) k_2.c0(builtLines));
                        // The expandable big-text style is added only when there is more than one
                        // line. It joins the lines with newlines.
                        if (builtLines.a() > 1) {
                            f_2 bigText = new f_2(0);
                            bigText.j_3 = g_2.a(k_2.f0(builtLines, "\n", null, null, null, 62));
                            compat.b(bigText);
                        }
                    }
                    if (prefs.preferences.getBoolean("notif_action", true)) {
                        // Request code 1 keeps this intent distinct from the content intent, which
                        // uses 0. The action string must match the one onStartCommand checks.
                        PendingIntent disconnectIntent = PendingIntent.getService(this, 1,
                                new Intent(this, WispService.class).setAction("com.cynoren.vpn.action.DISCONNECT"),
                                67108864);
                        actions.add(new e_2(disconnectIntent));
                    }
                    break details;
                }
            }
            // A disconnected notification shows the last status message, if any, as its text.
            if (state == disconnected) {
                String statusMessage = (String) TunnelManager.statusMessage.getValue();
                if (statusMessage != null) {
                    compat.f = g_2.a(statusMessage);
                }
            }
        }
        new ArrayList<>();
        Bundle extrasBundle = new Bundle();
        Context context = compat.a;
        int sdk = Build.VERSION.SDK_INT;
        String channelId = compat.n;
        Notification.Builder builder;
        // Notification channels exist only from API 26. Older builders take no channel id.
        if (sdk >= 26) {
            builder = l_2.a(context, channelId);
        } else {
            Context legacyContext = compat.a;
            builder = new Notification.Builder(legacyContext);
        }
        Notification base = compat.p;
        // Flag bits map to builder setters: 2 is ongoing, 8 is alert once, 0x10 is auto-cancel and
        // 0x80 allows a full-screen intent.
        builder.setWhen(base.when).setSmallIcon(base.icon, base.iconLevel).setContent(base.contentView)
                .setTicker(base.tickerText, null).setVibrate(base.vibrate).setLights(base.ledARGB, base.ledOnMS, base.ledOffMS)
                .setOngoing((2 & base.flags) != 0).setOnlyAlertOnce((base.flags & 8) != 0)
                .setAutoCancel((base.flags & 0x10) != 0).setDefaults(base.defaults).setContentTitle(compat.e)
                .setContentText(compat.f).setContentInfo(null).setContentIntent(compat.g).setDeleteIntent(base.deleteIntent)
                .setFullScreenIntent(null, (base.flags & 0x80) == 0 ? false : fullScreen).setNumber(0).setProgress(0, 0, false);
        j_2.b(builder, null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(compat.h);
        for (e_2 action : (ArrayList<e_2>) compat.b) {
            IconCompat icon = action.b;
            Notification.Action.Builder actionBuilder = j_2.a(icon != null ? a_2.c(icon, null) : null, action.e, action.f);
            Bundle actionExtras = action.a;
            Bundle extras;
            if (actionExtras != null) {
                // Extras are copied so the keys added below never change the action's own bundle.
                extras = new Bundle(actionExtras);
            } else {
                extras = new Bundle();
            }
            boolean allowGeneratedReplies = action.c;
            extras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int actionSdk = Build.VERSION.SDK_INT;
            K0.k_2.a(actionBuilder, allowGeneratedReplies);
            extras.putInt("android.support.action.semanticAction", 0);
            // These setters exist only from the API level each check names. Calling them on older
            // versions would fail.
            if (actionSdk >= 28) {
                m_2.b(actionBuilder, 0);
            }
            if (actionSdk >= 29) {
                n_2.c(actionBuilder, false);
            }
            if (actionSdk >= 31) {
                o_2.a(actionBuilder, false);
            }
            extras.putBoolean("android.support.action.showsUserInterface", action.d);
            h_2.b(actionBuilder, extras);
            h_2.a(builder, h_2.d(actionBuilder));
        }
        Bundle compatExtras = compat.l;
        if (compatExtras != null) {
            extrasBundle.putAll(compatExtras);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        builder.setShowWhen(compat.i);
        h_2.i(builder, false);
        h_2.g(builder, null);
        h_2.j(builder, null);
        h_2.h(builder, false);
        K0.i_2.b(builder, compat.k);
        K0.i_2.c(builder, 0);
        K0.i_2.f(builder, compat.m);
        K0.i_2.d(builder, null);
        K0.i_2.e(builder, base.sound, base.audioAttributes);
        ArrayList people = compat.q;
        ArrayList persons = compat.c;
        if (sdkVersion < 28) {
            ArrayList personUris;
            if (persons == null) {
                personUris = null;
            } else {
                int size = persons.size();
                personUris = new ArrayList<>(size);
                Iterator iterator = persons.iterator();
                if (iterator.hasNext()) {
                    y.k(iterator.next());
                    throw null;
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris;
                } else {
                    int size = personUris.size();
                    int capacity = people.size() + size;
                    j.g_2 merged = new j.g_2(capacity);
                    merged.addAll(personUris);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            Iterator iterator = people.iterator();
            while (iterator.hasNext()) {
                K0.i_2.a(builder, (String) iterator.next());
            }
        }
        ArrayList invisibleActions = compat.d;
        // Invisible actions are stored under android.car.EXTENSIONS, one bundle per index key "0",
        // "1" and so on. One copy goes into compat.l and one into extrasBundle.
        if (invisibleActions.size() > 0) {
            if (compat.l == null) {
                compat.l = new Bundle();
            }
            Bundle carExtensions = compat.l.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionsBundle = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                e_2 action = (e_2) invisibleActions.get(index);
                Bundle actionBundle = new Bundle();
                IconCompat icon = action.b;
                int iconId;
                if (icon != null) {
                    iconId = icon.c();
                } else {
                    iconId = 0;
                }
                actionBundle.putInt("icon", iconId);
                actionBundle.putCharSequence("title", action.e);
                actionBundle.putParcelable("actionIntent", action.f);
                Bundle actionExtras = action.a;
                Bundle extras;
                if (actionExtras != null) {
                    extras = new Bundle(actionExtras);
                } else {
                    extras = new Bundle();
                }
                extras.putBoolean("android.support.allowGeneratedReplies", action.c);
                actionBundle.putBundle("extras", extras);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.d);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            if (compat.l == null) {
                compat.l = new Bundle();
            }
            compat.l.putBundle("android.car.EXTENSIONS", carExtensions);
            extrasBundle.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        int buildSdk = Build.VERSION.SDK_INT;
        // setExtras must follow the car-extension block, so the invisible actions written into
        // compat.l reach the builder.
        builder.setExtras(compat.l);
        K0.k_2.e(builder, null);
        if (buildSdk >= 26) {
            l_2.b(builder, 0);
            l_2.e(builder, null);
            l_2.f(builder, null);
            l_2.g(builder, 0L);
            l_2.d(builder, 0);
            // From API 26 a channel controls sound, vibration and lights. The builder's own values
            // are cleared so they cannot conflict.
            if (!TextUtils.isEmpty(channelId)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (buildSdk >= 28) {
            Iterator iterator = persons.iterator();
            if (iterator.hasNext()) {
                y.k(iterator.next());
                throw null;
            }
        }
        if (buildSdk >= 29) {
            n_2.a(builder, compat.o);
            n_2.b(builder, null);
        }
        f_2 style = compat.j;
        if (style != null) {
            new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText((CharSequence) style.j_3);
        }
        int styleSdk = Build.VERSION.SDK_INT;
        Notification built = builder.build();
        if (style != null) {
            BaseBundle extras = built.extras;
            if (extras != null) {
                // The template name lets NotificationCompat recognize the big-text style on the
                // built notification.
                extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE",
                        "androidx.core.app.NotificationCompat$BigTextStyle");
            }
        }
        return built;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = AppPrefs.Companion.get(this);
        // The channel must exist before onStartCommand posts the foreground notification, or
        // posting to channel "wisp_tunnel" fails on API 26 and up.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            u_2.w();
            NotificationChannel channel = u_2.b();
            u_2.j(channel);
            u_2.x(channel);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onDestroy() {
        B_2.b(scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        I_2 stateFlow = TunnelManager.state;
        // The service enters the foreground before any other work, because a service started for
        // the foreground must call startForeground promptly. API 34 and up takes the h0.d_2.o
        // path.
        Notification notification = buildNotification((TunnelState) stateFlow.getValue());
        if (Build.VERSION.SDK_INT >= 34) {
            h0.d_2.o(this, notification);
        } else {
            startForeground(1, notification);
        }
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        c_2 scope = this.scope;
        if (action != null && action.equals("com.cynoren.vpn.action.DISCONNECT")) {
            B_2.o(scope, null, null, new DisconnectTask(this, null), 3);
            // 2 is START_NOT_STICKY, so the system does not restart the service after a
            // disconnect.
            return 2;
        }
        // A connect starts when there is no tunnel or the state is anything other than CONNECTED.
        // A repeat start while already connected does nothing.
        if (this.tunnel == null || stateFlow.getValue() != TunnelState.CONNECTED) {
            B_2.o(scope, null, null, new ConnectTask(this, null), 3);
        }
        // 1 is START_STICKY, so the system recreates the service after killing it, with a null
        // intent.
        return 1;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; callers must use startService.
        return null;
    }
}
