/*
 * Adapts a three-argument apply to Kotlin's Function3 so invoke calls it unchanged.
 */
package app.functional;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction extends Function3 {
    Object apply(Object x, Object y, Object z);

    @Override
    default Object invoke(Object x, Object y, Object z) {
        return apply(x, y, z);
    }
}
