/*
 * Stores one composable lambda for each of four bottom sheets (credit card, box office, print at
 * home, sent by mail), each rendering its sheet with a dismiss callback that does nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsDigitalTicketsBottomSheet {
  val creditCardBottomSheetLambda: @Composable () -> Unit = {
    CreditCardBottomSheet(
      onDismiss = {
      }
    )
  }
  val boxOfficeBottomSheetLambda: @Composable () -> Unit = {
    BoxOfficeBottomSheet(
      onDismiss = {
      }
    )
  }
  val printAtHomeBottomSheetLambda: @Composable () -> Unit = {
    PrintAtHomeBottomSheet(
      onDismiss = {
      }
    )
  }
  val sentByMailBottomSheetLambda: @Composable () -> Unit = {
    SentByMailBottomSheet(
      onDismiss = {
      }
    )
  }
}
