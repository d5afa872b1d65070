/*
 * Shows the fragment-based cancel-transfer confirmation dialog from Compose. When any id or the
 * source is missing, nothing is shown. Otherwise a remembered callback records analytics and sends
 * AcceptCancelTransfer to the view model, and the dialog receives that callback along with the
 * caller's dismiss handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.transfer.CancelTransferView

@Composable
fun TicketsCancelTransferScreen(
    onDismissCancelTransfer: () -> Unit,
    cancelTransferViewModel: CancelTransferViewModel,
    fragmentManager: FragmentManager,
    cancelTransferData: CancelTransferData
) {

    // We are not showing the modal if we do not have the mandatory data
    if (cancelTransferData.eventId.isNullOrEmpty() ||
        cancelTransferData.eventCode.isNullOrEmpty() ||
        cancelTransferData.transferId.isNullOrEmpty() ||
        cancelTransferData.orderId.isNullOrEmpty() ||
        cancelTransferData.source == null
    ) {
        // Returning here also skips the effect below, so no dialog appears and neither callback
        // can ever fire.
        return
    }

    // Remembered per data and view model, so repeated recompositions hand the dialog the same
    // callback for the same transfer.
    val onCancelAccepted = remember(cancelTransferData, cancelTransferViewModel) {
        {
            TmxProxyAnalyticsApi.getInstance().trackTransferCancel(cancelTransferData.transferQuantity)
            // Only encodeOrderId gets a fallback (an empty string); the ids and source were
            // already checked above.
            cancelTransferViewModel.invoke(
                CancelTransferViewModel.Intent.AcceptCancelTransfer(
                    cancelTransferData.transferId,
                    cancelTransferData.orderId,
                    cancelTransferData.isStreamingEvent,
                    cancelTransferData.eventId,
                    cancelTransferData.eventCode,
                    cancelTransferData.encodeOrderId ?: "",
                    cancelTransferData.source,
                    cancelTransferData.intent,
                )
            )
        }
    }

    // Keyed on the data, so equal data across recompositions shows one dialog, while a new
    // CancelTransferData shows another.
    LaunchedEffect(cancelTransferData) {
        val view = CancelTransferView(
            onCancelAccepted,
            onDismissCancelTransfer
        )
        view.show(fragmentManager, view.tag)
    }
}
