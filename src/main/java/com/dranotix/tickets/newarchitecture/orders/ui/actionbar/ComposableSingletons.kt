package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that render [FloatingActionBar] with fixed button states
 * and an action handler that does nothing.
 */
object ComposableSingletons {
    /**
     * Every lambda here passes an empty onClick, so tapping a button in any of them has no effect;
     * only the state differs. Here all three buttons are hidden, yet each keeps _isSelectable set
     * to true.
     */
    internal val lambda1877812676: @Composable() () -> Unit = {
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
     * Manage variant with its single button hidden but selectable. lambdaNeg983716437 renders the
     * visible form.
     */
    internal val lambda1932001607: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(
                manage = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = {}
        )
    }

    /**
     * All three buttons are shown, but none of them can be selected.
     */
    internal val lambda1274782740: @Composable() () -> Unit = {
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
     * Transfer and sell are visible and selectable, while upgrade is both hidden and unselectable.
     */
    internal val lambda849949124: @Composable() () -> Unit = {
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
     * Same as lambda849949124, except that sell stays visible but cannot be selected.
     */
    internal val lambda471882212: @Composable() () -> Unit = {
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
     * Upgrade is the only selectable button, while transfer and sell remain visible but cannot be
     * selected.
     */
    internal val lambda1312379057: @Composable() () -> Unit = {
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
     * Only upgrade is shown. Transfer and sell are hidden.
     */
    internal val lambda473020544: @Composable() () -> Unit = {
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

    internal val lambdaNeg1405995903: @Composable() () -> Unit = {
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
     * Transfer is visible but cannot be selected, while sell and upgrade are visible and
     * selectable.
     */
    internal val lambdaNeg1569134695: @Composable() () -> Unit = {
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
     * Same as lambdaNeg1569134695, but with upgrade hidden and unselectable.
     */
    internal val lambdaNeg366275555: @Composable() () -> Unit = {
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
     * Sell is hidden, while transfer and upgrade are visible and selectable.
     */
    internal val lambdaNeg404900042: @Composable() () -> Unit = {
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
     * Renders the same state as lambdaNeg1405995903, with all three buttons visible and
     * selectable. The two are separate vals, so an edit to one does not carry over to the other.
     */
    internal val lambdaNeg80109784: @Composable() () -> Unit = {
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
     * The upgrade button is hidden but stays selectable. In lambda849949124 the hidden upgrade
     * button is also unselectable, so the two differ only in that flag.
     */
    internal val lambdaNeg108692760: @Composable() () -> Unit = {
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
     * Transfer is hidden, while sell and upgrade are visible and selectable.
     */
    internal val lambda1558813647: @Composable() () -> Unit = {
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
     * Manage variant with its single button visible and selectable.
     */
    internal val lambdaNeg983716437: @Composable() () -> Unit = {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(
                manage = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = {}
        )
    }

    /**
     * Sell is the only button that is visible but cannot be selected.
     */
    internal val lambdaNeg921939776: @Composable() () -> Unit = {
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
