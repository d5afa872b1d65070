/*
 * Shows the transfer dialog once and closes it when the shared web view state reports Close. A
 * launched effect collects WebViewStateFlow, dismisses the dialog and then calls onWebViewClosed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.event_tickets.WebViewState
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.transfer.TmxTransferDialogView

import kotlinx.coroutines.CoroutineScope

@Composable
fun TicketsTransferScreen(
    fragmentManager: FragmentManager,
    isBulkTransferEnabled: Boolean,
    onWebViewClosed: () -> Unit,
) {

    // Created and shown only on first composition, so a later change to isBulkTransferEnabled is
    // ignored.
    val transferDialogView = remember {
        TmxTransferDialogView.getInstance(isBulkTransferEnabled).also {
            it.show(fragmentManager, it.tag)
        }
    }
    val webViewClose : suspend CoroutineScope.() -> Unit = remember(transferDialogView, onWebViewClosed) {
        {
            WebViewStateFlow.webViewState.collect {
                // If this is called, it's means that WebView closed
                if (it == WebViewState.Close) {
                    transferDialogView.dismissAllowingStateLoss()
                    onWebViewClosed()
                }
            }
        }
    }
    // Keyed on Unit, so collection starts once and runs until this leaves composition; a newer
    // webViewClose lambda is never picked up.
    LaunchedEffect(Unit, block = webViewClose)
}
