package app.enrollment;

public final class EnrollResponseCompanion {
    /**
     * Returns the shared singleton; no serializer is created per call.
     */
    public final S1.a_2 serializer() {
        return EnrollResponseSerializer.INSTANCE;
    }
}
