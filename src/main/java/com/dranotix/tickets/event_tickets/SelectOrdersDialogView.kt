package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

/**
 * Lets the user pick one of several orders of the event. Each row shows the order id the user
 * knows (the display id, else the order id) and its number of tickets; a tap hands that order to
 * [listener] and closes the dialog.
 */
class SelectOrdersDialogView : DialogFragment() {

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    var listener: OrderSelectorListener? = null

    private val orders: List<OrderData> by lazy {
        val args = requireArguments()
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList(ARG_ORDERS, OrderData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelableArrayList(ARG_ORDERS)
        }
        list.orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = orders.map { orderData ->
            val id = orderData.order?.displayOrderId ?: orderData.order?.orderId ?: ""
            "$id (${orderData.ticketQuantity()})"
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.tickets_select_order_title)
            .setItems(labels) { _, which ->
                listener?.select(orders[which])
                dismiss()
            }
            .setNegativeButton(R.string.tickets_cancel, null)
            .create()
    }

    companion object {
        private const val ARG_ORDERS = "orders"

        /** [ctx] is the caller's context; the rows are built when the dialog is shown. */
        fun newInstance(ctx: Context, data: List<OrderData>): SelectOrdersDialogView =
            SelectOrdersDialogView().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_ORDERS, ArrayList(data)) }
            }
    }
}
