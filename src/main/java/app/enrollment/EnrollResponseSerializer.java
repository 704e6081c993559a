package app.enrollment;

import java.util.List;

/**
 * Serializer for EnrollResponse. Element indices 0 to 7 must agree with the descriptor
 * registration order, the childSerializers array and the seen bits checked in the EnrollResponse
 * constructor.
 */
public final class EnrollResponseSerializer implements V1.d_2 {
    public static final EnrollResponseSerializer INSTANCE;
    private static final T1.d_2 descriptor;

    static {
        EnrollResponseSerializer enrollResponseSerializer = new EnrollResponseSerializer();
        INSTANCE = enrollResponseSerializer;
        // The count 8 must match the eight l(...) calls below. The flag is true on exactly the
        // elements that the EnrollResponse constructor fills with defaults.
        V1.h_2 classDescriptor = new V1.h_2("com.cynoren.vpn.EnrollResponse", enrollResponseSerializer, 8);
        classDescriptor.l("addresses", false);
        classDescriptor.l("dns", true);
        classDescriptor.l("server_pub", false);
        classDescriptor.l("endpoint", false);
        classDescriptor.l("mtu", true);
        classDescriptor.l("keepalive", true);
        classDescriptor.l("location", true);
        classDescriptor.l("country", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void a(X1.o_2 encoder, Object value) {
        EnrollResponse response = (EnrollResponse) value;
        A1.i_2.e(encoder, "encoder");
        A1.i_2.e(response, "value");
        T1.d_2 serialDescriptor = descriptor;
        X1.o_2 output = encoder.a(serialDescriptor);
        S1.a_2[] childSerializers = EnrollResponse.childSerializers;
        output.d(serialDescriptor, 0, childSerializers[0], response.addresses);
        // Optional elements are written only when the format asks for defaults or the value
        // differs from the constructor default. Both sides must use the same default values.
        boolean shouldEncodeElementDefault = output.k(serialDescriptor);
        List dns = response.dns;
        if (shouldEncodeElementDefault || !A1.i_2.a(dns, n1.s_2.h)) {
            output.d(serialDescriptor, 1, childSerializers[1], dns);
        }
        output.g(serialDescriptor, 2, response.serverPub);
        output.g(serialDescriptor, 3, response.endpoint);
        boolean shouldEncodeElementDefault2 = output.k(serialDescriptor);
        int mtu = response.mtu;
        // 1420 here and 25 below mirror the defaults in EnrollResponse. If only one side changes,
        // a value equal to the old default is dropped on encode and decodes to the new one.
        if (shouldEncodeElementDefault2 || mtu != 1420) {
            output.b(serialDescriptor, 4);
            output.c(mtu);
        }
        boolean shouldEncodeElementDefault3 = output.k(serialDescriptor);
        int keepalive = response.keepalive;
        if (shouldEncodeElementDefault3 || keepalive != 25) {
            output.b(serialDescriptor, 5);
            output.c(keepalive);
        }
        boolean shouldEncodeElementDefault4 = output.k(serialDescriptor);
        String location = response.location;
        if (shouldEncodeElementDefault4 || !A1.i_2.a(location, "")) {
            output.g(serialDescriptor, 6, location);
        }
        boolean shouldEncodeElementDefault5 = output.k(serialDescriptor);
        String country = response.country;
        if (shouldEncodeElementDefault5 || !A1.i_2.a(country, "")) {
            output.g(serialDescriptor, 7, country);
        }
        output.h(serialDescriptor);
    }

    @Override
    public final S1.a_2[] b() {
        S1.a_2[] childSerializers = EnrollResponse.childSerializers;
        S1.a_2 addressesSerializer = childSerializers[0];
        S1.a_2 dnsSerializer = childSerializers[1];
        V1.j_2 stringSerializer = V1.j_2.a;
        V1.e_2 intSerializer = V1.e_2.a;
        return new S1.a_2[]{addressesSerializer, dnsSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object c(X1.n_2 decoder) {
        A1.i_2.e(decoder, "decoder");
        T1.d_2 serialDescriptor = descriptor;
        X1.n_2 input = decoder.a(serialDescriptor);
        S1.a_2[] childSerializers = EnrollResponse.childSerializers;
        // Bit n of seen records that element n was read. EnrollResponse uses it to apply defaults
        // and to reject missing required elements.
        int seen = 0;
        int mtu = 0;
        int keepalive = 0;
        List addresses = null;
        List dns = null;
        String serverPub = null;
        String endpoint = null;
        String location = null;
        String country = null;
        boolean reading = true;
        while (reading) {
            int index = input.b(serialDescriptor);
            switch (index) {
                // -1 means there are no more elements in the input.
                case -1:
                    reading = false;
                    break;
                case 0:
                    addresses = (List) input.e(serialDescriptor, 0, childSerializers[0], addresses);
                    seen |= 1;
                    break;
                case 1:
                    dns = (List) input.e(serialDescriptor, 1, childSerializers[1], dns);
                    seen |= 2;
                    break;
                case 2:
                    serverPub = input.i(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    endpoint = input.i(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    mtu = input.d(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    keepalive = input.d(serialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    location = input.i(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    country = input.i(serialDescriptor, 7);
                    seen |= 128;
                    break;
                default:
                    // An index outside 0 to 7 is rejected, not skipped.
                    throw new S1.d_2(index);
            }
        }
        // Ends the structure before the object is built from whatever was read.
        input.j(serialDescriptor);
        return new EnrollResponse(seen, addresses, dns, serverPub, endpoint, mtu, keepalive, location, country);
    }

    @Override
    public final T1.d_2 d() {
        return descriptor;
    }
}
