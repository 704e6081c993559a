/*
 * Lays out the main tunnel screen as Compose content that receives the caller's PaddingValues, a
 * composer and a changed mask through apply. Unless the group can be skipped, it opens a full-size
 * column. Inside it come a header row with the title, a badge and a settings button, then the
 * connect button, a status line and a detail line chosen by the tunnel state's ordinal, the server
 * location block, and statistics that fade in while connected. Every input is captured in final
 * fields at construction. Nodes are opened and closed by hand, each startReusableNode matched by
 * an endNode in nesting order.
 */
package app.ui.settings;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.Arrays;
import java.util.Locale;

import app.enrollment.TunnelState;
import app.enrollment.TunnelStats;
import app.functional.NullaryFunction;
import app.functional.TernaryFunction;
import app.ui.connection.ConnectionComponents;

import components.TunnelComponents;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import material.TextLabel;
import modifier.Modifiers;
import runtime.ComposeUtils;
import shapes.RoundedShapes;
import style.TextAlignment;

public final class TunnelScreen implements TernaryFunction {
    public final NullaryFunction onToggle;
    /**
     * Treated as milliseconds: the uptime is now minus stats.connectedSince, divided by 1000 to
     * get seconds.
     */
    public final long now;
    /**
     * Read only when the state ordinal is 2, where connectedSince is dereferenced, and by the
     * fade-in content; it must be non-null when the ordinal is 2.
     */
    public final TunnelStats stats;
    /**
     * Also switches the detail line to the warning color, but only while the state is
     * DISCONNECTED.
     */
    public final String error;
    public final String location;
    public final String country;
    public final String address;
    public final TunnelState tunnelState;
    public final NullaryFunction onSettings;

    /**
     * error is shown in place of the prompt as error text. location is passed in order with
     * country and address to tunnelState.
     */
    public TunnelScreen(TunnelState state, NullaryFunction onToggle, long now, TunnelStats stats, String error, String location, String country, String address, NullaryFunction onSettings) {
        this.tunnelState = state;
        this.onToggle = onToggle;
        this.now = now;
        this.stats = stats;
        this.error = error;
        this.location = location;
        this.country = country;
        this.address = address;
        this.onSettings = onSettings;
    }

    @Override
    public final Object apply(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A null padding throws here, before any node is emitted.
        Intrinsics.checkNotNullParameter(padding, "padding");

        int dirty = changed;
        // Bits 1-2 of changed carry what the caller knows about padding. When both are zero, the
        // composer compares padding with its previous value and records 4 for changed or 2 for
        // unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(padding) ? 4 : 2);
        }
        // Mask 0x13 keeps bits 0, 1 and 4. Example: changed 16 with an unchanged padding gives
        // dirty 18, and 18 & 0x13 = 18, so a skipping composer skips. A changed padding gives 20,
        // and 20 & 0x13 = 16, so the screen is drawn.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion emptyModifier = Modifier.Companion;
            // fillMaxSize comes before padding, so the caller's padding insets the content inside
            // the full-size bounds.
            Modifier paddedModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
            // This value of 20 is used twice: for the column padding and for the gap below the
            // connect button.
            float spacing = 20;
            Modifier columnModifier = Modifiers.padding(paddedModifier, spacing, 0);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();

            // Column node
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts; the setters after startReusableNode write them onto it.
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();

            // The result is reused for the row node below, so the applier type is read once per
            // run.
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // During insertion a new node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUtils.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUtils.set(composer, columnLocals, setLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only on insertion or when it differs from the remembered
            // value, so an unchanged node gets no extra write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                composer.updateRememberedValue(columnHash);
                composer.apply(columnHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUtils.set(composer, columnMaterialized, setModifier);

            // Header row node
            Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // This value of 8 serves as the header row padding, the gap after the title and the
            // badge padding.
            float smallSpacing = 8;
            Modifier rowModifier = Modifiers.padding(fillElement, 0.0F, smallSpacing, 0.0F, 13);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(composer, rowPolicy, setMeasurePolicy);
            ComposeUtils.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                composer.updateRememberedValue(rowHash);
                composer.apply(rowHash, setCompositeKeyHash);
            }
            ComposeUtils.set(composer, rowMaterialized, setModifier);

