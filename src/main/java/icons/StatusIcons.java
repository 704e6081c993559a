package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the back arrow's ImageVector once ComposeLambdaHolder has built it.
 */
public final class StatusIcons {
    public static ImageVector backIcon;
}
