package app.ui.settings;

import lambdas.ComposableBlock;

public abstract class BackIcons {
    public static final ComposableBlock backComposable;

    static {
        // Wraps the back variant as a composable block under a fixed key.
        ComposableBlock backBlock = new ComposableBlock(1921193725, false, ComposeLambdaHolder.back);
        backComposable = backBlock;
    }
}
