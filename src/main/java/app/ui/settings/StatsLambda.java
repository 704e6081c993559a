/*
 * Holds the arguments of one TunnelComponents.stats call so Compose can run it again with a fresh
 * composer; apply2 replays title, value, sessionBytes and modifier unchanged.
 */
package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class StatsLambda implements BinaryFunction {
    public final String title;
    public final String value;
    public final long sessionBytes;
    public final Modifier modifier;
    public final int changedFlags;

    public StatsLambda(String title, String value, long sessionBytes, Modifier modifier, int changedFlags) {
        this.title = title;
        this.value = value;
        this.sessionBytes = sessionBytes;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).getClass();

        Modifier modifier = this.modifier;
        // changed is only checked to be a non-null Integer. The forwarded flags come from the
        // captured changedFlags with bit 0 set, then pass through updateChangedFlags. Example:
        // changedFlags 8 is sent on as 9 before that call.
        int baseFlags = this.changedFlags | 1;
        int flags = baseFlags;

        String title = this.title;
        String value = this.value;
        TunnelComponents.stats(title, value, this.sessionBytes, modifier, comp, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
