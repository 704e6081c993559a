/*
 * Maps EnrollResponse to and from a structure of eight elements, where only addresses, server_pub
 * and endpoint are required. serialize always writes the three required fields. It writes each
 * optional field only when the value differs from the constructor's default or the format asks for
 * defaults to be encoded. deserialize collects the fields into locals in any order, records each
 * one it sees in a bit mask, and hands the mask to the EnrollResponse constructor. That
 * constructor rejects missing required fields and fills in the defaults.
 */
package app.enrollment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class EnrollResponseSerializer implements GeneratedSerializer {
    public static final EnrollResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EnrollResponseSerializer enrollResponseSerializer = new EnrollResponseSerializer();
        INSTANCE = enrollResponseSerializer;
        // The final argument is the element count, and it must equal the eight addElement calls
        // below.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.cynoren.vpn.EnrollResponse", enrollResponseSerializer, 8);
        // Each call's position sets the index used in serialize and deserialize. The flag is true
        // for elements that are optional, and those five have constructor defaults.
        classDescriptor.addElement("addresses", false);
        classDescriptor.addElement("dns", true);
        classDescriptor.addElement("server_pub", false);
        classDescriptor.addElement("endpoint", false);
        classDescriptor.addElement("mtu", true);
        classDescriptor.addElement("keepalive", true);
        classDescriptor.addElement("location", true);
        classDescriptor.addElement("country", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        EnrollResponse response = (EnrollResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(response, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Slots 0 and 1 hold the shared list serializers; the other elements are written with the
        // primitive encode methods.
        KSerializer[] childSerializers = EnrollResponse.childSerializers;
        output.encodeSerializableElement(serialDescriptor, 0, childSerializers[0], response.addresses);
        // shouldEncodeElementDefault asks the format whether default values are written. If they
        // are not, an empty dns list is left out; a non-empty one is always written.
        boolean encodeDnsDefault = output.shouldEncodeElementDefault(serialDescriptor, 1);
        List dns = response.dns;
        if (encodeDnsDefault || !Intrinsics.areEqual(dns, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDescriptor, 1, childSerializers[1], dns);
        }
        output.encodeStringElement(serialDescriptor, 2, response.serverPub);
        output.encodeStringElement(serialDescriptor, 3, response.endpoint);
        boolean encodeMtuDefault = output.shouldEncodeElementDefault(serialDescriptor, 4);
        int mtu = response.mtu;
        // For example, with defaults not encoded, an mtu of 1420 is omitted and 1280 is written.
        if (encodeMtuDefault || mtu != 1420) {
            output.encodeIntElement(serialDescriptor, 4, mtu);
        }
        boolean encodeKeepaliveDefault = output.shouldEncodeElementDefault(serialDescriptor, 5);
        int keepalive = response.keepalive;
        if (encodeKeepaliveDefault || keepalive != 25) {
            output.encodeIntElement(serialDescriptor, 5, keepalive);
        }
        boolean encodeLocationDefault = output.shouldEncodeElementDefault(serialDescriptor, 6);
        String location = response.location;
        // An empty location is treated as the default and omitted unless the format asks for
        // defaults.
        if (encodeLocationDefault || !Intrinsics.areEqual(location, "")) {
            output.encodeStringElement(serialDescriptor, 6, location);
        }
        boolean encodeCountryDefault = output.shouldEncodeElementDefault(serialDescriptor, 7);
        String country = response.country;
        // An empty country is treated as the default and omitted unless the format asks for
        // defaults.
        if (encodeCountryDefault || !Intrinsics.areEqual(country, "")) {
            output.encodeStringElement(serialDescriptor, 7, country);
        }
        output.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Must stay index-aligned with the descriptor: two string lists, two strings, two ints,
        // then two strings.
        KSerializer[] childSerializers = EnrollResponse.childSerializers;
        KSerializer addressesSerializer = childSerializers[0];
        KSerializer dnsSerializer = childSerializers[1];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{addressesSerializer, dnsSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        KSerializer[] childSerializers = EnrollResponse.childSerializers;
        int seen = 0;
        // 0 is only a placeholder here; if the key is absent, the constructor ignores it and uses
        // its own default.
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
            int index = input.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current list is passed as the previous value, so a repeated key is
                    // handed what was already decoded.
                    addresses = (List) input.decodeSerializableElement(serialDescriptor, 0, childSerializers[0], addresses);
                    seen |= 1;
                    break;
                case 1:
                    dns = (List) input.decodeSerializableElement(serialDescriptor, 1, childSerializers[1], dns);
                    seen |= 2;
                    break;
                case 2:
                    serverPub = input.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    endpoint = input.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    mtu = input.decodeIntElement(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    keepalive = input.decodeIntElement(serialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    location = input.decodeStringElement(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    country = input.decodeStringElement(serialDescriptor, 7);
                    seen |= 128;
                    break;
                default:
                    // Indices outside 0 to 7 are rejected.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDescriptor);
        // Locals for fields not in the input are still null or 0; the mask decides whether the
        // constructor throws or uses a default.
        return new EnrollResponse(seen, addresses, dns, serverPub, endpoint, mtu, keepalive, location, country);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
