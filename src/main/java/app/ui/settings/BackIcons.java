/*
 * Wraps ComposeLambdaHolder.back once, at class initialization, in a composable lambda instance
 * that callers can share as back-icon content.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackIcons {
    public static final ComposableLambda backComposable;

    static {
        ComposableLambda backBlock = ComposableLambdaKt.composableLambdaInstance(1921193725, false, ComposeLambdaHolder.back);
        backComposable = backBlock;
    }
}
