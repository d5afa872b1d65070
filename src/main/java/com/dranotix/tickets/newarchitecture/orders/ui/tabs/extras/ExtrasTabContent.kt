/*
 * Picks what the extras tab shows from the showUpsellLandingPageCard flag on EventInfo. When the
 * flag is set, it shows an entry card that opens the upsell landing page as a web view activity.
 * Otherwise it shows the add-ons web view. Both branches receive onRefresh.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.util.TmxWebUriHelper

@Composable
fun ExtrasTabContent(
    eventInfo: EventInfo,
    onRefresh: () -> Unit,
    modifier: Modifier
) {
    if (eventInfo.showUpsellLandingPageCard) {
        // The context and title are read during composition because LocalContext and
        // stringResource are composable reads and cannot run inside the click lambda.
        val context = LocalContext.current
        val title = stringResource(R.string.tickets_ulp_webview_title)
        // The callback ignores the result code and data, so any return from the launched activity,
        // including a cancel, calls onRefresh.
        val launcher: ManagedActivityResultLauncher<Intent, ActivityResult> =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onRefresh()
            }
        // A null upsellLandingPageUrl is not filtered out here; it reaches TmxWebUriHelper as an
        // empty string along with the two false flags.
        UlpEntryCard(
            modifier = modifier,
            onExploreClick = {
                launcher.launch(
                    TmxWebUriHelper.openWebUriWebView(
                        context,
                        eventInfo.upsellLandingPageUrl ?: "",
                        title,
                        false,
                        false
                    )
                )
            }
        )
    } else {
        AddOnsWebView(
            eventInfo = eventInfo,
            onRefresh = onRefresh,
            modifier = modifier
        )
    }
}
