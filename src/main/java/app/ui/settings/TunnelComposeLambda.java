package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.enrollment.TunnelState;

import app.enrollment.TunnelStats;

import app.functional.BinaryFunction;

import app.functional.NullaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Captures the arguments of a tunnelScreen call so it can be re-invoked later with a new composer.
 */
public final class TunnelComposeLambda implements BinaryFunction {
    public final String summary;
    public final int kind;
    public final String payload;
    public final String onTitle;
    public final String onSubtitle;

    public final NullaryFunction timerStart;
    public final NullaryFunction timerEnd;
    public final TunnelState tunnelState;
    public final TunnelStats tunnelStats;
    public final long elapsed;

    public TunnelComposeLambda(TunnelState tunnelState, TunnelStats tunnelStats, String configName, String summary, String onTitle, String onSubtitle, long elapsed, NullaryFunction timerStart, NullaryFunction timerEnd, int flags) {
        this.tunnelState = tunnelState;
        this.tunnelStats = tunnelStats;
        // configName is stored in payload and is passed third to tunnelScreen.
        this.payload = configName;
        this.summary = summary;
        this.onTitle = onTitle;
        this.onSubtitle = onSubtitle;
        this.elapsed = elapsed;
        this.timerStart = timerStart;
        this.timerEnd = timerEnd;
        this.kind = flags;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is always set on the captured flags before they go through updateChangedFlags.
        int flags = this.kind | 1;
        TunnelComponents.tunnelScreen(this.tunnelState, 
        this.tunnelStats, 
        this.payload, 
        this.summary, 
        this.onTitle, 
        this.onSubtitle, 
        this.elapsed, 
        this.timerStart, 
        this.timerEnd, 
        comp, 
        RecomposeScopeImplKt.updateChangedFlags(flags));
        
        return Unit.INSTANCE;
    }
}
