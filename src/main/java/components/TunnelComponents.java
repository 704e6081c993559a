/*
 * Draws the VPN main screen through direct calls into the Compose runtime. tunnelScreen puts a
 * TunnelScreen lambda inside a Scaffold, while the other composables build rows, columns, text and
 * cards by hand. Each composable opens a restart group and emits its content. When endRestartGroup
 * returns a scope, the composable stores a lambda holding its arguments so that the group can be
 * composed again on its own. Every startLayout must be closed by the caller's endNode, in nesting
 * order. Text goes through TextLabel.text, takes its typography from style, and formats its
 * numbers with TrafficFormat.
 */
package components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.enrollment.TunnelState;
import app.enrollment.TunnelStats;
import app.functional.NullaryFunction;
import app.ui.settings.AppColors;
import app.ui.settings.ComposeCallback;
import app.ui.settings.Palette;
import app.ui.settings.StatsLambda;
import app.ui.settings.TimerLambda;
import app.ui.settings.TunnelComposeLambda;
import app.ui.settings.TunnelScreen;
import app.ui.settings.TunnelStateLambda;

import com.cynoren.vpn.TrafficFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import material.ScaffoldView;
import material.TextLabel;
import modifier.Modifiers;
import runtime.ComposeUtils;

/**
 * The main screen's composables. Each restarts through the restart lambda of its own kind.
 */
public final class TunnelComponents {
    /** The gear's ImageVector once ComposeLambdaHolder has built it. */
    public static ImageVector settingsIcon;

