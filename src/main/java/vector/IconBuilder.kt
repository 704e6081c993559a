/*
 * Builds 24 dp icon ImageVectors for Java through a wrapped ImageVector.Builder. Callers add paths
 * through the companion's addPath, then call build.
 */
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A 24 dp material icon's ImageVector.Builder for Java, which cannot call its constructor. */
class IconBuilder(name: String, autoMirror: Boolean) {
    /**
     * The 24 by 24 viewport matches the 24 dp size, so each path unit is one dp.
     */
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: IconBuilder, nodes: List<PathNode>, fill: Brush) {
            // The companion can reach the private builder that Java cannot.
            builder.builder.addPath(nodes, fill = fill)
        }
    }
}
