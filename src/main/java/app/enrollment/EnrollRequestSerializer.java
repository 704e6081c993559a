package app.enrollment;

/**
 * Same pattern as EnrollResponseSerializer, with two required elements, pub and name. Both are
 * always encoded.
 */
public final class EnrollRequestSerializer implements V1.d_2 {
    public static final EnrollRequestSerializer INSTANCE;
    private static final T1.d_2 descriptor;

    static {
        EnrollRequestSerializer enrollRequestSerializer = new EnrollRequestSerializer();
        INSTANCE = enrollRequestSerializer;
        V1.h_2 classDescriptor = new V1.h_2("com.cynoren.vpn.Enrollment.EnrollRequest", enrollRequestSerializer, 2);
        classDescriptor.l("pub", false);
        classDescriptor.l("name", false);
        descriptor = classDescriptor;
    }

    @Override
    public final void a(X1.o_2 encoder, Object value) {
        EnrollRequest request = (EnrollRequest) value;
        A1.i_2.e(encoder, "encoder");
        A1.i_2.e(request, "value");
        T1.d_2 serialDescriptor = descriptor;
        X1.o_2 output = encoder.a(serialDescriptor);
        output.g(serialDescriptor, 0, request.pubKey);
        output.g(serialDescriptor, 1, request.name);
        output.h(serialDescriptor);
    }

    @Override
    public final S1.a_2[] b() {
        V1.j_2 stringSerializer = V1.j_2.a;
        return new S1.a_2[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object c(X1.n_2 decoder) {
        A1.i_2.e(decoder, "decoder");
        T1.d_2 serialDescriptor = descriptor;
        X1.n_2 input = decoder.a(serialDescriptor);
        boolean reading = true;
        String pubKey = null;
        int seen = 0;
        String name = null;
        while (reading) {
            int index = input.b(serialDescriptor);
            // -1 ends the element list. Any index other than 0 or 1 throws.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                pubKey = input.i(serialDescriptor, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    throw new S1.d_2(index);
                }
                name = input.i(serialDescriptor, 1);
                seen |= 2;
            }
        }
        input.j(serialDescriptor);
        // Argument order is pubKey, then the seen mask, then name.
        return new EnrollRequest(pubKey, seen, name);
    }

    @Override
    public final T1.d_2 d() {
        return descriptor;
    }
}
