/*
 * Adapts a one-argument apply to Kotlin's Function1 through invoke.
 */
package app.functional;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1 {
    Object apply(Object x);

    @Override
    default Object invoke(Object x) {
        return apply(x);
    }
}
