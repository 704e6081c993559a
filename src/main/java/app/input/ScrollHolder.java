/*
 * Compose modifier node that receives rotary scroll events. Both handlers return false, so neither
 * phase consumes an event and it keeps moving to other nodes.
 */
package app.input;

import app.functional.UnaryFunction;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.rotary.RotaryInputModifierNode;
import androidx.compose.ui.input.rotary.RotaryScrollEvent;

// Input node that holds two event callbacks.
public final class ScrollHolder extends Modifier.Node implements RotaryInputModifierNode {
    public UnaryFunction onEvent;
    public UnaryFunction onPreEvent;

    @Override
    public final boolean onRotaryScrollEvent(RotaryScrollEvent event) {
        return false;
    }

    @Override
    public final boolean onPreRotaryScrollEvent(RotaryScrollEvent event) {
        return false;
    }
}
