/*
 * Immutable value for a rotary scroll, holding vertical and horizontal pixel amounts, an uptime
 * timestamp and the source device id. Equality compares all four fields, and the hash combines
 * them with a multiplier of 31.
 */
package app.input;

public final class RotaryScrollEvent {
    public final float verticalScrollPixels;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final int deviceId;

    /**
     * The constructor takes deviceId before uptimeMillis, which is the opposite of the field
     * order, so watch argument order when calling it.
     */
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, int deviceId, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RotaryScrollEvent) {
            RotaryScrollEvent other = (RotaryScrollEvent) obj;
            // Floats are compared with ==, so NaN amounts never match, while 0.0 and -0.0 do.
            if (other.verticalScrollPixels == this.verticalScrollPixels && other.horizontalScrollPixels == this.horizontalScrollPixels && other.uptimeMillis == this.uptimeMillis && other.deviceId == this.deviceId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.deviceId) + ((Float.hashCode(this.verticalScrollPixels) * 31 + Float.hashCode(this.horizontalScrollPixels)) * 31 + Long.hashCode(this.uptimeMillis)) * 31;
    }

    @Override
    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ",deviceId=" + this.deviceId + ")";
    }
}