    /**
     * Starts a layout node (a Column or Row) with its measure policy and modifier, as the Layout
     * inline function does. The caller emits the children and closes it with endNode().
     */
    public static final void startLayout(Composer composer, MeasurePolicy policy, Modifier modifier) {
        // Both are read before the node opens, as Layout does, and are then written onto the node
        // through the setters below.
        int hash = composer.getCompoundKeyHash();
        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // If the composer's applier is not an Applier, invalidApplier reports it and nothing below
        // runs.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // The matching end of startReusableNode is the caller's endNode.
        composer.startReusableNode();
        // While inserting, a new node is built from the factory. On later compositions useNode
        // takes the existing node, and only setters that see a changed value touch it.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        // ComposeUtils.set runs a setter only when the value differs from the remembered one, so
        // recomposing with the same policy and locals leaves the node unchanged.
        ComposeUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeUtils.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is remembered by hand. It is applied on first insertion, or when the
        // remembered hash differs from this call site's hash.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
            composer.updateRememberedValue(hash);
            composer.apply(hash, setCompositeKeyHash);
        }
        // The modifier is set last, after the policy, the locals and the hash, in the same order
        // Layout uses.
        ComposeUtils.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
    }

    /**
     * A kind of 0 gives bodySmall, and any other value gives titleMedium. The theme's Typography
     * is read on each call.
     */
    private static TextStyle style(Composer composer, int kind) {
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        return kind == 0 ? typography.getBodySmall() : typography.getTitleMedium();
    }

    /** The main screen: a Scaffold whose content is a TunnelScreen. */
    public static final void tunnelScreen(TunnelState state, TunnelStats stats, String location, String country, String address, String error, long now, NullaryFunction onToggle, NullaryFunction onSettings, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1538004712);
        // The TunnelScreen lambda captures every argument. rememberComposableLambda keeps a single
        // ComposableLambda across recompositions, so Scaffold gets a stable content instance.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1302433513, true,
                new TunnelScreen(state, onToggle, now, stats, error, location, country, address, onSettings), c, 54);
        ScaffoldView.scaffold((Function3) content, c, 0);
        // A null scope means nothing read in this group can invalidate it. Otherwise
        // TunnelComposeLambda holds every argument, plus changed, for the rerun.
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new TunnelComposeLambda(state, stats, location, country, address, error, now, onToggle, onSettings, changed));
        }
    }

    /** The location, country and address of the tunnel's server, side by side. */
    public static final void tunnelState(String location, String country, String address, TunnelState state, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-694172915);
        // Values are drawn in textDefault only while the state is CONNECTED. Every other state
        // uses onSurface.
        long valueColor = state == TunnelState.CONNECTED ? AppColors.textDefault : AppColors.onSurface;
        // The full-width Row stays open until the endNode after the loop.
        startLayout(c, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), c, 0), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F));
        String[] captions = {"Location", "Country", "Address"};
        String[] values = {location, country, address};
        // Each pass emits one Column with weight 1 and fill true, so the three columns share the
        // row equally. Each pass closes its Column at the end of the loop body.
        for (int i = 0; i < 3; i++) {
            startLayout(c, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), c, 48),
                    RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true));
            TextLabel.text(captions[i], null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 0), c, 0, 0, 65530);
            // An empty value shows an em dash. A null value would throw on isEmpty, so all three
            // strings must be non-null.
            TextLabel.text(values[i].isEmpty() ? "\u2014" : values[i], null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 1), c, 0, 0, 65530);
            c.endNode();
        }
        c.endNode();
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new TunnelStateLambda(location, country, address, state, changed));
        }
    }

    /** The live stats panel: rates and session bytes each way, all-time bytes and the last handshake. */
    public static final void statsSection(TunnelStats stats, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1571207452);
        // The outer Column is full width with 8 dp of padding all round. It holds the rate row, a
        // spacer, the all-time line and the handshake timer.
        startLayout(c, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), c, 0),
                Modifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 8.0F));
        startLayout(c, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), c, 0), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F));
        // Rates are in bits per second, so downBps 1550000 shows "1.6 Mbps". The download cell's
        // session line uses sessionRx, and the upload cell uses sessionTx.
        stats("\u2193 Download", TrafficFormat.formatMbps(stats.downBps) + " Mbps", stats.sessionRx, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), c, 0);
        stats("\u2191 Upload", TrafficFormat.formatMbps(stats.upBps) + " Mbps", stats.sessionTx, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), c, 0);
        c.endNode();
        SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 8.0F), c, 0);
        // For example, lifetimeRx 1536 and lifetimeTx 500 read as 1.5 KB down and 500 B up.
        TextLabel.text("All-time  \u2193 " + TrafficFormat.formatBytes(stats.lifetimeRx) + "   \u2191 " + TrafficFormat.formatBytes(stats.lifetimeTx), null, AppColors.onSurface,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 0), c, 0, 0, 65530);
        // The clock is read during composition, so the seconds shown advance only when this
        // section composes again.
        timer("Last handshake", stats.lastHandshake, System.currentTimeMillis(), c, 0);
        c.endNode();
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The same ComposeCallback class also restarts card and label, which pass 1 and 2
            // where this call passes 0.
            scope.updateScope((Function2) new ComposeCallback(changed, 0, stats));
        }
    }

    /** One stats cell: its title, its value and the session bytes that go with it. */
    public static final void stats(String title, String value, long sessionBytes, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1075960167);
        // The caller's modifier, which is a weight in statsSection, sets the cell's width.
        startLayout(c, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), c, 0), modifier);
        TextLabel.text(title, null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 0), c, 0, 0, 65530);
        TextLabel.text(value, null, AppColors.textDefault, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 1), c, 0, 0, 65530);
        // A sessionBytes of 512 reads "Session 512 B", and 1536 reads "Session 1.5 KB".
        TextLabel.text("Session " + TrafficFormat.formatBytes(sessionBytes), null, AppColors.onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 0), c, 0, 0, 65530);
        c.endNode();
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new StatsLambda(title, value, sessionBytes, modifier, changed));
        }
    }

    /** How long ago since was, as of now: "Last handshake: 3 s ago", or "never" for 0. */
    public static final void timer(String message, long since, long now, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-227483104);
        // A since of 0 or less shows "never". Otherwise the elapsed time is truncated to whole
        // seconds: now 10500 and since 7000 give 3500 / 1000 = 3. A since later than now gives a
        // negative count, which max raises to 0.
        String text = since <= 0L ? message + ": never" : message + ": " + Math.max(0L, (now - since) / 1000) + " s ago";
        TextLabel.text(text, null, AppColors.onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style(c, 0), c, 0, 0, 65530);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new TimerLambda(message, since, now, changed));
        }
    }

    /** A card the width of its parent around content (ColumnScope content). */
    public static final void card(ComposableLambda content, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1006153447);
        // The Card fills its parent's width and takes content as its column content.
        CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) content, c, 6, 30);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ComposeCallback(changed, 1, content));
        }
    }

    /** A section caption. */
    public static final void label(String text, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1813208474);
        Typography typography = (Typography) c.consume(TypographyKt.getLocalTypography());
        // The label gets 4 dp of horizontal padding and 8 dp of vertical padding through the
        // two-value padding overload.
        TextLabel.text(text, Modifiers.padding(Modifier.Companion, 4.0F, 8.0F), Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                typography.getLabelLarge(), c, 0, 0, 65528);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ComposeCallback(changed, 2, text));
        }
    }
}
