/*
 * Hand-written Compose composables for the settings screen, each taking an explicit Composer and a
 * changed flag. Each one opens a restart group and closes it again. When endRestartGroup returns a
 * scope, a content object holding the same arguments is registered so Compose can rerun the
 * function when state it read changes. The rows lay out through TunnelComponents.startLayout, each
 * paired with c.endNode. texts is the shared title-and-subtitle column used by SwitchRow and
 * ActionRow.
 */
package app.ui.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import app.enrollment.AppPrefs;
import app.functional.NullaryFunction;
import app.functional.TernaryFunction;
import app.functional.UnaryFunction;
import app.ui.settings.ActionRowContent;
import app.ui.settings.AppColors;
import app.ui.settings.BooleanToggleAction;
import app.ui.settings.Palette;
import app.ui.settings.SectionDividerContent;
import app.ui.settings.SettingsScreenContent;
import app.ui.settings.SettingsScreenKt;
import app.ui.settings.SwitchRowContent;

import components.TunnelComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.ScaffoldView;
import material.TextLabel;
import modifier.Modifiers;

/**
 * The settings screen's composables. Each restarts through the restart lambda of its own kind.
 */
public final class SettingsComponents {
    /** The settings screen: a Scaffold whose content is SettingsScreen.kt's screen. */
    public static final void SettingsScreen(AppPrefs prefs, int changes, NullaryFunction onBack, NullaryFunction onResetTotals, NullaryFunction onDisconnect, Composer composer, int changed) {
        // startRestartGroup and endRestartGroup must pair on every path; otherwise the composer's
        // group stack is unbalanced.
        Composer c = composer.startRestartGroup(-1130384523);
        // The Scaffold calls this with its PaddingValues, which are forwarded to
        // SettingsScreenKt.SettingsScreen along with the callbacks. changes is not passed into the
        // content.
        TernaryFunction content = (padding, contentComposer, flags) -> {
            SettingsScreenKt.SettingsScreen((PaddingValues) padding, onBack, prefs, onResetTotals, onDisconnect, (Composer) contentComposer, 0);
            return Unit.INSTANCE;
        };
        // rememberComposableLambda keeps one lambda instance across recompositions, so the
        // Scaffold is not handed new content on every pass.
        ScaffoldView.scaffold((Function3) ComposableLambdaKt.rememberComposableLambda(1879434937, true, content, c, 54), c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        // A null scope means nothing read during this call can invalidate it, so no restart is
        // registered.
        if (scope != null) {
            scope.updateScope((Function2) new SettingsScreenContent(prefs, changes, onBack, onResetTotals, onDisconnect, changed));
        }
    }

    /** A title and subtitle with a Switch; a click anywhere on the row flips it. */
    public static final void SwitchRow(String title, String subtitle, boolean checked, UnaryFunction onCheckedChange, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1493126307);
        // clickable is applied before the padding, so the 16 by 12 padding is part of the click
        // area. BooleanToggleAction receives onCheckedChange and the current checked value.
        Modifier row = Modifiers.padding(Modifiers.clickable(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), new BooleanToggleAction(onCheckedChange, checked)), 16.0F, 12.0F);
        // A Row measure policy: children start at the leading edge and are centred vertically.
        TunnelComponents.startLayout(c, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), c, 48), row);
        // A weight of 1 with fill makes the texts take all the width left after the spacer and the
        // switch, which pushes the switch to the end.
        texts(title, subtitle, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), c);
        SpacerKt.Spacer(Modifiers.width(12.0F), c, 0);
        // With a null onCheckedChange the Switch takes no input of its own; the row's clickable
        // does the flipping.
        SwitchKt.Switch(checked, null, null, null, false, null, null, c, 48, 124);
        // Closes the Row node opened by startLayout.
        c.endNode();
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new SwitchRowContent(title, subtitle, checked, onCheckedChange, changed));
        }
    }

    /** A title and subtitle that run onClick when clicked. */
    public static final void ActionRow(String title, String subtitle, NullaryFunction onClick, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-520119470);
        // Here the texts' own Column is the clickable, padded row, with no Row around it.
        texts(title, subtitle, Modifiers.padding(Modifiers.clickable(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), onClick), 16.0F, 12.0F), c);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ActionRowContent(title, subtitle, onClick, changed));
        }
    }

    /**
     * Opens a Column, writes the title in bodyLarge with textDefault and the subtitle in bodySmall
     * with muted, then closes the node. Callers pass the modifier that sizes or weights the
     * column.
     */
    private static void texts(String title, String subtitle, Modifier modifier, Composer c) {
        // Typography is read from the composition local, so the texts follow the surrounding
        // MaterialTheme.
        Typography typography = (Typography) c.consume(TypographyKt.getLocalTypography());
        TunnelComponents.startLayout(c, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), c, 0), modifier);
        TextLabel.text(title, null, AppColors.textDefault, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodyLarge(), c, 0, 0, 65530);
        TextLabel.text(subtitle, null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(), c, 0, 0, 65530);
        c.endNode();
    }

    /** A thin line between rows. */
    public static final void SectionDivider(int changed, Composer composer) {
        Composer c = composer.startRestartGroup(-1786346412);
        // A full-width Spacer of height 1, filled with surfaceLight, draws the line.
        SpacerKt.Spacer(Modifiers.background(Modifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F), Palette.surfaceLight, RectangleShapeKt.getRectangleShape()), c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // changed is the only argument, so a restart redraws the same line.
            scope.updateScope((Function2) new SectionDividerContent(changed));
        }
    }
}
