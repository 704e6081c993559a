package app.ui.settings;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import core.UnitValue;

import modifier.ModifierChain;

import runtime.ComposeUtils;
import runtime.UiComposer;

/**
 * Re-invokes stats with captured arguments.
 */
public final class StatsLambda implements BinaryFunction {
    public final String title;
    public final String channel;
    public final long count;
    public final ModifierChain value;
    public final int kind;

    public StatsLambda(String title, String channel, long count, ModifierChain value, int kind) {
        this.title = title;
        this.channel = channel;
        this.count = count;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object composer, Object changed) {
        UiComposer comp = (UiComposer) composer;
        ((Integer) changed).getClass();

        ModifierChain modifier = this.value;
        // Bit 0 is always set before updateChangedFlags.
        int baseFlags = this.kind | 1;
        int flags = baseFlags;

        String title = this.title;
        String channel = this.channel;
        TunnelComponents.stats(title, channel, this.count, modifier, comp, ComposeUtils.updateChangedFlags(flags));
        return UnitValue.INSTANCE;
    }
}
