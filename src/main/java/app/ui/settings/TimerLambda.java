package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes timer with the captured message, duration and timestamp.
 */
public final class TimerLambda implements BinaryFunction {
    public final String message;
    public final long duration;
    public final long timestamp;
    public final int kind;

    public TimerLambda(String message, long duration, long timestamp, int kind) {
        this.message = message;
        this.duration = duration;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();

        long duration = this.duration;
        // Bit 0 is always set before updateChangedFlags.
        int baseFlags = this.kind | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(baseFlags);

        long timestamp = this.timestamp;
        TunnelComponents.timer(this.message, duration, timestamp, composer2, flags);

        return Unit.INSTANCE;
    }
}
