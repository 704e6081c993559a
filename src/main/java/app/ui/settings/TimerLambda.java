package app.ui.settings;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import core.UnitValue;

import runtime.ComposeUtils;
import runtime.UiComposer;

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
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) changed).intValue();

        long duration = this.duration;
        // Bit 0 is always set before updateChangedFlags.
        int baseFlags = this.kind | 1;
        int flags = ComposeUtils.updateChangedFlags(baseFlags);

        long timestamp = this.timestamp;
        TunnelComponents.timer(this.message, duration, timestamp, composer2, flags);

        return UnitValue.INSTANCE;
    }
}
