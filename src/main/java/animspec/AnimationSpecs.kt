/*
 * Builds a float animation spec that runs a linear tween of the given length forever, either
 * bouncing back and forth or jumping back to the start on each cycle.
 */
package animspec

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

/** infiniteRepeatable for Java, which cannot call it under its mangled name. */
object AnimationSpecs {
    @JvmStatic
    fun repeating(durationMillis: Int, reverse: Boolean): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(tween(durationMillis, easing = LinearEasing), if (reverse) RepeatMode.Reverse else RepeatMode.Restart)
}
