/*
 * Shows a bottom sheet for an event whose tickets are handled outside the app. The sheet's detail
 * and button wording depend on the external link's type, and pressing the button fires a view
 * intent for the link's URL. The composable resolves all strings, builds a remembered click
 * handler, and passes both, together with the caller's dismiss callback, to RedirectBottomSheet. A
 * missing link or a missing link type is treated exactly like WEB.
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
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.ExternalLink.ExternalType

/**
 * External event bottom sheet
 * The detail and button text are derived from the event's [ExternalType].
 */
@Composable
fun ExternalEventBottomSheet(
    item: TmxEventListModel.EventInfo,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current

    // This is null when either externalLink or its externalType is null; both cases fall into the
    // WEB branches below.
    val externalType = item.externalLink?.externalType

    val resolvedHeader = stringResource(R.string.tickets_external_sheet_header)
    val resolvedDetail = when (externalType) {
        // The link's name is formatted into the detail text. An empty string is substituted when
        // the link or its name is absent.
        ExternalType.ANDROID -> stringResource(
            R.string.tickets_external_sheet_detail_android,
            item.externalLink?.name ?: ""
        )

        ExternalType.WEB, null -> stringResource(R.string.tickets_external_sheet_detail_web)
    }
    val resolvedButton = when (externalType) {
        ExternalType.ANDROID -> stringResource(R.string.tickets_external_sheet_open_app)
        ExternalType.WEB, null -> stringResource(R.string.tickets_external_sheet_view_tickets)
    }

    // The lambda is remembered with context and item as keys, so the same instance is reused
    // across recompositions until either key changes. A missing link passes an empty URL string.
    val onClick: () -> Unit = remember(context, item) {
        {
            openDeepLinkOrPlayStore(
                context,
                item.externalLink?.url ?: ""
            )
        }
    }

    // The two-phone flag is true only for ANDROID links. WEB and null both pass false.
    RedirectBottomSheet(
        title = resolvedHeader,
        description = resolvedDetail,
        buttonText = resolvedButton,
        showTwoPhones = externalType == ExternalType.ANDROID,
        onButtonClick = onClick,
        onDismiss = onDismiss,
        testTag = "tmsdk_external_event_bottom_sheet",
        buttonTestTag = "tmsdk_external_event_btn"
    )
}

/**
 * Attempts to open [url] with a view intent.
 * If no activity can handle the intent, shows a toast instead.
 */
private fun openDeepLinkOrPlayStore(context: Context, url: String) {
    // Only ActivityNotFoundException is caught and turned into a short toast. Any other exception
    // thrown by parsing or by startActivity propagates to the caller.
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
