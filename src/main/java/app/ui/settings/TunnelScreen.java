package app.ui.settings;

import androidx.compose.foundation.layout.FillElement;

import animspec.AnimationSpecs;
import animspec.SpringAnimationSpec;

import java.util.Arrays;
import java.util.Locale;

import app.enrollment.TunnelState;

import app.enrollment.TunnelStats;

import app.functional.NullaryFunction;

import app.functional.TernaryFunction;

import components.TunnelComponents;

import core.UnitValue;

import draw.ModifierEffects;

import errors.UnmatchedBranchException;

import graphics.ShapeDefaults;

import icons.StatusIcons;

import lambdas.ComposableBlock;
import lambdas.ComposableBlocks;

import lang.NullChecks;

import layout.Arrangements;
import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.ColumnWeights;
import layout.InnerPadding;
import layout.RowPolicies;
import layout.RowPolicy;
import layout.RowWeights;

import material.IconButtonView;
import material.NodeUpdates;
import material.TextLabel;
import material.TypeScale;
import material.TypeScaleLocals;

import modifier.Alignments;
import modifier.EmptyModifier;
import modifier.HorizontalAlignment;
import modifier.ModifierChain;
import modifier.Modifiers;

import node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import runtime.ComposeUtils;
import runtime.LocalKey;
import runtime.LocalValues;
import runtime.NodeApplier;
import runtime.UiComposer;

import shapes.RoundedShapes;

import style.TextAlignment;

import text.TextAppearance;

import transitions.EnterAnimation;
import transitions.EnterAnimations;
import transitions.ExitAnimation;
import transitions.FadeSpec;
import transitions.TransitionSpec;

/**
 * Screen content taking padding, composer and changed flags. It builds a column holding a header
 * row, a connect button, status texts, a tunnel state section and animated details.
 */
public final class TunnelScreen implements TernaryFunction {
    public final NullaryFunction config;
    public final long now;
    public final TunnelStats stats;
    public final String onAction;
    public final String state;
    public final String onBack;
    public final String tunnelName;
    public final TunnelState tunnelState;
    public final NullaryFunction action;

    /**
     * onChart is stored in onAction and later used as error text. onRefresh is stored in state and
     * passed first to tunnelState.
     */
    public TunnelScreen(TunnelState state, NullaryFunction config, long now, TunnelStats stats, String onChart, String onRefresh, String onBack, String tunnelName, NullaryFunction action) {
        this.tunnelState = state;
        this.config = config;
        this.now = now;
        this.stats = stats;
        this.onAction = onChart;
        this.state = onRefresh;
        this.onBack = onBack;
        this.tunnelName = tunnelName;
        this.action = action;
    }

    @Override
    public final Object apply(Object paddingArg, Object composerArg, Object changedArg) {
        InnerPadding padding = (InnerPadding) paddingArg;
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        NullChecks.checkNotNullParameter(padding, "padding");

        int dirty = changed;
        // When bits 1–2 are clear, the caller gave no answer about padding, so the composer is
        // asked. 4 is recorded if padding changed and 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(padding) ? 4 : 2);
        }
        // 0x13 is 16+2+1 and 18 is 16+2. Skipping needs bits 1 and 4 set, bit 0 clear, and a
        // skipping composer.
        if ((dirty & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            ModifierChain paddedModifier = androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.c_2.b, padding);
            float spacing = 20;
            ModifierChain columnModifier = androidx.compose.foundation.layout.b_2.d(paddedModifier, spacing, 0);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;

            // Column node
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, centerHorizontally, composer, 48);
            int columnHash = composer.compositeKeyHash;
            LocalValues columnLocals = composer.currentCompositionLocalMap();
            ModifierChain columnMaterialized = Modifiers.materialize(composer, columnModifier);
            NodeFactory nodeFactory = NodeOps.constructor;

