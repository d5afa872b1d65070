package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MobileTransferBottomSheetInProgressKt` {
  /**
   * These arguments are positional, so their meaning follows MobileTransferBottomSheetInProgress's
   * parameter order. Both are empty.
   */
  internal val `lambda$_652298682` : @Composable () -> Unit  = {
		MobileTransferBottomSheetInProgress(
			{
			
			},
			{
			
			}
		)
	}

  internal val `lambda$_780978049` : @Composable () -> Unit  = {
		MobileTransferBottomSheetNotification(
			onPrimaryButtonClick = {
			
			},
			onDismiss = {
			
			}
		)
	}
}
