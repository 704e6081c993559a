/*
 * Sends a callback the opposite of a stored checked value each time get() runs.
 */
package app.ui.settings;

import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import kotlin.Unit;

public final class BooleanToggleAction implements NullaryFunction {
    public final UnaryFunction callback;
    public final boolean checked;

    public BooleanToggleAction(UnaryFunction callback, boolean checked) {
        this.callback = callback;
        this.checked = checked;
    }

    @Override
    public final Object get() {
        // The flip uses the captured value, so calling get() twice sends the same result both
        // times.
        Boolean toggled = !this.checked;
        this.callback.apply(toggled);
        return Unit.INSTANCE;
    }
}
