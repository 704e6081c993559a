/*
 * Builds one shared composable lambda around ComposeLambdaHolder.settings when the class
 * initializes; TunnelScreen passes it as the settings button's content.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsIcons {
    public static final ComposableLambda settingsComposable;

    static {
        ComposableLambda settingsBlock = ComposableLambdaKt.composableLambdaInstance(1200317569, false, ComposeLambdaHolder.settings);
        settingsComposable = settingsBlock;
    }
}
