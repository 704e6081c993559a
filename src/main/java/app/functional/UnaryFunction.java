package app.functional;

import app.core.Function;

public interface UnaryFunction extends Function {
    /**
     * Single-argument form; both the argument and the result are untyped Objects.
     */
    Object apply(Object x);
}
