package app.ui.settings;

import lambdas.ComposableBlock;

public abstract class SettingsIcons {
    public static final ComposableBlock settingsComposable;

    static {
        // Wraps the settings variant as a composable block under a fixed key.
        ComposableBlock settingsBlock = new ComposableBlock(1200317569, false, ComposeLambdaHolder.settings);
        settingsComposable = settingsBlock;
    }
}
