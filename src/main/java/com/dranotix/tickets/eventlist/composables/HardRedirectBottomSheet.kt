/*
 * Shows a bottom sheet asking the user to open a named external app. Pressing its button fires a
 * view intent for appUrl, and a short toast is shown if no activity can handle it. The composable
 * resolves the header, description and button strings, remembers a click handler, and hands
 * everything to RedirectBottomSheet with the two-phone flag always on. A preview renders the sheet
 * with sample values.
 */
package com.dranotix.tickets.eventlist.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R

/**
 * Hard redirect bottom sheet
 * Shows the app name and a single button that attempts to open [appUrl] as a deep link.
 */
@Composable
fun HardRedirectBottomSheet(
    appName: String,
    appUrl: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val resolvedHeader =
        stringResource(R.string.tickets_sdk_events_hard_redirect_bottom_sheet_header)
    // appName is formatted into the description string resource as its argument.
    val resolvedDetail = stringResource(
        R.string.tickets_sdk_events_hard_redirect_bottom_sheet_description,
        appName
    )
    val resolvedButton =
        stringResource(R.string.tickets_sdk_events_hard_redirect_bottom_sheet_button)

    // Keyed on context and appUrl, so the handler is rebuilt only when one of them changes.
    val onClick: () -> Unit = remember(context, appUrl) {
        { openDeepLink(context, appUrl) }
    }

    RedirectBottomSheet(
        title = resolvedHeader,
        description = resolvedDetail,
        buttonText = resolvedButton,
        showTwoPhones = true,
        onButtonClick = onClick,
        onDismiss = onDismiss,
        testTag = "tmsdk_hard_redirect_bottom_sheet",
        buttonTestTag = "tmsdk_hard_redirect_btn"
    )
}

/**
 * Attempts to open [url] with a view intent.
 * If no activity can handle the intent, shows a toast instead.
 */
private fun openDeepLink(context: Context, url: String) {
    // Only ActivityNotFoundException is handled. Other failures from startActivity propagate.
    try {
        val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(deepLinkIntent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            context,
            R.string.tickets_sdk_events_redirect_unable_to_open_app,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * This preview uses a sample app name and deep-link URL, and a no-op dismiss callback.
 */
@Preview
@Composable
private fun HardRedirectBottomSheetPreview() {
    HardRedirectBottomSheet(
        appName = "Example Arena App",
        appUrl = "examplearena://tickets/123",
        onDismiss = {}
    )
}
