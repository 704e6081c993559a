/*
 * Forwards Java calls to Compose's padding, size, background and click Modifier extensions. Each
 * method chains onto the modifier passed in, except width, which starts from a bare Modifier.
 */
package modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The Modifier factories Java cannot call under their mangled names; sizes are in dp. */
object Modifiers {
    @JvmStatic @JvmName("padding")
    fun padding(modifier: Modifier, all: Dp) = modifier.padding(all)

    @JvmStatic @JvmName("padding")
    fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)

    /** A set bit 1, 2 or 4 of mask leaves start, top or end at 0 dp; bottom is 0 dp. */
    @JvmStatic @JvmName("padding")
    fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, mask: Int) = modifier.padding(
        if (mask and 1 != 0) 0.dp else start, if (mask and 2 != 0) 0.dp else top, if (mask and 4 != 0) 0.dp else end, 0.dp
    )

    @JvmStatic @JvmName("height")
    fun height(modifier: Modifier, height: Dp) = modifier.height(height)

    /**
     * This starts a new chain, so it cannot extend an existing modifier.
     */
    @JvmStatic @JvmName("width")
    fun width(width: Dp) = Modifier.width(width)

    @JvmStatic @JvmName("size")
    fun size(modifier: Modifier, size: Dp) = modifier.size(size)

    @JvmStatic @JvmName("background")
    fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)
}
