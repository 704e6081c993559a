package app.functional;

import app.core.Function;

public interface NullaryFunction extends Function {
    /**
     * Takes no arguments; any input must come from the implementing object.
     */
    Object get();
}
