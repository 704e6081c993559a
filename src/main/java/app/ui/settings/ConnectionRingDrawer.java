package app.ui.settings;

import D.c1_2;

import W.I_2;
import W.S_2;

import app.enrollment.TunnelState;

import java.util.List;

import m.C_2;

/** Draws the connection button on a Canvas: glow, ring, disc and power symbol. */
public final class ConnectionRingDrawer implements z1.c_2 {
    public final TunnelState state;
    public final long tint;
    public final c1_2 connectingProgress;
    public final c1_2 connectedProgress;

    public ConnectionRingDrawer(TunnelState tunnelState, long j, C_2 connecting, C_2 connected) {
        this.state = tunnelState;
        this.tint = j;
        this.connectingProgress = connecting;
        this.connectedProgress = connected;
    }

    @Override
    public final Object j(Object obj) {
        Y.d_2 drawScope = (Y.d_2) obj;
        A1.i_2.e(drawScope, "$this$Canvas");
        long center = a.a_2.e(V.f_2.d(drawScope.b()) / 2.0f, V.f_2.b(drawScope.b()) / 2.0f);
        float radius = V.f_2.c(drawScope.b()) / 2.0f;
        TunnelState disconnected = TunnelState.DISCONNECTED;
        TunnelState currentState = this.state;
        long j = this.tint;
        if (currentState != disconnected) {
            // Soft radial glow; pulses while connected.
            float glowAlpha = currentState == TunnelState.CONNECTED ? ((Number) this.connectingProgress.getValue()).floatValue() : 0.9f;
            // Peak alpha is glowAlpha * 0.28. For example, 0.9 gives 0.252, which fades to the
            // second stop at radius.
            List glowColors = n1.l_2.W(new W.s_2[] {new W.s_2(W.s_2.b(glowAlpha * 0.28f, j)), new W.s_2(W.s_2.f)});
            Y.d_2.m0(drawScope, new I_2(glowColors, center, radius, 0), radius, center);
        }
        // For example, radius 100 puts the ring at 72.
        float innerRadius = radius * 0.72f;
        Y.d_2.K(drawScope, Palette.surfaceLight, innerRadius, center, new Y.g_2(drawScope.t0(6.0f), 0.0f, 0, 0, 30), 104);
        long arcSize = C1.a_2.d(innerRadius * 2, innerRadius * 2);
        long arcTopLeft = a.a_2.e(V.c_2.d(center) - innerRadius, V.c_2.e(center) - innerRadius);
        int ordinal = currentState.ordinal();
        // The ring is picked by ordinal: 0 draws none, 1 a gradient arc driven by
        // connectedProgress, 2 a full circle from the top, and any other ordinal throws.
        // Reordering TunnelState changes this mapping.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) throw new J1.q_2();
                drawScope.g(Palette.accentLight, -90.0f, 360.0f, arcTopLeft, arcSize, 1.0f, new Y.g_2(drawScope.t0(6.0f), 0.0f, 1, 0, 26), null, 3);
            } else
                drawScope.l(new S_2(center, n1.l_2.W(new W.s_2[] {new W.s_2(W.s_2.f), new W.s_2(Palette.accent)})), ((Number)this.connectedProgress.getValue()).floatValue(), arcTopLeft, arcSize, 1.0f, new Y.g_2(drawScope.t0(6.0f), 0.0f, 1, 0, 26), null, 3);
        }
        // The fill is inset t0(10) inside the ring's centreline. Its gradient runs from the disc's
        // top edge to its bottom edge.
        Y.d_2.m0(drawScope, new W.C_2(n1.l_2.W(new W.s_2[] {new W.s_2(Palette.surfaceLight), new W.s_2(Palette.surfaceDark)}), a.a_2.e(0.0f, V.c_2.e(center) - innerRadius), a.a_2.e(0.0f, V.c_2.e(center) + innerRadius), 0), innerRadius - drawScope.t0(10.0f), center);
        // Power symbol: an open arc with a vertical stroke through the gap.
        float iconRadius = radius * 0.3f;
        // Starting at -65° and sweeping 310° ends at 245°, which leaves a 50° gap centred on the
        // top.
        drawScope.g(currentState
                == disconnected ? Palette.muted : j, -65.0f, 310.0f, a.a_2.e(V.c_2.d(center) - iconRadius, V.c_2.e(center) - iconRadius), C1.a_2.d(2 * iconRadius, 2 * iconRadius), 1.0f, new Y.g_2(drawScope.t0(7.0f), 0.0f, 1, 0, 26), null, 3);
        // The stroke runs from 1.45 to 0.15 iconRadius above centre, reaching up through the gap.
        // For example, iconRadius 30 gives 43.5 to 4.5.
        Y.d_2.u(drawScope, currentState == disconnected ? Palette.muted : j, a.a_2.e(V.c_2.d(center), V.c_2.e(center) - (1.45f * iconRadius)),
                a.a_2.e(V.c_2.d(center),
                        V.c_2.e(center) - iconRadius * 0.15f), drawScope.t0(7.0f), 1, 480);
        return m1.m_2.a;
    }
}
