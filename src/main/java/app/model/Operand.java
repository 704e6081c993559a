package app.model;

/**
 * The typed argument of QuaternaryFunction.
 */
public final class Operand {
}
