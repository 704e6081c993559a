/*
 * Holds the decoded enrollment reply: the tunnel addresses and DNS servers, the server public key
 * and endpoint, the MTU and keepalive values, and location and country strings. The mask-checking
 * constructor fills each absent optional field with a fixed default. EnrollResponseSerializer
 * relies on those same defaults when it decides which fields it may omit. Equality, hashing and
 * toString cover all eight fields.
 */
package app.enrollment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class EnrollResponse {
    public static final EnrollResponseCompanion Companion = new EnrollResponseCompanion();
    /**
     * Indexed like the descriptor's elements. Only the two list elements need their own
     * serializers, and the other slots stay null.
     */
    public static final KSerializer[] childSerializers;
    public final List addresses;
    public final List dns;
    public final String country;
    public final String endpoint;
    public final int keepalive;
    public final String location;
    public final int mtu;
    public final String serverPub;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        childSerializers = new KSerializer[]{new ArrayListSerializer(stringSerializer), new ArrayListSerializer(stringSerializer), null, null, null, null, null, null};
    }

    /**
     * Bits in seen: 1 addresses, 2 dns, 4 server_pub, 8 endpoint, 16 mtu, 32 keepalive, 64
     * location, 128 country. For example, seen = 29 (1+4+8+16) keeps the given mtu, and dns,
     * keepalive, location and country get their defaults.
     */
    public EnrollResponse(int seen, List addresses, List dns, String serverPub, String endpoint, int mtu, int keepalive, String location, String country) {
        // addresses, server_pub and endpoint are required
        if (13 != (seen & 13)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 13, EnrollResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.addresses = addresses;
        if ((seen & 2) == 0) {
            this.dns = CollectionsKt.emptyList();
        } else {
            this.dns = dns;
        }
        this.serverPub = serverPub;
        this.endpoint = endpoint;
        if ((seen & 16) == 0) {
            // Used when the reply has no mtu; the serializer treats the same value as the default
            // when encoding.
            this.mtu = 1420;
        } else {
            this.mtu = mtu;
        }
        if ((seen & 32) == 0) {
            // Used when the reply has no keepalive; the serializer treats the same value as the
            // default when encoding.
            this.keepalive = 25;
        } else {
            this.keepalive = keepalive;
        }
        if ((seen & 64) == 0) {
            this.location = "";
        } else {
            this.location = location;
        }
        if ((seen & 128) == 0) {
            this.country = "";
        } else {
            this.country = country;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollResponse)) {
            return false;
        }
        EnrollResponse enrollResponse = (EnrollResponse) obj;
        if (!Intrinsics.areEqual(this.addresses, enrollResponse.addresses) || !Intrinsics.areEqual(this.dns, enrollResponse.dns) || !Intrinsics.areEqual(this.serverPub, enrollResponse.serverPub) || !Intrinsics.areEqual(this.endpoint, enrollResponse.endpoint) || this.mtu != enrollResponse.mtu || this.keepalive != enrollResponse.keepalive || !Intrinsics.areEqual(this.location, enrollResponse.location) || !Intrinsics.areEqual(this.country, enrollResponse.country)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in declaration order, each step multiplied by 31.
        return this.country.hashCode() + ((this.location.hashCode() + ((((this.endpoint.hashCode() + ((this.serverPub.hashCode() + ((this.dns.hashCode() + (this.addresses.hashCode() * 31)) * 31)) * 31)) * 31 + this.mtu) * 31 + this.keepalive) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EnrollResponse(addresses=" + this.addresses + ", dns=" + this.dns + ", server_pub=" + this.serverPub + ", endpoint=" + this.endpoint + ", mtu=" + this.mtu + ", keepalive=" + this.keepalive + ", location=" + this.location + ", country=" + this.country + ")";
    }
}
