/*
 * Gives out the single shared serializer for EnrollResponse values.
 */
package app.enrollment;

import kotlinx.serialization.KSerializer;

public final class EnrollResponseCompanion {
    public final KSerializer serializer() {
        return EnrollResponseSerializer.INSTANCE;
    }
}
