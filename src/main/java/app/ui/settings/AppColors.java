package app.ui.settings;

/**
 * Text and state colours of the dark theme, as packed Compose colours (sRGB argb << 32).
 */
public final class AppColors {
    public static final long textDefault = 0xFFE8EAF000000000L;
    public static final long onSurface = 0xFFB4BAC800000000L;
    public static final long background = 0xFF262B3500000000L;
    public static final long connecting = 0xFFF5B94200000000L;
    public static final long connected = 0xFF3DDC8400000000L;
    public static final long warning = 0xFFFF6B6B00000000L;
}
