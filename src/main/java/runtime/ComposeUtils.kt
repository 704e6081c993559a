package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Java's way to Compose's node Updater, whose members are not callable from Java. */
object ComposeUtils {
    /** Sets value on the current node through block when it differs from the remembered one. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
