/*
 * Emits the body of one settings card, chosen by id, into a Compose composition. Ids 0 and 1 show
 * switch rows bound to boolean preferences. Each toggle handler is a SettingsChangeHandler kept in
 * the composer so later passes reuse it. Id 1 adds four detail rows only while notif_detailed
 * reads true. Id 2 builds a padded column node by hand, holding a caption and a row of four
 * interval chips, each wired to a RefreshIntervalAction. Any other id draws the stats section
 * inside an animated-visibility scope. Preference values are read straight from SharedPreferences
 * on every pass that isn't skipped.
 */
package app.ui.settings;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;
import app.enrollment.MainScreenLambda;
import app.enrollment.TunnelStats;
import app.functional.NullaryFunction;
import app.functional.TernaryFunction;
import app.functional.UnaryFunction;
import app.ui.components.SettingsComponents;

import components.TunnelComponents;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import material.ChipColors;
import material.TextLabel;
import modifier.Modifiers;
import runtime.ComposeUtils;

public final class SettingsContent implements TernaryFunction {
    /**
     * Fixed at construction. 0 is the connect-on-boot card, 1 the notification card, 2 the
     * refresh-interval card, and anything else the stats section.
     */
    public final int id;
    /**
     * An AppPrefs for ids 0 to 2 and a TunnelStats otherwise. It is cast only inside apply.
     */
    public final Object target;

