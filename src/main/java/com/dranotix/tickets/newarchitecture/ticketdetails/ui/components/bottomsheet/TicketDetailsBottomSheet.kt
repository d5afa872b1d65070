/*
 * Gives every ticket details sheet the same frame: the theme surface colour, a drag handle from a
 * shared singleton, and a styled heading above the caller's content. The sheet state is a
 * parameter, so a caller can pass its own to expand or hide the sheet from code. Otherwise a
 * remembered default is used.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The modal sheet of the ticket details screen: the pill handle, the title, then the content.
 * Dismissing the sheet (swipe or tap outside) calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TicketDetailsBottomSheet(
  title: String,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  sheetState: SheetState = rememberModalBottomSheetState(),
  content: @Composable () -> Unit,
) {
  // The sheet stays while this function is composed. onDismiss is only a request, and the caller
  // must stop composing this function to take the sheet away.
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    modifier = modifier,
    sheetState = sheetState,
    containerColor = TicketsSDKTheme.colors.surface,
    dragHandle = ComposableSingletonsTicketDetailsBottomSheet.dragHandle,
  ) {
    // The title fills the width with fixed 16/12 dp padding, so every sheet's heading lines up the
    // same way whatever the content.
    Text(
      text = title,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 12.dp),
      color = TicketsSDKTheme.colors.onSurface,
      style = TicketsSDKTheme.typography.headingSmall
    )
    // content is placed in the sheet's column after the title, so it starts below the title's 12
    // dp bottom padding.
    content()
  }
}
