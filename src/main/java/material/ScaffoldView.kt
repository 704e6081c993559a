package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/** material3's Scaffold for Java, which cannot call it under its mangled name. */
object ScaffoldView {
    @Composable
    @JvmStatic
    fun scaffold(content: @Composable (PaddingValues) -> Unit) = Scaffold(content = content)
}
