/*
 * Draws the connect ring as one clickable Canvas of size 220. The tint comes from the state, and
 * two infinite float animations from a single transition feed ConnectionRingDrawer. The Canvas's
 * content description reads Connect only when the tunnel is disconnected. The restart scope reruns
 * the function with the same state, onClick and changed.
 */
package app.ui.connection;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import animspec.AnimationSpecs;

import app.enrollment.TunnelState;
import app.functional.NullaryFunction;
import app.ui.settings.AppColors;
import app.ui.settings.ConnectionRingDrawer;
import app.ui.settings.ConnectionStateContent;
import app.ui.settings.Palette;

import kotlin.jvm.functions.Function2;

import modifier.Modifiers;

/**
 * The connect ring.
 */
public final class ConnectionComponents {
    /**
     * A clickable Canvas that ConnectionRingDrawer paints in the state's tint: the glow pulses while
     * connected and the arc sweeps round while connecting.
     */
    public static final void ConnectionButton(TunnelState state, NullaryFunction onClick, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1913453110);
        // For example, CONNECTING picks AppColors.connecting, while DISCONNECTED and any other
        // non-connected state fall through to Palette.muted.
        long tint = state == TunnelState.CONNECTED ? AppColors.connected : state == TunnelState.CONNECTING ? AppColors.connecting : Palette.muted;
        // Both animations are created whatever the state, so the transition keeps running even
        // when the ring is idle.
        InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition("ring", c, 0, 0);
        // glow moves from 0.55 to 1 and back over 1400 ms each way; sweep runs from 0 to 360 in
        // 1200 ms and then restarts at 0, one full turn per cycle.
        State glow = InfiniteTransitionKt.animateFloat(transition, 0.55f, 1.0f, AnimationSpecs.repeating(1400, true), "glow", c, 0, 0);
        State sweep = InfiniteTransitionKt.animateFloat(transition, 0.0f, 360.0f, AnimationSpecs.repeating(1200, false), "sweep", c, 0, 0);
        Modifier modifier = Modifiers.clickable(Modifiers.size(Modifier.Companion, 220.0f), onClick);
        // The second argument is the Canvas's content description for accessibility.
        CanvasKt.Canvas(modifier, state == TunnelState.DISCONNECTED ? "Connect" : "Disconnect", new ConnectionRingDrawer(state, tint, glow, sweep), c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ConnectionStateContent(state, onClick, changed));
        }
    }
}
