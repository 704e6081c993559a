/*
 * Holds the base64 public key and device name sent in an enrollment request. The serializer uses
 * the mask-checking constructor, and direct callers use the two-argument one. Equality and hashing
 * cover both fields.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class EnrollRequest {
    public static final EnrollRequestCompanion Companion = new EnrollRequestCompanion();
    public final String pubKey;
    public final String name;

    /**
     * Bit 1 of seen marks pubKey and bit 2 marks name. For example, seen = 1 fails the check,
     * because 1 & 3 is 1, not 3, and a missing-field exception is thrown for name.
     */
    public EnrollRequest(String pubKey, int seen, String name) {
        // both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, EnrollRequestSerializer.INSTANCE.getDescriptor());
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
        if (!Intrinsics.areEqual(this.pubKey, enrollRequest.pubKey) || !Intrinsics.areEqual(this.name, enrollRequest.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual multiplier of 31, so requests that are equal hash
        // equally.
        return this.name.hashCode() + (this.pubKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EnrollRequest(pubKey=" + this.pubKey + ", name=" + this.name + ")";
    }

    public EnrollRequest(String pubKey, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.pubKey = pubKey;
        this.name = name;
    }
}
