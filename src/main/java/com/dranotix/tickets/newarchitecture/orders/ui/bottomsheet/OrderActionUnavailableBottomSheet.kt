/*
 * Shows a modal bottom sheet telling the user that an order action is unavailable. The sheet first
 * picks an action-specific title and description. When the client config has any support contact
 * details, a support-contact message built from them replaces that description. The Manage action
 * yields no title, so nothing is shown for it. Previews render each action, plus two custom
 * Upgrade descriptions.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * customDescriptionResId is read only for Upgrade; Transfer and Sell always use their fixed
 * description. A null config means no support details, so the action description is shown.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderActionUnavailableBottomSheet(
    action: OrderAction,
    config: ClientConfig? = null,
    @StringRes customDescriptionResId: Int? = null,
    onDismiss: () -> Unit
) {
    // Each branch returns a pair of nullable strings, and it is destructured here. The resources
    // are resolved during composition because stringResource is itself composable.
    val (title, description) = when (action) {
        OrderAction.Upgrade -> {
            val title = stringResource(id = R.string.orders_screen_upgrade_unavailable_header)
            // The caller's custom resource overrides the default Upgrade description. The custom
            // resource must be a plain string with no format arguments, because none are supplied.
            val description =
                if (customDescriptionResId != null) {
                    stringResource(customDescriptionResId)
                } else {
                    stringResource(id = R.string.orders_screen_upgrade_unavailable_description)
                }

            title to description
        }

        OrderAction.Transfer -> {
            val title = stringResource(id = R.string.orders_screen_transfer_unavailable_header)
            val description = stringResource(id = R.string.orders_screen_transfer_unavailable_description)
            title to description
        }

        OrderAction.Sell -> {
            val title = stringResource(id = R.string.orders_screen_sell_unavailable_header)
            val description = stringResource(id = R.string.orders_screen_sell_unavailable_description)
            title to description
        }

        OrderAction.Manage -> {
            // Manage yields a null pair, which makes the check below fail, so the composable emits
            // no UI for it.
            null to null
        }
    }

    // Only the Manage branch can fail this check. For every other action both strings are
    // non-null.
    if (title != null && description != null) {
        val supportName = config?.clientSupport?.name
        val supportEmail = config?.clientSupport?.email
        val supportPhone = config?.clientSupport?.phone
        // listOfNotNull drops missing fields before joining. For example, a name "N" and phone "P"
        // with no email give "N, P". If all three fields are null, the result is an empty string
        // and the action description is used.
        val joinedSupportInfo = listOfNotNull(supportName, supportEmail, supportPhone).joinToString(
            separator = ", "
        )
        // The sheet stays on screen only while this composable remains in composition. The caller
        // must stop calling it from onDismiss to hide it.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is centered by its own align modifier, which overrides the column's
                // Start alignment for this child only.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = title,
                    style = TicketsSDKTheme.typography.titleMedium
                )
                HorizontalDivider(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
                Column(
                    modifier = Modifier.padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Client support contact details take precedence over the generic description
                    val text = if (joinedSupportInfo.isNotEmpty()) {
                        // The joined contact string fills the format argument of the support
                        // message. When this path is taken, Upgrade, Transfer and Sell all show
                        // the same text, and any custom description is discarded.
                        stringResource(
                            id = R.string.orders_screen_contact_client_support_text,
                            joinedSupportInfo
                        )
                    } else {
                        description

                    }
                    Text(
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.medium),
                        text = text,
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }

                // This closing divider gets xlarge top padding so there is space below the body
                // text.
                HorizontalDivider(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xlarge),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            }
        }
    }
}

/**
 * None of the previews pass a config, so each one shows the action description instead of the
 * support message.
 */
@Composable
@Preview(name = "TransferOrderActionUnavailableBottomSheetPreview")
private fun TransferOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(action = OrderAction.Transfer, onDismiss = {})
    }
}

@Composable
@Preview(name = "UpgradeOrderActionUnavailableBottomSheetPreview")
private fun UpgradeOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(action = OrderAction.Upgrade, onDismiss = {})
    }
}

@Composable
@Preview(name = "UpgradeIneligibleOrderBottomSheetPreview")
private fun UpgradeIneligibleOrderBottomSheetPreview() {
    TicketsSDKTheme {
        // Upgrade with a custom not-eligible description in place of the default one.
        OrderActionUnavailableBottomSheet(action = OrderAction.Upgrade, customDescriptionResId = R.string.orders_screen_upgrade_unavailable_not_eligible_description, onDismiss = {})
    }
}

@Composable
@Preview(name = "SellOrderActionUnavailableBottomSheetPreview")
private fun SellOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(action = OrderAction.Sell, onDismiss = {})
    }
}

@Composable
@Preview(name = "UpgradeTransferPendingOrderBottomSheetPreview")
private fun UpgradeTransferPendingOrderBottomSheetPreview() {
    TicketsSDKTheme {
        // Upgrade with a custom description for an order that has a pending transfer.
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            customDescriptionResId = R.string.orders_screen_upgrade_ineligibility_transfer_pending,
            onDismiss = {}
        )
    }
}
