/*
 * Replays one of three TunnelComponents composables (statsSection, card or label) with a captured
 * argument when Compose calls apply2 with a composer and a changed value. The changed value is
 * cast to Integer and then ignored. Each component instead receives the captured changedFlags with
 * bit 0 set, passed through updateChangedFlags. Every branch returns Unit.
 */
package app.ui.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.enrollment.TunnelStats;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

/**
 * kind selects the component to re-invoke, and argument must hold the matching type: 0 takes
 * TunnelStats, 1 takes ComposableLambda, and any other value takes String. A mismatch throws
 * ClassCastException.
 */
public final class ComposeCallback implements BinaryFunction {
    public final Object argument;
    public final int changedFlags;
    public final int kind;

    public ComposeCallback(int changedFlags, int kind, Object argument) {
        this.changedFlags = changedFlags;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        // A non-Integer changed fails here with ClassCastException, before kind is examined.
        Integer flags = (Integer) changed;

        switch (this.kind) {
            case 0: {

                flags.intValue();

                // Example: a captured changedFlags of 6 becomes 7 before updateChangedFlags; a
                // value that is already odd is unchanged by the OR.
                int statsFlags = this.changedFlags | 1;
                TunnelStats stats = (TunnelStats) this.argument;
                TunnelComponents.statsSection(stats, 
                comp, 
                RecomposeScopeImplKt.updateChangedFlags(statsFlags));

                return Unit.INSTANCE;
            }
            case 1: {
                // getClass here, like intValue in the other branches, throws NullPointerException
                // when changed is null.
                flags.getClass();
                int cardFlags = this.changedFlags | 1;
                ComposableLambda content = 
                (ComposableLambda) this.argument;
                TunnelComponents.card(content, comp, RecomposeScopeImplKt.updateChangedFlags(cardFlags));
                return Unit.INSTANCE;
            }
            default: {
                flags.intValue();

                int labelFlags = this.changedFlags | 1;
                String text = (String) this.argument;
                TunnelComponents.label(text, comp, RecomposeScopeImplKt.updateChangedFlags(labelFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
