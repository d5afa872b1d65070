/*
 * Shows the face-value explanation as a bottom sheet. FaceValueDescriptionBottomSheet passes the
 * face-value title and the caller's onDismiss to TicketDetailsBottomSheet, and supplies a
 * full-width description Text as its trailing content. The preview renders the sheet in light and
 * dark inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FaceValueDescriptionBottomSheet(onDismiss: () -> Unit) {
  // Both strings are read from resources while composing, so they follow the current locale.
  TicketDetailsBottomSheet(
    title = stringResource(R.string.tickets_ticket_details_face_value_ticket_title),
    onDismiss = onDismiss
  ) {
    Text(
      text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description),
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 12.dp),
      color = TicketsSDKTheme.colors.onSurface,
      style = TicketsSDKTheme.typography.bodyMedium
    )
  }
}

@Composable
@PreviewLightDark
private fun FaceValueDescriptionBottomSheetPreview() {
  TicketsSDKTheme {
    // The empty dismiss lambda means the preview's sheet runs no code when it is dismissed.
    FaceValueDescriptionBottomSheet(onDismiss = {  })
  }
}
