/*
 * Maps EnrollRequest to and from a structure with two required elements, where the pubKey field
 * goes under the key "pub". serialize writes both strings in element order. deserialize reads
 * elements in whatever order the decoder gives them and sets one bit per field it sees. It then
 * passes that mask to the EnrollRequest constructor, which throws if either field was missing.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class EnrollRequestSerializer implements GeneratedSerializer {
    public static final EnrollRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EnrollRequestSerializer enrollRequestSerializer = new EnrollRequestSerializer();
        INSTANCE = enrollRequestSerializer;
        // The final argument is the element count, and it must match the two addElement calls
        // below.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.cynoren.vpn.Enrollment.EnrollRequest", enrollRequestSerializer, 2);
        // false marks the element as required. The order of these calls fixes the indices, 0 for
        // pub and 1 for name, that serialize and deserialize rely on.
        classDescriptor.addElement("pub", false);
        classDescriptor.addElement("name", false);
        descriptor = classDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        EnrollRequest request = (EnrollRequest) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(request, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        output.encodeStringElement(serialDescriptor, 0, request.pubKey);
        output.encodeStringElement(serialDescriptor, 1, request.name);
        output.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String pubKey = null;
        int seen = 0;
        String name = null;
        while (reading) {
            // -1 signals the end of the structure; the other values are element indices fixed by
            // the descriptor.
            int index = input.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // If a key repeats, the later value overwrites the earlier one and the bit is just
                // set again.
                pubKey = input.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0 or 1 is rejected here.
                    throw new UnknownFieldException(index);
                }
                name = input.decodeStringElement(serialDescriptor, 1);
                seen |= 2;
            }
        }
        input.endStructure(serialDescriptor);
        // Fields absent from the input are still null here, so the constructor's mask check throws
        // for them instead of building a partial request.
        return new EnrollRequest(pubKey, seen, name);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the library default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
