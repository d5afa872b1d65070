/*
 * Builds a fixed set of composable lambdas, each of which calls FloatingActionBar once with a
 * hard-coded state and an empty onClickOrderAction, so pressing a button has no effect. Fourteen
 * lambdas use the TransferSellUpgrade state, which takes one ButtonState for each of the transfer,
 * sell and upgrade buttons. The other two use the Manage state, which takes a single ButtonState.
 * Each ButtonState carries two independent flags, visible and enabled, and the lambdas differ only
 * in how those flags are combined. The object holds no mutable state, and every call of a lambda
 * builds its state anew, so the lambdas can be invoked in any order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that render [FloatingActionBar] with fixed button states
 * and an action handler that does nothing.
 */
object ComposableSingletons {
    /**
     * All three buttons have visible set to false while enabled stays true, so this case changes
     * visibility alone. onlyUpgradeVisible differs from it only in the upgrade button's visible
     * flag.
     */
    internal val allButtonsHidden: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Manage variant with its single button hidden but selectable. manageVisible renders the
     * visible form.
     */
    internal val manageHidden: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(
                manage = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = {}
        )
    }

    /**
     * Every button stays visible but has enabled set to false. Turning only the upgrade flag back
     * to true gives onlyUpgradeEnabled.
     */
    internal val allButtonsDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = false)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Transfer and sell are visible and selectable, while upgrade is ButtonState(visible = false,
     * enabled = false). sellDisabledUpgradeHiddenDisabled and
     * transferDisabledUpgradeHiddenDisabled each start from this state and also disable one of the
     * two visible buttons.
     */
    internal val upgradeHiddenDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = false)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Same as upgradeHiddenDisabled, except that sell stays visible but cannot be selected.
     */
    internal val sellDisabledUpgradeHiddenDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = false)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Only upgrade has enabled set to true, and all three buttons stay visible. This is
     * allButtonsDisabled with a single flag changed.
     */
    internal val onlyUpgradeEnabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Transfer and sell are hidden with enabled left true, so upgrade is the only button that is
     * both visible and selectable. Compare onlyUpgradeEnabled, where the other two stay on screen
     * but cannot be selected.
     */
    internal val onlyUpgradeVisible: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Every flag is true, and each single-button variant in this object changes one or two of
     * these flags. allButtonsEnabledRepeat builds the identical state.
     */
    internal val allButtonsEnabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Only transfer has enabled set to false, and all three buttons stay visible. sellDisabled is
     * the matching case for the sell button.
     */
    internal val transferDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Same as transferDisabled, but with upgrade hidden and unselectable.
     */
    internal val transferDisabledUpgradeHiddenDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = false)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Sell alone is hidden and keeps enabled set to true, while transfer and upgrade stay visible
     * and selectable.
     */
    internal val sellHidden: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Renders the same state as allButtonsEnabled, with all three buttons visible and
     * selectable. The two are separate vals, so an edit to one does not carry over to the other.
     */
    internal val allButtonsEnabledRepeat: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * The upgrade button is hidden but stays selectable. In upgradeHiddenDisabled the hidden upgrade
     * button is also unselectable, so the two differ only in that flag.
     */
    internal val upgradeHidden: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Transfer alone is hidden and keeps enabled set to true. Together with sellHidden and
     * upgradeHidden, this gives one hidden-button case for each of the three buttons.
     */
    internal val transferHidden: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }

    /**
     * Uses the Manage state instead of TransferSellUpgrade, so only the single manage ButtonState
     * is passed, with both of its flags set to true.
     */
    internal val manageVisible: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(
                manage = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = {}
        )
    }

    /**
     * Sell alone is visible but has enabled set to false. sellDisabledUpgradeHiddenDisabled is
     * this state with upgrade also set to ButtonState(visible = false, enabled = false).
     */
    internal val sellDisabled: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            )
            ,
            onClickOrderAction = {}
        )
    }
}
