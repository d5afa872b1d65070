/*
 * Provides the two label composables for a cancel-transfer prompt's yes and no buttons. Each draws
 * a localized string in the theme's primary color and carries its own test tag. Because they live
 * as vals in an object, every caller shares one lambda instance instead of building a new one.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

object ComposableSingletonsCancelTransferScreenKt {
    /**
     * The RowScope receiver lets this lambda be passed straight into a Material 3 Button's content
     * slot.
     */
    internal val noButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_no),
            modifier = Modifier.testTag("tmsdk_cancel_transfer_no_btn_txt"),
            color = TicketsSDKTheme.colors.primary
        )
    }

    internal val yesButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_yes),
            modifier = Modifier.testTag("tmsdk_cancel_transfer_yes_btn_txt"),
            color = TicketsSDKTheme.colors.primary
        )
    }
}
