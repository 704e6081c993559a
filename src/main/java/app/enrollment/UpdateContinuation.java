package app.enrollment;

public final class UpdateContinuation extends s1.c_2 {
    public final TunnelManager owner;

    public Object result;

    public int label;

    public UpdateContinuation(TunnelManager tunnelManager, q1.d_2 continuation) {
        super(continuation);
        this.owner = tunnelManager;
    }

    @Override
    public final Object n(Object value) {
        this.result = value;
        // Sets the top bit of label and keeps its lower bits before re-entering startTunnel with
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        Object tunnelResult = this.owner.startTunnel(null, null, this);
        // The suspension marker passes through unchanged; any other result is wrapped in m1.i_2.
        return tunnelResult == r1.a_2.COROUTINE_SUSPENDED ? tunnelResult : new m1.i_2(tunnelResult);
    }
}
