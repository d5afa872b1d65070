package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsDigitalTicketsBottomSheet {
  /**
   * Close callbacks here do nothing, so these sheets never close themselves.
   */
  val creditCardBottomSheetLambda: @Composable () -> Unit = {
    CreditCardBottomSheet(
      onCloseClicked = {
      }
    )
  }
  val boxOfficeBottomSheetLambda: @Composable () -> Unit = {
    BoxOfficeBottomSheet(
      onCloseClicked = {
      }
    )
  }
  val printAtHomeBottomSheetLambda: @Composable () -> Unit = {
    PrintAtHomeBottomSheet(
      onCloseClicked = {
      }
    )
  }
  val sentByMailBottomSheetLambda: @Composable () -> Unit = {
    SentByMailBottomSheet(
      onCloseClicked = {
      }
    )
  }
}
