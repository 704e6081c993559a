/*
 * Stores one timer call's arguments for Compose to replay; apply2 forwards them unchanged together
 * with the composer and adjusted flags.
 */
package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes timer with the captured message, since and now.
 */
public final class TimerLambda implements BinaryFunction {
    public final String message;
    /**
     * since and now reach timer exactly as given; no elapsed time is computed here.
     */
    public final long since;
    public final long now;
    public final int changedFlags;

    public TimerLambda(String message, long since, long now, int changedFlags) {
        this.message = message;
        this.since = since;
        this.now = now;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        long since = this.since;
        // changed is unboxed only as a check. The flags come from changedFlags with bit 0 set (for
        // example, 4 becomes 5), then pass through updateChangedFlags.
        int baseFlags = this.changedFlags | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(baseFlags);

        long now = this.now;
        TunnelComponents.timer(this.message, since, now, comp, flags);

        return Unit.INSTANCE;
    }
}
