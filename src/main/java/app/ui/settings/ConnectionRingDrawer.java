package app.ui.settings;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.functional.UnaryFunction;
import draw.DrawOps;
import graphics.Color;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.enrollment.TunnelState;

import java.util.List;

/** Draws the connection button on a Canvas: glow, ring, disc and power symbol. */
public final class ConnectionRingDrawer implements UnaryFunction {
    public final TunnelState state;
    public final long tint;
    public final State glow;
    public final State sweep;

    public ConnectionRingDrawer(TunnelState state, long tint, State glow, State sweep) {
        this.state = state;
        this.tint = tint;
        this.glow = glow;
        this.sweep = sweep;
    }

    @Override
    public final Object apply(Object scopeArg) {
        DrawScope drawScope = (DrawScope) scopeArg;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        long center = OffsetKt.Offset(DrawOps.width(DrawOps.size(drawScope)) / 2.0f, DrawOps.height(DrawOps.size(drawScope)) / 2.0f);
        float radius = DrawOps.minDimension(DrawOps.size(drawScope)) / 2.0f;
        TunnelState disconnected = TunnelState.DISCONNECTED;
        TunnelState currentState = this.state;
        long tint = this.tint;
        if (currentState != disconnected) {
            // Soft radial glow; pulses while connected.
            float glowAlpha = currentState == TunnelState.CONNECTED ? ((Number) this.glow.getValue()).floatValue() : 0.9f;
            // Peak alpha is glowAlpha * 0.28. For example, 0.9 gives 0.252, which fades to the
            // second stop at radius.
            List glowColors = Color.listOf(Color.copyAlpha(glowAlpha * 0.28f, tint), Color.Transparent);
            DrawOps.drawCircle(drawScope, DrawOps.radialGradient(glowColors, center, radius), radius, center);
        }
        // For example, radius 100 puts the ring at 72.
        float innerRadius = radius * 0.72f;
        DrawOps.drawCircle(drawScope, Palette.surfaceLight, innerRadius, center, DrawOps.stroke(DrawOps.toPx(drawScope, 6.0f), 0.0f, 0, 0, 30));
        long arcSize = SizeKt.Size(innerRadius * 2, innerRadius * 2);
        long arcTopLeft = OffsetKt.Offset(DrawOps.x(center) - innerRadius, DrawOps.y(center) - innerRadius);
        int ordinal = currentState.ordinal();
        // The ring is picked by ordinal: 0 draws none, 1 a gradient arc driven by
        // sweep, 2 a full circle from the top, and any other ordinal throws.
        // Reordering TunnelState changes this mapping.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) throw new NoWhenBranchMatchedException();
                DrawOps.drawArc(drawScope, Palette.accentLight, -90.0f, 360.0f, arcTopLeft, arcSize, 1.0f, DrawOps.stroke(DrawOps.toPx(drawScope, 6.0f), 0.0f, 1, 0, 26), null, 3);
            } else
                DrawOps.drawArc(drawScope, DrawOps.sweepGradient(center, Color.listOf(Color.Transparent, Palette.accent)), ((Number)this.sweep.getValue()).floatValue(), arcTopLeft, arcSize, 1.0f, DrawOps.stroke(DrawOps.toPx(drawScope, 6.0f), 0.0f, 1, 0, 26), null, 3);
        }
        // The fill is inset toPx(10) inside the ring's centreline. Its gradient runs from the disc's
        // top edge to its bottom edge.
        DrawOps.drawCircle(drawScope, DrawOps.verticalGradient(Color.listOf(Palette.surfaceLight, Palette.surfaceDark), DrawOps.y(center) - innerRadius, DrawOps.y(center) + innerRadius), innerRadius - DrawOps.toPx(drawScope, 10.0f), center);
        // Power symbol: an open arc with a vertical stroke through the gap.
        float iconRadius = radius * 0.3f;
        // Starting at -65° and sweeping 310° ends at 245°, which leaves a 50° gap centred on the
        // top.
        DrawOps.drawArc(drawScope, currentState
                == disconnected ? Palette.muted : tint, -65.0f, 310.0f, OffsetKt.Offset(DrawOps.x(center) - iconRadius, DrawOps.y(center) - iconRadius), SizeKt.Size(2 * iconRadius, 2 * iconRadius), 1.0f, DrawOps.stroke(DrawOps.toPx(drawScope, 7.0f), 0.0f, 1, 0, 26), null, 3);
        // The stroke runs from 1.45 to 0.15 iconRadius above centre, reaching up through the gap.
        // For example, iconRadius 30 gives 43.5 to 4.5.
        DrawOps.drawLine(drawScope, currentState == disconnected ? Palette.muted : tint, OffsetKt.Offset(DrawOps.x(center), DrawOps.y(center) - (1.45f * iconRadius)),
                OffsetKt.Offset(DrawOps.x(center),
                        DrawOps.y(center) - iconRadius * 0.15f), DrawOps.toPx(drawScope, 7.0f), 1);
        return Unit.INSTANCE;
    }
}
