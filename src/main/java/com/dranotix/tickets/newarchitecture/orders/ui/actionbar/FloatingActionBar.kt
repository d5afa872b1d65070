/*
 * Draws a pill-shaped floating bar of order actions from a FloatingActionBarState and reports each
 * tap to one callback as an OrderAction. FloatingActionBar chooses the bar background and hands
 * off by state type: TransferSellUpgrade goes to UpgradeTransferSellBar, which places up to three
 * items with optional dividers, and Manage goes to ManageTicketsButton, which places one item.
 * Every item is a FloatingActionBarItem that colours its background, icon and label from its
 * enabled flag. A divider appears only between two visible neighbours whose enabled flags match.
 * The previews at the end render a range of visibility and enabled combinations.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithData
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Entry point of the bar. The background flag is worked out before layout. Example: upgrade
 * visible and disabled, transfer hidden, sell visible and enabled gives the list [upgrade, sell].
 * Not all of those are disabled, so the dark background is used. If no button is visible, the list
 * is empty and the isNotEmpty guard gives false, so the enabled background is kept. In the Manage
 * case only the enabled flag is read and its visible flag is ignored.
 */
@Composable
fun FloatingActionBar(
    floatingActionBarState: FloatingActionBarState,
    onClickOrderAction: (OrderAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The bar uses the disabled background only when every visible button is disabled
    val disabledBackgroundColor =
        when (floatingActionBarState) {
            is FloatingActionBarState.TransferSellUpgrade -> arrayOf(
                if (floatingActionBarState.upgrade.visible) floatingActionBarState.upgrade else null,
                if (floatingActionBarState.transfer.visible) floatingActionBarState.transfer else null,
                if (floatingActionBarState.sell.visible) floatingActionBarState.sell else null,
            ).filterNotNull().let { it.isNotEmpty() && it.all { button -> !button.enabled } }

            is FloatingActionBarState.Manage -> floatingActionBarState.manage.enabled.not()
        }
    // Shadow and background share the same 64dp rounded shape, so the shadow follows the pill
    // outline. The gray 0xfff6f6f6 is the same value FloatingActionBarItem uses for disabled
    // items, so an all-disabled bar shows one uniform colour. The intrinsic height and width make
    // the row take its size from its children's intrinsic measurements and not stretch to the
    // parent.
    Row(
        modifier = modifier
            .shadow(elevation = 8.dp, shape = RoundedCornerShape(64.dp))
            .background(
                color = if (disabledBackgroundColor)
                    Color(0xfff6f6f6)
                else
                    forceDark(TicketsSDKTheme.colors).onSurface,
                shape = RoundedCornerShape(64.dp)
            )
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Children are built inside the Row's RowScope, which is why both helpers are RowScope
        // extensions and can give their items weight(1f).
        when (floatingActionBarState) {
            is FloatingActionBarState.TransferSellUpgrade -> {
                // Passes the whole state down, because divider decisions need the flags of all
                // three buttons together.
                UpgradeTransferSellBar(floatingActionBarState, onClickOrderAction)
            }

            is FloatingActionBarState.Manage -> {
                // Manage always renders its single item, whatever its visible flag says.
                ManageTicketsButton(floatingActionBarState, onClickOrderAction)
            }
        }
    }
}

/**
 * Lays out Upgrade, then a divider slot, then Transfer, then a divider slot, then Sell, left to
 * right. Each visible item takes weight(1f), so the visible items split the bar width evenly.
 * Horizontal padding belongs to each button and not to its position. Upgrade always gets large
 * start padding and Sell large end padding, while Transfer gets medium on both sides even when it
 * ends up at an edge.
 */
@Composable
private fun RowScope.UpgradeTransferSellBar(
    upgrade: FloatingActionBarState.TransferSellUpgrade,
    onClickOrderAction: (OrderAction) -> Unit,
) {
    val smallSpacing = TicketsSDKTheme.spacings.small
    val largeSpacing = TicketsSDKTheme.spacings.large
    val mediumSpacing = TicketsSDKTheme.spacings.medium
    // remember keyed on onClickOrderAction keeps the same onClick lambda across recompositions
    // until the callback itself changes. The test tag gives UI tests a stable handle on this item.
    if (upgrade.upgrade.visible) {
        FloatingActionBarItem(
            iconData = IconData({ Icons.upgrade }, contentDescription = null),
            label = stringResource(R.string.orders_screen_floating_action_bar_upgrade_label),
            isEnabled = upgrade.upgrade.enabled,
            onClick = remember(onClickOrderAction) { { onClickOrderAction(OrderAction.Upgrade) } },
            insidePadding = PaddingValues(
                start = largeSpacing,
                top = smallSpacing,
                end = mediumSpacing,
                bottom = smallSpacing,
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("tmsdk_upgrade_btn"),
        )
    }

    // This is the only divider slot right after Upgrade. Its right-hand neighbour is Transfer when
    // Transfer is visible, or Sell when it is not. The two helpers need opposite Transfer
    // visibility, so at most one of them is true and at most one divider is drawn here.
    if (upgrade.shouldShowDividerBetweenUpgradeAndTransfer()
        || upgrade.shouldShowDividerBetweenUpgradeAndSell()
    ) {
        // The large vertical padding stops the 1dp line short of the pill's top and bottom edges.
        // Its colour is taken from the forced-light palette whatever the current theme.
        VerticalDivider(
            thickness = 1.dp,
            color = forceLight(TicketsSDKTheme.colors).outlineVariant,
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.large),
        )
    }

    // Transfer uses the same remembered-click and weight pattern as Upgrade, with medium padding
    // on both sides.
    if (upgrade.transfer.visible) {
        FloatingActionBarItem(
            iconData = IconData({ Icons.transfer }, contentDescription = null),
            label = stringResource(R.string.orders_screen_floating_action_bar_transfer_label),
            isEnabled = upgrade.transfer.enabled,
            onClick = remember(onClickOrderAction) { { onClickOrderAction(OrderAction.Transfer) } },
            insidePadding = PaddingValues(
                start = mediumSpacing,
                top = smallSpacing,
                end = mediumSpacing,
                bottom = smallSpacing,
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("tmsdk_transfer_btn"),
        )
    }

    // Only Transfer and Sell are checked here. When Transfer is hidden, the Upgrade-to-Sell case
    // above supplies the divider instead.
    if (upgrade.shouldShowDividerBetweenTransferAndSell()) {
        VerticalDivider(
            thickness = 1.dp,
            color = forceLight(TicketsSDKTheme.colors).outlineVariant,
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.large),
        )
    }

    // Sell is the rightmost slot and carries the large end padding that mirrors Upgrade's large
    // start padding.
    if (upgrade.sell.visible) {
        FloatingActionBarItem(
            iconData = IconData({ Icons.resale }, contentDescription = null),
            label = stringResource(R.string.orders_screen_floating_action_bar_sell_label),
            isEnabled = upgrade.sell.enabled,
            onClick = remember(onClickOrderAction) { { onClickOrderAction(OrderAction.Sell) } },
            insidePadding = PaddingValues(
                start = mediumSpacing,
                top = smallSpacing,
                end = largeSpacing,
                bottom = smallSpacing,
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("tmsdk_sell_btn"),
        )
    }

}
/**
 * Returns true only when both buttons are visible and their enabled flags match. Example: upgrade
 * enabled and transfer disabled gives false, so the two different item backgrounds meet directly
 * with no line between them.
 */
private fun FloatingActionBarState.TransferSellUpgrade.shouldShowDividerBetweenUpgradeAndTransfer(): Boolean =
    upgrade.visible && transfer.visible && upgrade.enabled == transfer.enabled

/**
 * Applies only when Transfer is hidden, because that is the one case where Upgrade and Sell sit
 * next to each other.
 */
private fun FloatingActionBarState.TransferSellUpgrade.shouldShowDividerBetweenUpgradeAndSell(): Boolean =
    upgrade.visible && sell.visible && !transfer.visible && upgrade.enabled == sell.enabled

/**
 * Uses the same matching rule as the Upgrade and Transfer check. Upgrade does not matter here
 * because it never sits between these two.
 */
private fun FloatingActionBarState.TransferSellUpgrade.shouldShowDividerBetweenTransferAndSell(): Boolean =
    transfer.visible && sell.visible && transfer.enabled == sell.enabled

/**
 * Renders a single full-width item with extra-large horizontal padding. Its weight(1f) fills
 * whatever width the caller gives the bar, as the 100dp previews do. Unlike the three-button
 * items, it has no test tag.
 */
@Composable
private fun RowScope.ManageTicketsButton(
    manage: FloatingActionBarState.Manage,
    onClickOrderAction: (OrderAction) -> Unit
) {
    FloatingActionBarItem(
        iconData = IconData({ Icons.pair }, contentDescription = null),
        label = stringResource(id = R.string.orders_screen_floating_action_bar_manage_label),
        isEnabled = manage.manage.enabled,
        onClick = remember(onClickOrderAction) { { onClickOrderAction(OrderAction.Manage) } },
        insidePadding = PaddingValues(
            start = TicketsSDKTheme.spacings.xlarge,
            top = TicketsSDKTheme.spacings.small,
            end = TicketsSDKTheme.spacings.xlarge,
            bottom = TicketsSDKTheme.spacings.small,
        ),
        modifier = Modifier.weight(1f)
    )
}

/**
 * One tappable cell, made of an icon over a label. The caller's modifier, which carries the weight
 * and test tag, comes first, then the click handling and then the background, so the whole
 * weighted area responds to taps. The intrinsic Max sizes let the cell grow to fit its widest and
 * tallest content.
 */
@Composable
private fun FloatingActionBarItem(
    iconData: IconData,
    label: String,
    isEnabled: Boolean,
    onClick: () -> Unit,
    insidePadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // This is the same gray that FloatingActionBar uses for an all-disabled bar.
    val disabledButtonsBackground = Color(0xfff6f6f6)
    // Disabled icon and label take their secondary colour from different palettes, dark for the
    // icon and light for the label.
    val disabledButtonIconColor = forceDark(TicketsSDKTheme.colors).secondary
    val disabledButtonLabelColor = forceLight(TicketsSDKTheme.colors).secondary

    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                if (isEnabled) forceLight(TicketsSDKTheme.colors).surface else disabledButtonsBackground
            )
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding is applied before fillMaxSize, so the inset content fills the rest of the
        // cell. The content is horizontally centred and pinned to the top.
        Column(
            modifier = Modifier
                .padding(insidePadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // IconData is copied with a tint lambda in place of its own, so the colour depends on
            // isEnabled at the point where IconWithData reads the tint. The icon is fixed at 20dp.
            IconWithData(
                iconData.copy(tint = {
                    if (isEnabled)
                        forceDark(TicketsSDKTheme.colors).inversePrimary
                    else
                        disabledButtonIconColor
                }),
                modifier = Modifier.size(20.dp),
            )
            // The label sits below the icon with an extra-extra-small gap. An enabled label uses
            // the dark palette's inverseOnSurface, and a disabled one uses the light palette's
            // secondary.
            Text(
                text = label,
                color = if (isEnabled)
                    forceDark(TicketsSDKTheme.colors).inverseOnSurface
                else
                    disabledButtonLabelColor,
                modifier = Modifier.padding(
                    top = TicketsSDKTheme.spacings.xxsmall
                ),
                style = TicketsSDKTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Every preview wraps the bar in a full-width Row with 10dp padding. This one shows all three
 * buttons enabled, which gives both dividers and the dark bar background.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * With all three buttons disabled, the flags still match, so both dividers are drawn. The bar also
 * switches to the gray background.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradeDisabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Transfer differs from both of its neighbours, so neither divider is drawn and the bar keeps the
 * dark background.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradeTransferDisabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Only the Upgrade-to-Transfer divider is drawn, because Sell's enabled flag differs from
 * Transfer's.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradeSellDisabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Only the Transfer-to-Sell divider is drawn, because Upgrade's enabled flag differs from
 * Transfer's.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradeUpgradeDisabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * The Manage bar is given a fixed 100dp width, which its single weighted item fills.
 */
@Preview
@Composable
private fun FloatingActionBarManageTicketsPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.Manage(
                    manage = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
                modifier = Modifier.width(100.dp),
            )
        }
    }
}

/**
 * A disabled Manage button turns the whole bar gray through the Manage branch of the background
 * check.
 */
@Preview
@Composable
private fun FloatingActionBarManageTicketsDisabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.Manage(
                    manage = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                ),
                onClickOrderAction = {},
                modifier = Modifier.width(100.dp),
            )
        }
    }
}

