package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Both lambdas render the same sheet with empty callbacks, so value changes and pay taps do
 * nothing.
 */
internal object `ComposableSingletons$InstallmentsPaymentBottomSheetKt` {
  internal val `lambda$_1067516720` : @Composable () -> Unit  = {
		InstallmentsPaymentBottomSheet(
			onGoToInstallmentsClick = {
			
			},
			onDismiss = {
			
			}
		)
	}

  internal val `lambda$1308412503` : @Composable () -> Unit  = {
		InstallmentsPaymentBottomSheet(
			onGoToInstallmentsClick = {
			
			},
			onDismiss = {
			
			}
		)
	}
}
