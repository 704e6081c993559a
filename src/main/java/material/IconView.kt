package material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** material3's Icon for Java, which cannot call it under its mangled name. */
object IconView {
    @Composable
    @JvmStatic
    @JvmName("icon")
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color) =
        Icon(imageVector, contentDescription, modifier ?: Modifier, tint)
}
