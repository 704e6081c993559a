/*
 * Captures the constructor's ten arguments, which describe one TunnelComponents.tunnelScreen call,
 * so Compose can replay it; apply2 passes them back with the composer and adjusted flags.
 */
package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.enrollment.TunnelState;

import app.enrollment.TunnelStats;

import app.functional.BinaryFunction;

import app.functional.NullaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class TunnelComposeLambda implements BinaryFunction {
    public final String country;
    public final int changedFlags;
    public final String location;
    public final String address;
    public final String error;

    /**
     * The two callbacks are handed to tunnelScreen untouched; this class never calls them.
     */
    public final NullaryFunction onToggle;
    public final NullaryFunction onSettings;
    public final TunnelState tunnelState;
    public final TunnelStats tunnelStats;
    public final long now;

    public TunnelComposeLambda(TunnelState tunnelState, TunnelStats tunnelStats, String location, String country, String address, String error, long now, NullaryFunction onToggle, NullaryFunction onSettings, int changedFlags) {
        this.tunnelState = tunnelState;
        this.tunnelStats = tunnelStats;
        // location is captured in order and is passed third to tunnelScreen.
        this.location = location;
        this.country = country;
        this.address = address;
        this.error = error;
        this.now = now;
        this.onToggle = onToggle;
        this.onSettings = onSettings;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // The incoming changed value is discarded after the Integer check. tunnelScreen gets
        // changedFlags with bit 0 set, passed through updateChangedFlags, so for example 0 becomes
        // 1 before that call.
        int flags = this.changedFlags | 1;
        // The argument order must match tunnelScreen's parameters: state, stats, location,
        // country, address, error, now, then the two callbacks.
        TunnelComponents.tunnelScreen(this.tunnelState, 
        this.tunnelStats, 
        this.location, 
        this.country, 
        this.address, 
        this.error, 
        this.now, 
        this.onToggle, 
        this.onSettings, 
        comp, 
        RecomposeScopeImplKt.updateChangedFlags(flags));
        
        return Unit.INSTANCE;
    }
}
