/*
 * Builds the activity's Compose screen and keeps tunnel state fresh whenever the activity is
 * created or comes back to the front. onCreate reads the shared preferences, refreshes
 * TunnelManager and asks for the notification permission where the platform requires it. It then
 * installs the MainScreenLambda content, either into a ComposeView already in the content frame or
 * into a new one. onResume repeats only the refresh, so state that changed while the activity was
 * away is picked up on return.
 */
package com.cynoren.vpn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.enrollment.AppPrefs;
import app.enrollment.MainScreenLambda;
import app.enrollment.TunnelManager;

import kotlin.jvm.functions.Function2;

public final class MainActivity extends ComponentActivity {
    public static final int STABILITY;
    public AppPrefs prefs;
    /**
     * Both launchers are registered in field initializers, which run before onCreate, because the
     * activity result API requires registration before the activity is started. VpnConsentCallback
     * receives this activity along with each returned result.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VpnConsentCallback(this));
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });

    static {
        STABILITY = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        int sdk = Build.VERSION.SDK_INT;
        prefs = AppPrefs.Companion.get(this);
        TunnelManager.INSTANCE.refresh(this);
        // Only API 33 and up puts posting notifications behind a runtime permission, so older
        // versions skip the request. A check result other than the granted value of zero launches
        // the prompt.
        if (sdk >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        MainScreenLambda content = new MainScreenLambda(1, this);
        ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-498466400, true, content);
        ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first child of the window's content frame, if there is one, decides between reusing
        // a view and creating a new ComposeView.
        View contentChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (contentChild instanceof ComposeView) {
            existingView = (ComposeView) contentChild;
        } else {
            existingView = null;
        }
        // An existing ComposeView content child is reused and only its content is replaced. This avoids
        // adding a second view when onCreate runs again.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent((Function2) composable);
        } else {
            // A new ComposeView needs lifecycle, view model store and saved state owners on the
            // decor view. Any of these that are missing are filled in with this activity before
            // setContentView attaches the view.
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent((Function2) composable);
            View ownerView = getWindow().getDecorView();
            // Register this activity as the view tree owners where none are set yet
            if (ViewTreeLifecycleOwner.get(ownerView) == null) {
                ownerView.setTag(2131034195, this);
            }
            if (ViewTreeViewModelStoreOwner.get(ownerView) == null) {
                ownerView.setTag(2131034198, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(ownerView) == null) {
                ownerView.setTag(2131034197, this);
            }
            setContentView(composeView, defaultParams);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TunnelManager.INSTANCE.refresh(this);
    }
}
