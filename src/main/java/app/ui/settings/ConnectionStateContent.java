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
    public final TunnelState state;
    public final NullaryFunction onClick;
    public final int changedFlags;

    public ConnectionStateContent(TunnelState tunnelState, NullaryFunction nullaryFunction, int i) {
        this.state = tunnelState;
        this.onClick = nullaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        ConnectionComponents.ConnectionButton(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
