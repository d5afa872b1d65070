/*
 * Holds two reusable composable lambdas: one draws the face-value description text in the theme's
 * onSurface colour and bodyMedium style, and one shows FaceValueDescriptionBottomSheet with a
 * dismiss callback that does nothing.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsFaceValueDescriptionBottomSheet {
  /**
   * The padding is 16 dp at the sides and 12 dp above and below, the same as the body text inside
   * FaceValueDescriptionBottomSheet.
   */
  internal val descriptionText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 12.dp),
        color = TicketsSDKTheme.colors.onSurface,
        style = TicketsSDKTheme.typography.bodyMedium
      )
  }

  /**
   * Because onDismiss is an empty lambda, any dismiss request from this sheet runs no code.
   */
  internal val sheetWithNoOpDismiss: @Composable () -> Unit = {
    FaceValueDescriptionBottomSheet(onDismiss = {  })
  }
}
