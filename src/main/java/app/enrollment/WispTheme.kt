/*
 * Picks a dark colour scheme for MaterialTheme: the wallpaper-based scheme when dynamicColor is
 * set on SDK 31 or higher, otherwise a fixed scheme built from Palette and AppColors.
 */
package app.enrollment

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.settings.AppColors
import app.ui.settings.Palette

/** The app's dark MaterialTheme; with dynamicColor on Android 12 and up, the wallpaper's colours. */
@Composable
fun WispTheme(dynamicColor: Boolean, content: @Composable () -> Unit) {
    // SDK 31 is Android 12; on lower versions dynamicColor is ignored and the fixed palette
    // applies.
    val colors = if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
        dynamicDarkColorScheme(LocalContext.current)
    } else {
        // The packed longs are converted with toULong because Color's constructor takes the packed
        // value as a ULong.
        darkColorScheme(
            primary = Color(Palette.accent.toULong()),
            onPrimary = Color(Palette.onAccent.toULong()),
            background = Color(Palette.surfaceDark.toULong()),
            onBackground = Color(AppColors.textDefault.toULong()),
            surface = Color(Palette.surfaceDark.toULong()),
            onSurface = Color(AppColors.textDefault.toULong()),
            surfaceContainerHighest = Color(AppColors.background.toULong()),
            onSurfaceVariant = Color(AppColors.onSurface.toULong())
        )
    }
    MaterialTheme(colorScheme = colors, content = content)
}
