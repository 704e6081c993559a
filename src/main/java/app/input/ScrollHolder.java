package app.input;

import P.k_2;

import n0.l_2;

// Input node that holds two event callbacks.
public final class ScrollHolder extends k_2 implements l_2 {
    /**
     * Both callbacks are assigned from outside; this class never calls them.
     */
    public z1.c_2 first;
    public z1.c_2 second;
}
