/*
 * Keeps two composable lambdas, created once on first access to the object, that render
 * DelayedUPSBottomSheet with empty contact and dismiss callbacks.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDelayedUPSBottomSheet {
  val delayedUPSBottomSheetLambda1: @Composable () -> Unit = {
    DelayedUPSBottomSheet(
      onContactClick = {
      },
      onDismiss = {
      }
    )
  }
  val delayedUPSBottomSheetLambda2: @Composable () -> Unit = {
    DelayedUPSBottomSheet(
      onContactClick = {
      },
      onDismiss = {
      }
    )
  }
}
