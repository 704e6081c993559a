package app.ui.settings;

/**
 * Accent and surface colours of the dark theme, as packed Compose colours (sRGB argb << 32).
 */
public final class Palette {
    public static final long muted = 0xFF8A91A000000000L;
    public static final long accent = 0xFF2EC4B600000000L;
    public static final long onAccent = 0xFF06201D00000000L;
    public static final long accentLight = 0xFF7FE3D800000000L;
    public static final long surfaceLight = 0xFF2A2F3A00000000L;
    public static final long surfaceDark = 0xFF14171D00000000L;
}
