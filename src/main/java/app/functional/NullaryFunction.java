/*
 * Lets a lambda implementing get serve as Kotlin's Function0 via invoke.
 */
package app.functional;

import kotlin.jvm.functions.Function0;

public interface NullaryFunction extends Function0 {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
