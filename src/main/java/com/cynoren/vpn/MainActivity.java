package com.cynoren.vpn;

import H1.h_2;

import L.b_2;

import N.i_2;

import X.d_2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.L_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.V_2;

import app.enrollment.AppPrefs;
import app.enrollment.MainScreenLambda;
import app.enrollment.TunnelManager;

import b.B_2;
import b.C_2;
import b.l_2;
import b.m_2;
import b.n_2;
import b.o_2;
import b.q_2;
import b.r_2;
import b.s_2;

import d1.f_2;
import d1.g_2;

import f.a_2;

import o0.b0;

import app.functional.c_2;

public final class MainActivity extends l_2 {
    public static final int STABILITY;
    public AppPrefs prefs;
    public final B0.a_2 resultLauncher = e(new a_2(1), new i_2(this));
    public final B0.a_2 notificationPermissionLauncher = e(new a_2(0), new d_2(3));

    static {
        STABILITY = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int scrim = m_2.a;
        c_2 darkModeDetector = B_2.i;
        C_2 statusBarStyle = new C_2(0, 0, darkModeDetector);
        int lightScrim = m_2.a;
        int darkScrim = m_2.b;
        C_2 navigationBarStyle = new C_2(lightScrim, darkScrim, darkModeDetector);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        // Each bar's dark flag is read separately from the decor view's resources, using the same
        // detector.
        boolean statusBarDark = (Boolean) darkModeDetector.j(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) darkModeDetector.j(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        // Edge-to-edge implementation chosen by platform version
        s_2 edgeToEdge;
        if (sdk >= 30) {
            edgeToEdge = new r_2();
        } else if (sdk >= 29) {
            edgeToEdge = new q_2();
        } else if (sdk >= 28) {
            edgeToEdge = new b.p_2();
        } else if (sdk >= 26) {
            edgeToEdge = new o_2();
        } else {
            edgeToEdge = new n_2();
        }
        Window window = getWindow();
        edgeToEdge.D(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window adjustWindow = getWindow();
        edgeToEdge.h(adjustWindow);
        prefs = AppPrefs.Companion.get(this);
        // Tunnel state is also refreshed in onResume, so changes made while the activity was
        // hidden show on return.
        TunnelManager.INSTANCE.refresh(this);
        // Notification permission is requested only on API 33 and up, where it is a runtime grant.
        // The request is skipped when the check returns 0.
        if (sdk >= 33 && C1.a_2.m(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            notificationPermissionLauncher.p("android.permission.POST_NOTIFICATIONS");
        }
        MainScreenLambda content = new MainScreenLambda(1, this);
        b_2 composable = new b_2(-498466400, true, content);
        ViewGroup.LayoutParams defaultParams = c.a_2.a;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        b0 existingView;
        if (childAt instanceof b0) {
            existingView = (b0) childAt;
        } else {
            existingView = null;
        }
        // An existing b0 content child is reused and only its content is replaced. This avoids
        // adding a second view when onCreate runs again.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
        } else {
            b0 composeView = new b0(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View ownerView = getWindow().getDecorView();
            // Register this activity as the view tree owners where none are set yet
            if (L_2.e(ownerView) == null) {
                ownerView.setTag(2131034195, this);
            }
            if ((U_2) h_2.R(h_2.T(h_2.S(ownerView, V_2.l), V_2.m)) == null) {
                ownerView.setTag(2131034198, this);
            }
            if ((f_2) h_2.R(h_2.T(h_2.S(ownerView, g_2.j), g_2.k)) == null) {
                ownerView.setTag(2131034197, this);
            }
            // The new view is installed only after its content and owner tags are set.
            setContentView(composeView, c.a_2.a);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TunnelManager.INSTANCE.refresh(this);
    }
}
