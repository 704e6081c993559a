/*
 * Builds a scrollable settings screen: a header row with a back button, then Connection,
 * Notification, Refresh rate and Data sections, each a SectionLabel above a SettingsCard,
 * separated by 18 dp spacers and ending with a privacy note. Settings are read from and written to
 * the passed AppPrefs directly, while navigation, resetting totals and disconnecting are left to
 * the caller's callbacks.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.enrollment.AppPrefs

@Composable
fun SettingsScreen(
    padding: PaddingValues,
    onNavigateBack: () -> Unit,
    prefs: AppPrefs,
    onResetTotals: () -> Unit,
    onDisconnect: () -> Unit
) {
    val scrollState = rememberScrollState()

    // The caller's padding is applied before verticalScroll, so it stays fixed around the
    // scrolling area, while the 20 dp horizontal padding comes after it and applies to the
    // scrolled content.
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button only invokes the callback; the screen does not navigate by itself.
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(Modifier.width(4.dp))
            Text(
                "Settings",
                style = MaterialTheme.typography.titleLarge,
                color = TextPrimary
            )
        }

        SectionLabel("Connection")
        SettingsCard {
            ConnectionSettings(prefs)
        }

        Spacer(Modifier.height(18.dp))
        SectionLabel("Notification")
        SettingsCard {
            // rememberSaveable keeps the toggle across recreation, and prefs.notificationsOn is
            // read only for the initial value, so later changes to it made elsewhere are not
            // reflected here.
            var notificationsOn by rememberSaveable { mutableStateOf(prefs.notificationsOn) }
            // Taps are handled by the Row, not the Switch: onCheckedChange is null, so the Switch
            // only displays the state. Each tap flips the local state and writes the same value to
            // prefs, keeping the two equal.
            Row(
                Modifier.clickable {
                    notificationsOn = !notificationsOn
                    prefs.notificationsOn = notificationsOn
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Switch(
                    checked = notificationsOn,
                    onCheckedChange = null
                )
            }
            CardBody(1, prefs)
        }

        Spacer(Modifier.height(18.dp))
        SectionLabel("Refresh rate")
        SettingsCard {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows prefs.refreshMs as it was read when this part composed; unlike the
                // notification toggle, no local state holds it.
                Text(
                    "${prefs.refreshMs} ms",
                    style = MaterialTheme.typography.labelMedium,
                    color = TextSecondary
                )
                // Fills the remaining width, keeping the label at the start of the row.
                Spacer(Modifier.weight(1f))
            }
            CardBody(2, prefs)
        }

        Spacer(Modifier.height(18.dp))
        SectionLabel("Data")
        SettingsCard {
            // Both callbacks are passed through unchanged.
            DataSettings(prefs, onResetTotals, onDisconnect)
        }

        Spacer(Modifier.height(18.dp))
        Text(
            "No account, no logs kept by the app, no limits. Your private key is generated on this device and never leaves it.",
            modifier = Modifier.padding(bottom = 28.dp),
            style = MaterialTheme.typography.bodySmall,
            color = TextSecondary
        )
    }
}
