package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShape by a dp radius for Java, which cannot call it under its mangled name. */
object RoundedShapes {
    @JvmStatic @JvmName("rounded")
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
}
