/*
 * Kotlin helpers for the settings screen that bridge to the Java composables, passing
 * currentComposer and a changed flag of 0 explicitly. TextPrimary and TextSecondary are Compose
 * Colors built from the packed AppColors values.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import app.enrollment.AppPrefs
import app.functional.NullaryFunction
import app.ui.components.SettingsComponents
import components.TunnelComponents

val TextPrimary = Color(AppColors.textDefault.toULong())
val TextSecondary = Color(AppColors.onSurface.toULong())

@Composable
fun SectionLabel(text: String) = TunnelComponents.label(text, currentComposer, 0)

/** content is a composable lambda literal, which the Compose compiler makes a ComposableLambda. */
@Composable
fun SettingsCard(content: @Composable ColumnScope.() -> Unit) =
    TunnelComponents.card(content as ComposableLambda, currentComposer, 0)

/** Card body id of SettingsContent, read again whenever a setting changes. */
@Composable
fun ColumnScope.CardBody(id: Int, prefs: AppPrefs) {
    // Reading the state value subscribes this scope to prefs.changes, so any emission recomposes
    // the body and SettingsContent reads the settings again; the value itself is unused.
    prefs.changes.collectAsState().value
    // SettingsContent is applied with this ColumnScope as its receiver, so its rows stack inside
    // the card's column.
    SettingsContent(id, prefs).apply(this, currentComposer, 0)
}

@Composable
fun ColumnScope.ConnectionSettings(prefs: AppPrefs) = CardBody(0, prefs)

@Composable
fun DataSettings(prefs: AppPrefs, onResetTotals: () -> Unit, onDisconnect: () -> Unit) {
    // The Kotlin lambdas are wrapped as NullaryFunction, the callback type the Java rows take.
    SettingsComponents.ActionRow(
        "Reset all-time totals", "Sets the all-time transfer counters back to zero.", NullaryFunction { onResetTotals() },
        currentComposer, 0
    )
    SettingsComponents.SectionDivider(0, currentComposer)
    SettingsComponents.ActionRow("Disconnect", "Takes the tunnel down now.", NullaryFunction { onDisconnect() }, currentComposer, 0)
}