/**
 * Renders the same all-enabled state as the first preview.
 */
@Preview
@Composable
private fun FloatingActionBarSellTransferUpgradeDarkModePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * With Transfer hidden, the Upgrade-to-Sell divider helper is the one that draws the line between
 * the two remaining items.
 */
@Preview
@Composable
private fun FloatingActionBarTransferNotVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * With Sell hidden, only the Upgrade-to-Transfer divider can appear.
 */
@Preview
@Composable
private fun FloatingActionBarSellNotVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * With Upgrade hidden, Transfer sits at the left edge with its medium start padding, and only the
 * Transfer-to-Sell divider is drawn.
 */
@Preview
@Composable
private fun FloatingActionBarUpgradeNotVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * A single visible button means no divider condition can hold.
 */
@Preview
@Composable
private fun FloatingActionBarOnlyTransferVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Only Sell is shown, so it has medium start padding and large end padding.
 */
@Preview
@Composable
private fun FloatingActionBarOnlySellVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Only Upgrade is shown, so it has large start padding and medium end padding.
 */
@Preview
@Composable
private fun FloatingActionBarOnlyUpgradeVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = false),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * Transfer and Sell are both disabled, so the divider between them is drawn, but none is drawn
 * next to the enabled Upgrade. The background stays dark because not every visible button is
 * disabled.
 */
@Preview
@Composable
private fun FloatingActionBarOnlyUpgradeEnabledPreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = true),
                    transfer = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                    sell = FloatingActionBarState.ButtonState(enabled = false, visible = true),
                ),
                onClickOrderAction = {},
            )
        }
    }
}

/**
 * No item or divider is composed. The empty-list guard keeps the enabled background colour even
 * though nothing is visible.
 */
@Preview
@Composable
private fun FloatingActionBarNonVisiblePreview() {
    TicketsSDKTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            FloatingActionBar(
                floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                    upgrade = FloatingActionBarState.ButtonState(enabled = true, visible = false),
                    transfer = FloatingActionBarState.ButtonState(enabled = true, visible = false),
                    sell = FloatingActionBarState.ButtonState(enabled = true, visible = false),
                ),
                onClickOrderAction = {},
            )
        }
    }
}
