/*
 * Stores the state and click action of one ConnectionButton call so the button can be composed
 * again from only a Composer.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.Unit;

import app.enrollment.TunnelState;
import app.ui.connection.ConnectionComponents;

/**
 * Re-invokes ConnectionButton with the captured state and click action. Bit 0 is forced on in the
 * captured flags before updateChangedFlags.
 */
public final class ConnectionStateContent implements BinaryFunction {
    /**
     * Captured when the object was made, so a replay draws this state even if a newer one exists.
     */
    public final TunnelState state;
    public final NullaryFunction onClick;
    public final int changedFlags;

    public ConnectionStateContent(TunnelState state, NullaryFunction onClick, int changedFlags) {
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        // A wrong first argument throws ClassCastException. A null or non-Integer second argument
        // throws on unboxing, and its value is otherwise ignored.
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        ConnectionComponents.ConnectionButton(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
