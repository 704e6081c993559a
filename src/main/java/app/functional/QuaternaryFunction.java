package app.functional;

import app.core.Function;
import app.model.Operand;

public interface QuaternaryFunction extends Function {
    /**
     * Only the second argument is typed; Operand sits between x and y.
     */
    Object apply(Object x, Operand d, Object y, Object z);
}
