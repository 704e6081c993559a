package app.ui.settings;

import app.enrollment.TunnelStats;

import app.functional.BinaryFunction;

import app.functional.TernaryFunction;

import components.TunnelComponents;

import core.UnitValue;

import lambdas.ComposableBlock;

import runtime.ComposeUtils;
import runtime.UiComposer;

/**
 * kind selects the component to re-invoke, and callback must hold the matching type: 0 takes
 * TunnelStats, 1 takes ComposableBlock, and any other value takes String. A mismatch throws
 * ClassCastException.
 */
public final class ComposeCallback implements BinaryFunction {
    public final Object callback;
    public final int changedFlags;
    public final int kind;

    public ComposeCallback(int changedFlags, int kind, Object callback) {
        this.changedFlags = changedFlags;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        UiComposer comp = (UiComposer) composer;
        Integer flags = (Integer) changed;

        switch (this.kind) {
            case 0: {

                // Only unboxes the flags; their value is unused here.
                flags.intValue();

                // Bit 0 is forced on each branch's captured flags.
                int statsFlags = this.changedFlags | 1;
                TunnelStats stats = (TunnelStats) this.callback;
                TunnelComponents.statsSection(stats, 
                comp, 
                ComposeUtils.updateChangedFlags(statsFlags));

                return UnitValue.INSTANCE;
            }
            case 1: {
                // Only a null check on flags; the value is unused.
                flags.getClass();
                int footerFlags = this.changedFlags | 1;
                ComposableBlock content = 
                (ComposableBlock) (TernaryFunction) this.callback;
                TunnelComponents.footer(content, comp, ComposeUtils.updateChangedFlags(footerFlags));
                return UnitValue.INSTANCE;
            }
            default: {
                flags.intValue();

                int labelFlags = this.changedFlags | 1;
                String text = (String) this.callback;
                TunnelComponents.label(text, comp, ComposeUtils.updateChangedFlags(labelFlags));
                return UnitValue.INSTANCE;
            }
        }
    }
}
