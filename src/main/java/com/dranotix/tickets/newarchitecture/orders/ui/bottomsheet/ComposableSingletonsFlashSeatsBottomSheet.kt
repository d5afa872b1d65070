package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

/**
 * Fixed composable lambdas that render each Flash Seats sheet with every callback empty, so taps
 * in these renders have no effect.
 */
internal object `ComposableSingletons$FlashSeatsBottomSheetKt` {
  /**
   * All text is literal English passed directly, so this render always shows fixed copy rather
   * than caller-supplied strings.
   */
  internal val `lambda$_597179034` : @Composable () -> Unit  = {
		FlashSeatsBottomSheet(
			title = "Flash Seats",
			description = "To view your tickets, you\u2019ll need to create a Flash Seats account using the same email you use for Ticketmaster.",
			message = "Create Flash Seats Account",
			icon = Icons.external,
			tertiaryButtonText = "Visit Help Center",
			onBackClicked = {
			
			},
			onTertiaryClicked = {
			
			},
			onCloseClicked = {
			
			})
	}

  internal val `lambda$_1686531653` : @Composable () -> Unit  = {
		FlashSeatsNotificationBottomSheet(
			onResendClicked = {
			
			},
			onCreateClicked = {
			
			},
			onCloseClicked = {
			
			})
	}

  internal val `lambda$_294443628` : @Composable () -> Unit  = {
		FlashSeatsInProgressBottomSheet(
			onVisitHelpCenterClicked = {
			
			},
			onExitClicked = {
			
			},
			onCloseClicked = {
			
			})
	}

  internal val `lambda$_916757921` : @Composable () -> Unit  = {
		FlashSeatsCompletedBottomSheet(
			onResendClicked = {
			
			},
			onDoneClicked = {
			
			},
			onCloseClicked = {
			
			})
	}
}