            // Checked once and reused for the row node below.
            boolean validApplier = composer.applier instanceof NodeApplier;
            if (!validApplier) {
                ComposeUtils.invalidApplier();
                // invalidApplier is expected to throw. If it returns, throw null raises
                // NullPointerException, so the branch never falls through.
                throw null;
            }
            composer.startNode();
            // A node is created on first composition; otherwise the existing node at this slot is
            // reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
            ComposeUtils.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = NodeOps.setLocals;
            ComposeUtils.set(composer, columnLocals, setLocals);
            NodeSetter setCompositeKeyHash = NodeOps.setCompositeKeyHash;
            // The hash is written only when inserting or when the remembered value differs.
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), columnHash)) {
                NodeUpdates.updateCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = NodeOps.setModifier;
            ComposeUtils.set(composer, columnMaterialized, setModifier);

            // Header row node
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            float smallSpacing = 8;
            ModifierChain rowModifier = androidx.compose.foundation.layout.b_2.e(fillElement, 0.0F, smallSpacing, 0.0F, 13);
            RowPolicy rowPolicy = RowPolicies.measurePolicy(Alignments.centerVertically, composer, 48);
            int rowHash = composer.compositeKeyHash;
            LocalValues rowLocals = composer.currentCompositionLocalMap();
            ModifierChain rowMaterialized = Modifiers.materialize(composer, rowModifier);
            // Reuses the applier check above.
            if (!validApplier) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(composer, rowPolicy, setMeasurePolicy);
            ComposeUtils.set(composer, rowLocals, setLocals);
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), rowHash)) {
                NodeUpdates.updateCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash);
            }
            ComposeUtils.set(composer, rowMaterialized, setModifier);

            LocalKey localTypeScale = TypeScaleLocals.localTypeScale;
            TextAppearance titleStyle = ((TypeScale) composer.consume(localTypeScale)).titleStyle;
            long statusColor = AppColors.textDefault;
            // statusColor starts as textDefault here and is reused for the status text.
            TextLabel.text("Wisp", null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 390, 0,
                    65530);
            TunnelComponents.verticalSpace(composer, androidx.compose.foundation.layout.c_2.e(smallSpacing));
            TextAppearance badgeStyle = ((TypeScale) composer.consume(localTypeScale)).badgeStyle;
            long detailColor = AppColors.onSurface;
            TextLabel.text("WireGuard",
                    androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.b(ModifierEffects.clip(emptyModifier, RoundedShapes.rounded(6)),
                    AppColors.background, ShapeDefaults.rectangle), smallSpacing, 3), detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer,
                    390, 0, 65528);
            TunnelComponents.verticalSpace(composer, RowWeights.fillRemaining());
            ComposableBlock settingsContent = SettingsIcons.settingsComposable;
            IconButtonView.iconButton(action, null, false, null, null, settingsContent, composer, 196608);
            // Closes the header row started by the second startNode. Every startNode needs a
            // matching end.
            composer.end(true);

            TunnelComponents.verticalSpace(composer, ColumnWeights.weight(0.6F));
            TunnelState tunnelState = this.tunnelState;
            StatusIcons.connectButton(tunnelState, config, composer, 0);
            TunnelComponents.verticalSpace(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing));

            String statusText;
            // Ordinals 0–2 map to the three labels, and any other ordinal throws. This switch and
            // the two below must stay in step with the enum.
            switch (tunnelState.ordinal()) {
                case 0: {
                    statusText = "Not connected";
                    break;
                }
                case 1: {
                    statusText = "Connecting\u2026";
                    break;
                }
                case 2: {
                    statusText = "Protected";
                    break;
                }
                default:
                    throw new UnmatchedBranchException();
            }

            TextAppearance statusStyle = ((TypeScale) composer.consume(localTypeScale)).titleStyle;
            // Ordinal 0 keeps textDefault from the title.
            switch (tunnelState.ordinal()) {
                case 0: {
                    break;
                }
                case 1: {
                    statusColor = AppColors.connecting;
                    break;
                }
                case 2: {
                    statusColor = AppColors.connected;
                    break;
                }
                default:
                    throw new UnmatchedBranchException();
            }
            TextLabel.text(statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
            TunnelComponents.verticalSpace(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, 4));

            int ordinal = tunnelState.ordinal();
            TunnelStats stats = this.stats;
            String errorText = this.onAction;
            String detailText;
            switch (ordinal) {
                case 0: {
                    // A non-null error text replaces the prompt.
                    detailText = errorText == null ? "Tap to connect" : errorText;
                    break;
                }
                case 1: {
                    detailText = "Bringing the tunnel up";
                    break;
                }
                case 2: {
                    // stats must be non-null while connected. A zero or negative elapsed time
                    // shows "0:00".
                    long elapsedMillis = this.now - stats.connectedSince;
                    String uptime;
                    if (elapsedMillis <= 0L) {
                        uptime = "0:00";
                    } else {
                        // Uptime as h:mm:ss, or m:ss below one hour
                        long totalSeconds = elapsedMillis / 1000;
                        long hours = totalSeconds / 3600;
                        long minutes = totalSeconds % 3600 / 60;
                        long seconds = totalSeconds % 60;
                        uptime = hours > 0L
                                ? String.format(Locale.US, "%d:%02d:%02d",
                                Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3))
                                : String.format(Locale.US, "%d:%02d",
                                Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                    }
                    detailText = "Up ".concat(uptime);
                    break;
                }
                default:
                    throw new UnmatchedBranchException();
            }

            TextAppearance captionStyle = ((TypeScale) composer.consume(localTypeScale)).captionStyle;
            // detailColor still holds onSurface from the badge unless this applies.
            if (errorText != null && tunnelState == TunnelState.DISCONNECTED) {
                detailColor = AppColors.warning;
            }
            TextLabel.text(detailText, null, detailColor, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                    65018);
            TunnelComponents.verticalSpace(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, 24));
            // Receives the onRefresh and onBack values and tunnelName.
            TunnelComponents.tunnelState(state, onBack, tunnelName, tunnelState, composer, 0);
            TunnelComponents.verticalSpace(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, 12));

            // Connection details fade in only while connected
            boolean connected = tunnelState == TunnelState.CONNECTED;
            EnterAnimation enter = EnterAnimations.defaultEnter();
            SpringAnimationSpec fadeSpec = AnimationSpecs.spring(400.0F, null, 5);
            androidx.compose.animation.a_2.b(connected, null, enter,
                    new ExitAnimation(new TransitionSpec(new FadeSpec(0.0F, fadeSpec), null, false, null, 62)), null,
                    ComposableBlocks.remember(-1766238696, new ContentLambda(3, stats), composer), composer, 1600518);
            TunnelComponents.verticalSpace(composer, ColumnWeights.weight(1.0F));
            // Closes the column opened by the first startNode.
            composer.end(true);
        }
        return UnitValue.INSTANCE;
    }
}
