package app.enrollment;

public final class EnrollRequest {
    public static final EnrollRequestCompanion Companion = new EnrollRequestCompanion();
    public final String pubKey;
    public final String name;

    /**
     * Used by the serializer. seen must have bits 0 and 1 set; for example, seen = 2 fails for a
     * missing pubKey.
     */
    public EnrollRequest(String pubKey, int seen, String name) {
        // both fields are required
        if (3 != (seen & 3)) {
            V1.f_2.c(seen, 3, EnrollRequestSerializer.INSTANCE.d());
            throw null;
        }
        this.pubKey = pubKey;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollRequest)) {
            return false;
        }
        EnrollRequest enrollRequest = (EnrollRequest) obj;
        if (!A1.i_2.a(this.pubKey, enrollRequest.pubKey) || !A1.i_2.a(this.name, enrollRequest.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() + (this.pubKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EnrollRequest(pubKey=" + this.pubKey + ", name=" + this.name + ")";
    }

    /**
     * Direct constructor for building a request. It skips the seen-mask check.
     */
    public EnrollRequest(String pubKey, String name) {
        A1.i_2.e(name, "name");
        this.pubKey = pubKey;
        this.name = name;
    }
}
