package app.enrollment;

public final class KeyExchangeContinuation extends s1.c_2 {
    public Object result;
    public int label;
    public final EnrollmentApi owner;

    public KeyExchangeContinuation(EnrollmentApi enrollmentApi, q1.d_2 continuation) {
        super(continuation);
        this.owner = enrollmentApi;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so readConfig continues with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.readConfig(null, this);
        if (outcome == r1.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A result that did not suspend is wrapped before it is returned.
        return new m1.i_2(outcome);
    }
}
