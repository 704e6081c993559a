/*
 * Keeps the arguments of one TunnelComponents.tunnelState call so Compose can replay it; apply2
 * casts the composer, unboxes changed only as a check, and forwards the captured strings and
 * state.
 */
package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.enrollment.TunnelState;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes tunnelState with captured arguments. The location comes first, and the constructor
 * takes it first too.
 */
public final class TunnelStateLambda implements BinaryFunction {
    public final int changedFlags;
    public final String location;
    /**
     * The state is passed fourth, after the three strings, matching the tunnelState call in
     * TunnelScreen.
     */
    public final TunnelState state;
    public final String country;
    public final String address;

    public TunnelStateLambda(String location, String country, String address, TunnelState state, int changedFlags) {
        this.location = location;
        this.country = country;
        this.address = address;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override 
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        TunnelState tunnelState = this.state;
        // Bit 0 is forced on in the flags handed to updateChangedFlags, so for example
        // changedFlags 2 becomes 3; a null or non-Integer changed throws before this line.
        int baseFlags = this.changedFlags | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(baseFlags);
        String location = this.location;
        TunnelComponents.tunnelState(location, this.country, this.address, tunnelState, comp, flags);

        return Unit.INSTANCE;
    }
}
