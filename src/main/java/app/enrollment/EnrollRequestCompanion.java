package app.enrollment;

public final class EnrollRequestCompanion {
    /**
     * Returns the single shared serializer for EnrollRequest.
     */
    public final S1.a_2 serializer() {
        return EnrollRequestSerializer.INSTANCE;
    }
}
