package app.ui.settings;

import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import kotlin.Unit;

public final class BooleanToggleAction implements NullaryFunction {
    public final UnaryFunction callback;
    public final boolean enabled;

    public BooleanToggleAction(UnaryFunction unaryFunction, boolean z) {
        this.callback = unaryFunction;
        this.enabled = z;
    }

    @Override
    public final Object get() {
        // Passes the opposite of the captured value, so each click flips it.
        Boolean z = !this.enabled;
        this.callback.apply(z);
        return Unit.INSTANCE;
    }
}
