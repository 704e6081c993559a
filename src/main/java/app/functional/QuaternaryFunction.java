/*
 * Exposes a four-argument apply as Kotlin's Function4.
 */
package app.functional;

import kotlin.jvm.functions.Function4;
import app.model.Operand;

public interface QuaternaryFunction extends Function4 {
    Object apply(Object x, Operand d, Object y, Object z);

    @Override
    default Object invoke(Object x, Object d, Object y, Object z) {
        // Throws ClassCastException unless d is an Operand or null.
        return apply(x, (Operand) d, y, z);
    }
}
