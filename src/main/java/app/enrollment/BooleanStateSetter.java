/*
 * Sets a Compose MutableState to false when mode is 0 and to true for any other mode, returning
 * Unit, so one class can serve as either a clear callback or a set callback.
 */
package app.enrollment;

import androidx.compose.runtime.MutableState;
import app.functional.NullaryFunction;
import kotlin.Unit;

public final class BooleanStateSetter implements NullaryFunction {
    public final int mode;
    public final MutableState state;

    public BooleanStateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