    public SettingsContent(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Each branch casts the three arguments itself. The Card branches need a ColumnScope and the
     * default an AnimatedVisibilityScope, and a wrong type throws ClassCastException.
     */
    @Override
    public final Object apply(Object scopeArg, Object composerArg, Object changedArg) {
        // Compared against composer.rememberedValue() below. Getting this back means no handler has been stored
        // yet, so one is built.
        final Object empty = Composer.Companion.getEmpty();
        // Returned from every branch, including the ones that skip.
        final Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0: {
                ColumnScope cardScope = (ColumnScope)scopeArg;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)changedArg).intValue();
                // Throws if the scope is null. The scope is not used again in this branch.
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // The body is skipped by calling skipToGroupEnd() only when the masked flags equal 16 and
                // composer.getSkipping() is true.
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    // For example, flags 18 mask to 16 and may skip, while 17 masks to 17 and
                    // never does. Skipping leaves the earlier rows in place without re-reading
                    // preferences.
                    composer.skipToGroupEnd();
                } else {
                    AppPrefs appPrefs = (AppPrefs)this.target;
                    // Read again on every pass that isn't skipped. It falls back to false when the
                    // key was never written.
                    boolean autoConnect = appPrefs.prefs.getBoolean("auto_connect", false);
                    // rememberedValue and updateRememberedValue act on the slot inside this group,
                    // so the cached handler belongs to this call site.
                    composer.startReplaceGroup(2017304148);
                    // changedInstance compares by identity, so a different AppPrefs object counts
                    // as changed even if it holds the same preferences.
                    boolean prefsChanged = composer.changedInstance(appPrefs);
                    Object handler = composer.rememberedValue();
                    // The handler is rebuilt only when changedInstance(appPrefs) reports a change or nothing was
                    // stored, so recompositions reuse one instance.
                    if (prefsChanged || handler == empty) {
                        // Id 0 makes the handler write auto_connect and increase the change
                        // counter.
                        handler = new SettingsChangeHandler(0, appPrefs);
                        composer.updateRememberedValue(handler);
                    }
                    UnaryFunction onChange = (UnaryFunction)handler;
                    // Closes the startReplaceGroup(2017304148) bracket. Each key here is paired with an endReplaceGroup(),
                    // and the keys differ per call site.
                    composer.endReplaceGroup();
                    SettingsComponents.SwitchRow("Connect on boot", "Bring the tunnel up after a restart, without opening the app.", autoConnect, onChange, composer, 54);
                }
                return unit;
            }
            case 1: {
                ColumnScope cardScope = (ColumnScope)scopeArg;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)changedArg).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppPrefs appPrefs = (AppPrefs)this.target;
                    // Defaults to true, so the detail rows show until the user turns this switch
                    // off.
                    boolean detailed = appPrefs.prefs.getBoolean("notif_detailed", true);
                    composer.startReplaceGroup(2017318550);
                    boolean prefsChanged = composer.changedInstance(appPrefs);
                    Object handler = composer.rememberedValue();
                    if (prefsChanged || handler == empty) {
                        handler = new SettingsChangeHandler(1, appPrefs);
                        composer.updateRememberedValue(handler);
                    }
                    UnaryFunction onChange = (UnaryFunction)handler;
                    composer.endReplaceGroup();
                    SettingsComponents.SwitchRow("Detailed notification", "Off leaves only the connection state. Android keeps a notification visible while a VPN runs in the background either way.", detailed, onChange, composer, 54);
                    // The same preferences object serves every read below.
                    SharedPreferences sharedPreferences = appPrefs.prefs;
                    // The detail toggles only show while the detailed notification is on.
                    if (sharedPreferences.getBoolean("notif_detailed", true)) {
                        // A divider comes before each detail row, so four rows get four dividers,
                        // and the first one separates them from the Detailed switch.
                        SettingsComponents.SectionDivider(0, composer);
                        boolean speed = sharedPreferences.getBoolean("notif_speed", true);
                        // Each detail row has its own group key, so the four handlers sit in
                        // separate slots and don't replace one another.
                        composer.startReplaceGroup(2017324467);
                        boolean speedChanged = composer.changedInstance(appPrefs);
                        Object speedHandler = composer.rememberedValue();
                        if (speedChanged || speedHandler == empty) {
                            // Id 2 writes notif_speed. The next three handlers use ids 3, 4 and 5
                            // for session, totals and action in the same way.
                            speedHandler = new SettingsChangeHandler(2, appPrefs);
                            composer.updateRememberedValue(speedHandler);
                        }
                        UnaryFunction onSpeedChange = (UnaryFunction)speedHandler;
                        composer.endReplaceGroup();
                        SettingsComponents.SwitchRow("Live speed", "↓ and ↑ in Mbps.", speed, onSpeedChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        boolean session = sharedPreferences.getBoolean("notif_session", true);
                        composer.startReplaceGroup(2017333013);
                        boolean sessionChanged = composer.changedInstance(appPrefs);
                        Object sessionHandler = composer.rememberedValue();
                        if (sessionChanged || sessionHandler == empty) {
                            sessionHandler = new SettingsChangeHandler(3, appPrefs);
                            composer.updateRememberedValue(sessionHandler);
                        }
                        UnaryFunction onSessionChange = (UnaryFunction)sessionHandler;
                        composer.endReplaceGroup();
                        SettingsComponents.SwitchRow("Session transfer", "Bytes moved since this connection came up.", session, onSessionChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        // This is the only detail flag that starts off. Speed, session and action
                        // default to true.
                        boolean totals = sharedPreferences.getBoolean("notif_totals", false);
                        composer.startReplaceGroup(2017341428);
                        boolean totalsChanged = composer.changedInstance(appPrefs);
                        Object totalsHandler = composer.rememberedValue();
                        if (totalsChanged || totalsHandler == empty) {
                            totalsHandler = new SettingsChangeHandler(4, appPrefs);
                            composer.updateRememberedValue(totalsHandler);
                        }
                        UnaryFunction onTotalsChange = (UnaryFunction)totalsHandler;
                        composer.endReplaceGroup();
                        SettingsComponents.SwitchRow("All-time transfer", "Running totals across every session.", totals, onTotalsChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        boolean action = sharedPreferences.getBoolean("notif_action", true);
                        composer.startReplaceGroup(2017350526);
                        boolean actionChanged = composer.changedInstance(appPrefs);
                        Object actionHandler = composer.rememberedValue();
                        if (actionChanged || actionHandler == empty) {
                            actionHandler = new SettingsChangeHandler(5, appPrefs);
                            composer.updateRememberedValue(actionHandler);
                        }
                        UnaryFunction onActionChange = (UnaryFunction)actionHandler;
                        composer.endReplaceGroup();
                        SettingsComponents.SwitchRow("Disconnect button", "A one-tap disconnect in the notification itself.", action, onActionChange, composer, 54);
                    }
                }
                return unit;
            }
            case 2: {
                ColumnScope cardScope = (ColumnScope)scopeArg;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)changedArg).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Lays out a column padded by 16 holding a caption, a spacer of height 12 and
                    // a row of chips. Both the column and the row are emitted as layout nodes
                    // directly.
                    final Modifier.Companion modifier = Modifier.Companion;
                    final Modifier padded = Modifiers.padding(modifier, 16);
                    // Children are placed top to bottom and aligned to the start edge.
                    final MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // Captured before the node starts. It is passed to the node below only when
                    // inserting or when it differs from the remembered copy.
                    final int columnHash = composer.getCompoundKeyHash();
                    final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
                    final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Checked once and reused for the row node further down.
                    final boolean hasApplier = composer.getApplier() instanceof Applier;
                    // Emitting a node requires an Applier. Otherwise invalidApplier() runs,
                    // and throw null raises NullPointerException if it returns.
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // Opens the column node, which the second endNode() at the end closes.
                    composer.startReusableNode();
                    // While inserting, a new node is made from nodeFactory; otherwise useNode() is
                    // called.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    final Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUtils.set(composer, columnPolicy, setPolicy);
                    final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUtils.set(composer, columnLocals, setLocals);
                    final Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // Either condition pushes the hash. For example, a remembered 42 with a new 42
                    // while not inserting skips both calls.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                        composer.updateRememberedValue(columnHash);
                        composer.apply(columnHash, setHash);
                    }
                    final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUtils.set(composer, columnModifier, setModifier);
                    // bodySmall is taken from the current LocalTypography, so the caption follows
                    // the surrounding theme.
                    final TextStyle captionStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    TextLabel.text("How often the speed readout and the notification update.", null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 390, 0, 65530);
                    SpacerKt.Spacer(Modifiers.height(modifier, 12), composer, 0);
                    // The row places the chips from the start edge and aligns them to the top.
                    final MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    final int rowHash = composer.getCompoundKeyHash();
                    final CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    // The row gets the bare Modifier, so only the column carries padding.
                    final Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // Opens the row node, nested inside the column and closed by the first
                    // endNode().
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    ComposeUtils.set(composer, rowPolicy, setPolicy);
                    ComposeUtils.set(composer, rowLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                        composer.updateRememberedValue(rowHash);
                        composer.apply(rowHash, setHash);
                    }
                    ComposeUtils.set(composer, rowModifier, setModifier);
                    // Opens the bracket around the chip loop, which the first endReplaceGroup() after the
                    // loop closes.
                    composer.startReplaceGroup(1164792824);
                    // Refresh interval choices in milliseconds, one chip each.
                    final Pair[] options = { new Pair(500, "0.5s"), new Pair(1000, "1s"), new Pair(2000, "2s"), new Pair(5000, "5s") };
                    // Iterates in a fixed order, so the chips read 0.5s, 1s, 2s and 5s from left
                    // to right.
                    for (final Pair option : (List<Pair>)CollectionsKt.listOf(options)) {
                        final int intervalMs = ((Number)option.getFirst()).intValue();
                        final String label = (String)option.getSecond();
                        final AppPrefs appPrefs = (AppPrefs)this.target;
                        // A chip is selected only on an exact match. With nothing stored, the
                        // default 1000 selects "1s", and a stored 1500 would select none.
                        final boolean selected = appPrefs.prefs.getInt("refresh_ms", 1000) == intervalMs;
                        // Every chip uses this same key, so the chips are told apart by their
                        // position in the loop.
                        composer.startReplaceGroup(-1474480881);
                        // The non-short-circuit | makes both checks run every pass. A new AppPrefs
                        // instance or a new interval rebuilds the action.
                        final boolean inputsChanged = composer.changedInstance(appPrefs) | composer.changed(intervalMs);
                        Object action = composer.rememberedValue();
                        if (inputsChanged || action == empty) {
                            // A click saves this chip's interval and increases the change counter.
                            action = new RefreshIntervalAction(appPrefs, intervalMs);
                            composer.updateRememberedValue(action);
                        }
                        final NullaryFunction onClick = (NullaryFunction)action;
                        composer.endReplaceGroup();
                        // The label is kept under a fixed key and built from MainScreenLambda with
                        // id 2 and this chip's text.
                        final ComposableLambda chipLabel = ComposableLambdaKt.rememberComposableLambda(1343966785, true, new MainScreenLambda(2, label), composer, 54);
                        // Selected chips use the accent container with onAccent text, and
                        // unselected labels are muted.
                        long selectedContainerColor = Palette.accent;
                        long selectedLabelColor = Palette.onAccent;
                        final long labelColor = Palette.muted;
                        // Theme chip colours, with this screen's label and selection colours.
                        final SelectableChipColors chipColors = ChipColors.filterChipColors(labelColor, selectedContainerColor, selectedLabelColor, composer, 0);
                        // The selected state and onClick come from this chip's option.
                        ChipKt.FilterChip(selected, onClick, (Function2) chipLabel, null, false, null, null, null, chipColors, null, null, null, composer, 384, 0, 3832);
                        // A width-8 spacer follows every chip, the last one included, so the row
                        // ends with a gap.
                        SpacerKt.Spacer(Modifiers.width(8), composer, 0);
                    }
                    // Close order matters here. endReplaceGroup() ends the chip-loop bracket, then the two
                    // endNode() calls match the two startReusableNode() calls, row first, then column.
                    composer.endReplaceGroup();
                    composer.endNode();
                    composer.endNode();
                }
                return unit;
            }
            default: {
                // Any id other than 0, 1 or 2 lands here, and the target must be a TunnelStats.
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope)scopeArg;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // The incoming flags are never tested, so this branch never skips, and
                // statsSection always receives flags 0.
                TunnelComponents.statsSection((TunnelStats)this.target, composer, 0);
                return unit;
            }
        }
    }
}
