package material

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** material3's filter chip colours for Java, which cannot call them under their mangled name. */
object ChipColors {
    @Composable
    @JvmStatic
    @JvmName("filterChipColors")
    fun filterChipColors(labelColor: Color, selectedContainerColor: Color, selectedLabelColor: Color): SelectableChipColors =
        FilterChipDefaults.filterChipColors(
            labelColor = labelColor, selectedContainerColor = selectedContainerColor, selectedLabelColor = selectedLabelColor
        )
}
