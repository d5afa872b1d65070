package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

// Preview contents of OrderActionUnavailableBottomSheet, created once and shared across recompositions.
internal object `ComposableSingletons$OrderActionUnavailableBottomSheetKt` {
    /**
     * A key can be negative; the member name spells the minus sign as an underscore.
     */
    internal val `lambda$_1889261198` =
        composableLambdaInstance(-1889261198, false) @Composable {
            OrderActionUnavailableBottomSheet(
                action = OrderAction.Upgrade,
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit

    internal val `lambda$864623931` =
        composableLambdaInstance(864623931, false) @Composable {
            OrderActionUnavailableBottomSheet(
                action = OrderAction.Transfer,
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit

    internal val `lambda$_1904653452` =
        composableLambdaInstance(-1904653452, false) @Composable {
            OrderActionUnavailableBottomSheet(
                action = OrderAction.Sell,
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit

    /**
     * Only this variant passes messageResId. The other calls omit it, so this one shows Upgrade
     * with the transfer-pending ineligibility text.
     */
    internal val `lambda$_327728132` =
        composableLambdaInstance(-327728132, false) @Composable {
            OrderActionUnavailableBottomSheet(
                action = OrderAction.Upgrade,
                customDescriptionResId = R.string.orders_screen_upgrade_ineligibility_transfer_pending,
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit
}
