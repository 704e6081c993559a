package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.enrollment.TunnelState;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes tunnelState with captured arguments. The header comes first, although the constructor
 * takes it first too.
 */
public final class TunnelStateLambda implements BinaryFunction {
    public final int flags;
    public final String header;
    public final TunnelState state;
    public final String subtitle;
    public final String title;

    public TunnelStateLambda(String header, String subtitle, String title, TunnelState state, int flags) {
        this.header = header;
        this.subtitle = subtitle;
        this.title = title;
        this.state = state;
        this.flags = flags;
    }

    @Override 
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        TunnelState tunnelState = this.state;
        // Bit 0 is always set before updateChangedFlags.
        int baseFlags = this.flags | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(baseFlags);
        String header = this.header;
        TunnelComponents.tunnelState(header, this.subtitle, this.title, tunnelState, comp, flags);

        return Unit.INSTANCE;
    }
}
