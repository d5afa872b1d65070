/*
 * Keeps the parts of a ticket-details bottom sheet as reusable composable lambdas that refer to
 * one another through the object name. dragHandle wraps dragHandleBar in a rounded Surface, so the
 * bar takes its colour and shape from that Surface. faceValueSheet puts faceValueDescriptionText
 * under the face-value title in TicketDetailsBottomSheet.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsTicketDetailsBottomSheet {
  /**
   * A bare 32 by 4 dp box with no colour of its own; the Surface in dragHandle gives it colour and
   * shape.
   */
  internal val dragHandleBar: @Composable () -> Unit = {
    Box(modifier = Modifier.size(width = 32.dp, height = 4.dp))
  }

  /**
   * The 28 dp corner radius is more than half the 4 dp bar height, so the corners are limited to 2
   * dp and the bar gets fully rounded ends. The 8 dp of padding above and 12 dp below sit outside
   * the coloured area.
   */
  internal val dragHandle: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
        shape = RoundedCornerShape(28.dp),
        color = TicketsSDKTheme.colors.surfaceVariant,
        content = ComposableSingletonsTicketDetailsBottomSheet.dragHandleBar
      )
  }

  /**
   * Unlike descriptionText in ComposableSingletonsFaceValueDescriptionBottomSheet, this text has
   * only 16 dp of horizontal padding and no vertical padding.
   */
  internal val faceValueDescriptionText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp),
        color = TicketsSDKTheme.colors.onSurface,
        style = TicketsSDKTheme.typography.bodyMedium
      )
  }

  /**
   * Uses faceValueDescriptionText as the sheet body, with a no-op dismiss.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  internal val faceValueSheet: @Composable () -> Unit = {
    TicketDetailsBottomSheet(
      title = stringResource(R.string.tickets_ticket_details_face_value_ticket_title),
      onDismiss = {  },
      content = ComposableSingletonsTicketDetailsBottomSheet.faceValueDescriptionText
    )
  }
}
