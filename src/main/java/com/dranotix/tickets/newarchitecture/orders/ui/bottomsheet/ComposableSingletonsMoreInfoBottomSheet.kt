package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

// Preview contents of MoreInfoBottomSheet, created once and shared across recompositions.
internal object `ComposableSingletons$MoreInfoBottomSheetKt` {
    /**
     * The integer key identifies this lambda's group in the composition, so it must stay unique
     * within the object. With false, the lambda is not tracked for changes, which suits it because
     * it captures nothing.
     */
    internal val `lambda$38033222` =
        composableLambdaInstance(38033222, false) @Composable {
            MoreInfoBottomSheet(
                title = "Title",
                subTitle = "Subtitle",
                primaryButtonText = "Primary button",
                primaryButtonPainter = Icons.external,
                secondaryButtonText = "Secondary button",
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {},
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit

    /**
     * The arguments match the lambda above, but the separate key keeps the two as distinct groups.
     */
    internal val `lambda$1303389983` =
        composableLambdaInstance(1303389983, false) @Composable {
            MoreInfoBottomSheet(
                title = "Title",
                subTitle = "Subtitle",
                primaryButtonText = "Primary button",
                primaryButtonPainter = Icons.external,
                secondaryButtonText = "Secondary button",
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {},
                onDismiss = {}
            )
        } as (Composer, Int) -> Unit
}
