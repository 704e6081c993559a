package app.functional;

import app.core.Function;

public interface BinaryFunction extends Function {
    /**
     * Named apply2 rather than apply, so callers must use this name.
     */
    Object apply2(Object x, Object y);
}