            CompositionLocal localTypeScale = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(localTypeScale)).getTitleLarge();
            // statusColor is shared: the title uses textDefault, and the same variable is later
            // reassigned for the status line, so the title must be drawn first.
            long statusColor = AppColors.textDefault;
            TextLabel.text("Wisp", null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 390, 0,
                    65530);
            SpacerKt.Spacer(Modifiers.width(smallSpacing), composer, 0);
            TextStyle badgeStyle = ((Typography) composer.consume(localTypeScale)).getLabelSmall();
            // detailColor starts as onSurface for the badge and is reused as the detail line's
            // color unless the warning case applies.
            long detailColor = AppColors.onSurface;
            TextLabel.text("WireGuard",
                    Modifiers.padding(Modifiers.background(ClipKt.clip(emptyModifier, RoundedShapes.rounded(6)),
                    AppColors.background, RectangleShapeKt.getRectangleShape()), smallSpacing, 3), detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer,
                    390, 0, 65528);
            // A weight of 1 with fill takes the row's leftover width, pushing the settings button
            // to the row's end.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
            ComposableLambda settingsContent = SettingsIcons.settingsComposable;
            // onSettings is the click action, and the shared settings icon lambda is the button's
            // content.
            IconButtonKt.IconButton(onSettings, null, false, null, null, (Function2) settingsContent, composer, 196608, 30);
            // Closes the header row; the column remains open until the last endNode.
            composer.endNode();

            // This 0.6 weight and the 1.0 weight at the bottom split the column's leftover height
            // 0.6 : 1.0, so 37.5% lies above the connect button block and 62.5% below it.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 0.6F, true), composer, 0);
            TunnelState tunnelState = this.tunnelState;
            ConnectionComponents.ConnectionButton(tunnelState, onToggle, composer, 0);
            SpacerKt.Spacer(Modifiers.height(emptyModifier, spacing), composer, 0);

            String statusText;
            // Ordinals 0, 1 and 2 select the text; any other ordinal throws
            // NoWhenBranchMatchedException, as in the two switches that follow.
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
                    throw new NoWhenBranchMatchedException();
            }

            TextStyle statusStyle = ((Typography) composer.consume(localTypeScale)).getTitleLarge();
            // Ordinal 0 leaves statusColor at textDefault; ordinals 1 and 2 pick the connecting
            // and connected colors.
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
                    throw new NoWhenBranchMatchedException();
            }
            TextLabel.text(statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
            SpacerKt.Spacer(Modifiers.height(emptyModifier, 4), composer, 0);

            int ordinal = tunnelState.ordinal();
            TunnelStats stats = this.stats;
            String errorText = this.error;
            String detailText;
            switch (ordinal) {
                case 0: {
                    detailText = errorText == null ? "Tap to connect" : errorText;
                    break;
                }
                case 1: {
                    detailText = "Bringing the tunnel up";
                    break;
                }
                case 2: {
                    // Zero or negative elapsed time, as when now precedes connectedSince, shows
                    // 0:00.
                    long elapsedMillis = this.now - stats.connectedSince;
                    String uptime;
                    if (elapsedMillis <= 0L) {
                        uptime = "0:00";
                    } else {
                        // Uptime as h:mm:ss, or m:ss below one hour
                        long totalSeconds = elapsedMillis / 1000;
                        // Example: 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s, shown
                        // as 1:02:05. 65,000 ms has no hours and gives 1:05, and 999 ms rounds
                        // down to 0:00.
                        long hours = totalSeconds / 3600;
                        long minutes = totalSeconds % 3600 / 60;
                        long seconds = totalSeconds % 60;
                        // Locale.US fixes the digits and formatting regardless of the device
                        // locale.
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
                    throw new NoWhenBranchMatchedException();
            }

            TextStyle captionStyle = ((Typography) composer.consume(localTypeScale)).getBodySmall();
            // The warning color needs both a non-null error and the DISCONNECTED state; in the
            // other states the error is not shown at all.
            if (errorText != null && tunnelState == TunnelState.DISCONNECTED) {
                detailColor = AppColors.warning;
            }
            TextLabel.text(detailText, null, detailColor, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                    65018);
            SpacerKt.Spacer(Modifiers.height(emptyModifier, 24), composer, 0);
            // Passes on the server's location, country and address.
            TunnelComponents.tunnelState(location, country, address, tunnelState, composer, 0);
            SpacerKt.Spacer(Modifiers.height(emptyModifier, 12), composer, 0);

            // Connection details fade in only while connected. connected follows the state, so
            // its changed bits (1-3) are left uncertain.
            boolean connected = tunnelState == TunnelState.CONNECTED;
            // Enter and exit use springs with damping ratio 1 and stiffness 400; fadeIn starts
            // from alpha 0, and fadeOut ends at it.
            EnterTransition enter = EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1.0F, 400.0F, null), 0.0F);
            SpringSpec fadeSpec = AnimationSpecKt.spring(1.0F, 400.0F, null);
            // The animated content is SettingsContent built from the current stats, remembered
            // through rememberComposableLambda at this call site.
            AnimatedVisibilityKt.AnimatedVisibility(connected, null, enter,
                    EnterExitTransitionKt.fadeOut(fadeSpec, 0.0F), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1766238696, true, new SettingsContent(3, stats), composer, 54), composer, 1600512, 18);
            // The bottom weight of 1.0 takes the larger share of the split noted above.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
            // Closes the column opened at the start; it must stay the last emission in the drawn
            // branch.
            composer.endNode();
        }
        // Unit is returned whether the body was drawn or skipped.
        return Unit.INSTANCE;
    }
}
