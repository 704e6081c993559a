/*
 * Passes Compose colours between Java and Kotlin, where Java holds each colour as a packed long.
 * Black, Transparent and Unspecified are ready-made longs.
 */
package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color as ComposeColor

/** Colour helpers for Java, which sees a Compose Color as its packed long. */
object Color {
    const val Black: Long = -0x100000000000000L
    const val Transparent: Long = 0L
    const val Unspecified: Long = 16L

    /**
     * Each long is reinterpreted as a ULong to build a Color, for example listOf(Color.Black,
     * Color.Transparent).
     */
    @JvmStatic
    fun listOf(vararg colors: Long): List<ComposeColor> = colors.map { ComposeColor(it.toULong()) }

    @JvmStatic @JvmName("copyAlpha")
    fun copyAlpha(alpha: Float, color: ComposeColor): ComposeColor = color.copy(alpha = alpha)

    @JvmStatic @JvmName("solid")
    fun solid(color: ComposeColor): Brush = SolidColor(color)
}
