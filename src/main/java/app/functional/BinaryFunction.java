/*
 * Adapts a two-argument Java method to Kotlin's Function2 by routing invoke to apply2.
 */
package app.functional;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
    Object apply2(Object x, Object y);

    @Override
    default Object invoke(Object x, Object y) {
        return apply2(x, y);
    }
}
