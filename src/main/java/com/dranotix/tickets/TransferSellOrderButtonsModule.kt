/*
 * Builds the ticket-actions module for one event, a ModuleBase with send, sell and orders buttons.
 * build first sets the three labels, then applies each ButtonsState to its button, then attaches
 * the click listeners. The send button opens a dialog of transfer-eligible orders, and the chosen
 * order id becomes a transfer intent launched through intentActivityResultLauncher. The sell and
 * orders buttons take their listeners from the one shared OrdersButtonHandler: sell gets the
 * resale-eligible orders and orders gets the full list.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.OrdersButtonHandler
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.event_tickets.filterByResaleEligible
import com.dranotix.tickets.event_tickets.filterByTransferEligible
import com.dranotix.tickets.util.CommonUtils

/**
 * Class represents creation of the transfer, sell and order buttons module.
 */
class TransferSellOrderButtonsModule(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val globalEventId: String,
        private val orderDataList: List<OrderData>,
        private val transferSellOrderHandler: TransferSellOrderHandler,
        private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        private val buttonsState: Array<ButtonsState>,
        private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    /**
     * Created on first use, which is the getOrdersClickListener call in build, and then shared by
     * all three buttons.
     */
    private val ordersButtonHandler by lazy {
        OrdersButtonHandler(context, fragmentManager, intentActivityResultLauncher, getBaseUserOrderURLUseCase)
    }

    /**
     * Class represents button state.
     */
    data class ButtonsState(
            val buttonType: ButtonType,
            val visibilityType: VisibilityType
    ) {
        /**
         * Buttons type.
         */
        enum class ButtonType {
            /**
             * Transfer button.
             */
            TRANSFER,
            /**
             * Sell button.
             */
            SELL,

            /**
             * Order button.
             */
            ORDER
        }

        /**
         * Button visibility type.
         */
        enum class VisibilityType {
            /**
             * Visible button.
             */
            VISIBLE,
            /**
             * Hidden button.
             */
            HIDDEN,
            /**
             * Disabled button.
             */
            DISABLED
        }
    }

    /**
     * Returns entity object with configured module.
     */
    fun build(): ModuleBase {
        val moduleBase = ModuleBase(context).apply {
            leftButtonText = context.getString(R.string.tickets_send_tickets)
            middleButtonText = context.getString(R.string.tickets_sell_tickets)
            rightButtonText = context.getString(R.string.tickets_orders)
        }

        // Buttons with no entry in buttonsState keep the state they have in the layout.
        setButtonsVisibilityState(moduleBase)
        // The lambda gets the order id picked in the dialog, and transfer turns it into the Intent
        // that is launched.
        setModuleLeftListener(moduleBase) {
            intentActivityResultLauncher.launch(
                transferSellOrderHandler.transfer(
                    moduleBase.context,
                    globalEventId,
                    it,
                    getBaseUserOrderURLUseCase
                )
            )
        }
        // Filtered once, when build runs. The send button's list is filtered again on every click.
        val orderDataListFiltered = orderDataList.filterByResaleEligible()
        moduleBase.middleClickListener = ordersButtonHandler.getOrdersClickListener(
            transferSellOrderHandler,
            orderDataListFiltered,
            globalEventId
        )
        // Unfiltered, so the orders button covers every order, including ones that cannot be
        // resold or transferred.
        moduleBase.rightClickListener = ordersButtonHandler.getOrdersClickListener(
            transferSellOrderHandler,
            orderDataList,
            globalEventId
        )
        return moduleBase
    }

    /**
     * Entries are applied in array order, so if a button type appears twice, the later entry is
     * applied last.
     */
    private fun setButtonsVisibilityState(moduleBase: ModuleBase) {
        buttonsState.forEach { buttonState ->
            val buttonViewId = when (buttonState.buttonType) {
                ButtonsState.ButtonType.TRANSFER -> R.id.tickets_module_btn1
                ButtonsState.ButtonType.SELL -> R.id.tickets_module_btn2
                ButtonsState.ButtonType.ORDER -> R.id.tickets_module_btn3
            }
            // If the module's layout has no view with this id, the !! throws a
            // NullPointerException.
            val buttonView = moduleBase.findViewById<View>(buttonViewId)!!
            when (buttonState.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> buttonView.visibility = View.GONE
                // DISABLED does not change visibility here, so a button hidden by an earlier entry
                // is not shown again.
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(buttonView)
                ButtonsState.VisibilityType.VISIBLE -> buttonView.visibility = View.VISIBLE
            }
        }
    }

    private fun setModuleLeftListener(
        module: ModuleBase,
        action: ((String) -> Unit)
    ) {
        // Fits the (orderId, String?) callback that showOrdersDialog expects. The second argument
        // is ignored, and action runs only when isDeviceConnected calls the block.
        val modifiedOrdersClickListener: (String, String?) -> Unit = { orderId, _ ->
                context.isDeviceConnected {
                action(orderId)
            }
        }

        // The eligibility filter runs on every click, so each dialog is built from the current
        // filter result over orderDataList.
        val moduleLeftClickListener: (View) -> Unit = {
            orderDataList.filterByTransferEligible().let { eligibleOrdersData ->
                ordersButtonHandler.showOrdersDialog(eligibleOrdersData, modifiedOrdersClickListener)
            }
        }
        module.leftClickListener = moduleLeftClickListener
    }
}
