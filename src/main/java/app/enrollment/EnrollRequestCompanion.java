/*
 * Gives out the single shared serializer for EnrollRequest values.
 */
package app.enrollment;

import kotlinx.serialization.KSerializer;

public final class EnrollRequestCompanion {
    public final KSerializer serializer() {
        return EnrollRequestSerializer.INSTANCE;
    }
}
