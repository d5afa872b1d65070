package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletBottomSheet
import kotlinx.coroutines.launch

/**
 * Hosts the add-to-wallet bottom sheet.
 *
 * @param showSheet          Whether the sheet should be visible.
 * @param onDismiss          Called when the sheet is dismissed (after it has been hidden).
 * @param onAddAllTickets    Called when the user chooses to add all tickets.
 * @param onAddMyTickets     Called when the user chooses to add their own tickets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWalletBottomSheetHost(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit
) {
    // Returning before the remember calls drops the sheet state and dismissed flag while showSheet
    // is false, so each new showing starts fresh.
    if (!showSheet) return
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Set once the sheet has been hidden, so the effect below does not show it again.
    val internalDismissed = remember {
        mutableStateOf(false)
    }

    // Hides first, then sets the flag and notifies, so the caller removes the sheet only after the
    // hide animation finishes.
    val dismiss: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            internalDismissed.value = true
            onDismiss()
        }
    }

    AddToWalletBottomSheet(
        sheetState = bottomSheetState,
        onAddAllTickets = {
            onAddAllTickets()
            dismiss()
        },
        onAddMyTickets = {
            onAddMyTickets()
            dismiss()
        },
        onDismiss = dismiss
    )

    // showSheet is always true here because of the early return, so only the dismissed flag can
    // stop a re-show.
    LaunchedEffect(bottomSheetState, showSheet) {
        if (showSheet && !internalDismissed.value) {
            bottomSheetState.show()
        }
    }
}
