package app.functional;

import app.core.Function;

public interface TernaryFunction extends Function {
    /**
     * Three untyped arguments, passed in the order x, y, z.
     */
    Object apply(Object x, Object y, Object z);
}
