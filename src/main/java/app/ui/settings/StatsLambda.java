package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes stats with captured arguments.
 */
public final class StatsLambda implements BinaryFunction {
    public final String title;
    public final String channel;
    public final long count;
    public final Modifier value;
    public final int kind;

    public StatsLambda(String title, String channel, long count, Modifier value, int kind) {
        this.title = title;
        this.channel = channel;
        this.count = count;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).getClass();

        Modifier modifier = this.value;
        // Bit 0 is always set before updateChangedFlags.
        int baseFlags = this.kind | 1;
        int flags = baseFlags;

        String title = this.title;
        String channel = this.channel;
        TunnelComponents.stats(title, channel, this.count, modifier, comp, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
