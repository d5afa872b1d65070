/*
 * Attaches a ComposeView that shows a modal bottom sheet, opens it once after the first
 * composition, and removes the view after hiding it. Both action callbacks run the caller's
 * handler and then close the sheet. Dismissal closes it directly.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

/**
 * Hosts the add-to-wallet bottom sheet in a [ComposeView] attached to this layout.
 * The view is removed again once the sheet has been hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ConstraintLayout.showAddToWalletBottomSheet(
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit
) {
    val composeView = ComposeView(this.context)
    // The view is attached before setContent, so composition starts with it already in the layout.
    this.addView(composeView)
    composeView.setContent {
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )

        val closeBottomSheet: () -> Unit = {
            scope.launch {
                // removeView runs only after hide() returns, so the hide animation finishes before
                // the view is removed.
                sheetState.hide()
                this@showAddToWalletBottomSheet.removeView(composeView)
            }
        }

        AddToWalletBottomSheet(sheetState, {
            onAddAllTickets()
            closeBottomSheet()
        }, {
            onAddMyTickets()
            closeBottomSheet()
        }, closeBottomSheet)

        // Keyed on Unit, this effect runs once per composition, so show() is not repeated on
        // recomposition.
        LaunchedEffect(Unit) {
            scope.launch {
                sheetState.show()
            }
        }
    }
}
