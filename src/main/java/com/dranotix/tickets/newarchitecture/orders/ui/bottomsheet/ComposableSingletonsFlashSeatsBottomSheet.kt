/*
 * Holds four composable lambdas, each showing one Flash Seats bottom sheet with empty click and
 * dismiss handlers, so a sheet can be drawn without wiring any actions. The lambdas share no state
 * and need no call order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal object `ComposableSingletons$FlashSeatsBottomSheetKt` {
  /**
   * Only this lambda passes a title, subtitle, button labels and icon; the other three pass only
   * the three callbacks.
   */
  internal val `lambda$_597179034` : @Composable () -> Unit  = {
		FlashSeatsBottomSheet(
			title = "Flash Seats",
			subTitle = "To view your tickets, you\u2019ll need to create a Flash Seats account using the same email you use for Ticketmaster.",
			primaryButtonText = "Create Flash Seats Account",
			primaryButtonPainter = Icons.external,
			secondaryButtonText = "Visit Help Center",
			onPrimaryButtonClick = {
			
			},
			onSecondaryButtonClick = {
			
			},
			onDismiss = {
			
			})
	}

  internal val `lambda$_1686531653` : @Composable () -> Unit  = {
		FlashSeatsNotificationBottomSheet(
			onPrimaryButtonClick = {
			
			},
			onSecondaryButtonClick = {
			
			},
			onDismiss = {
			
			})
	}

  /**
   * The secondary handler comes before the primary here, but named arguments make that order
   * irrelevant.
   */
  internal val `lambda$_294443628` : @Composable () -> Unit  = {
		FlashSeatsInProgressBottomSheet(
			onSecondaryButtonClick = {
			
			},
			onPrimaryButtonClick = {
			
			},
			onDismiss = {
			
			})
	}

  internal val `lambda$_916757921` : @Composable () -> Unit  = {
		FlashSeatsCompletedBottomSheet(
			onPrimaryButtonClick = {
			
			},
			onSecondaryButtonClick = {
			
			},
			onDismiss = {
			
			})
	}
}
