package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R

/**
 * Every getter returns a Painter and must be called during composition, because painterResource
 * reads the current resources there. Keep new icons behind the same annotation.
 */
internal object Icons {

    @Composable
    fun getBarcode() = painterResource(R.drawable.barcode)

    @Composable
    fun getChevronLeft() = painterResource(R.drawable.chevron_left)

    @Composable
    fun getOptions() = painterResource(R.drawable.options)

    @Composable
    fun getPair() = painterResource(R.drawable.pair)

    @Composable
    fun getSelected() = painterResource(R.drawable.selected)

    @Composable
    fun getUser() = painterResource(R.drawable.user)

    @Composable
    fun getEdit() = painterResource(R.drawable.edit)

    @Composable
    fun getReceipt() = painterResource(R.drawable.receipt)

    @Composable
    fun getPrint() = painterResource(R.drawable.print)

    @Composable
    fun getMessage() = painterResource(R.drawable.message)

    @Composable
    fun getCollection() = painterResource(R.drawable.collection)

    @Composable
    fun getSingle() = painterResource(R.drawable.single)

    @Composable
    fun getChevronRight() = painterResource(R.drawable.chevron_right)

    @Composable
    fun getUpgrade() = painterResource(R.drawable.upgrade)

    @Composable
    fun getResale() = painterResource(R.drawable.resale)

    @Composable
    fun getTransfer() = painterResource(R.drawable.transfer)

    @Composable
    fun getDelayedDelivery() = painterResource(R.drawable.delayed_delivery)

    @Composable
    fun getDelete() = painterResource(R.drawable.delete)

    /**
     * The drawable name differs from the getter name, so renaming the error_filled resource means
     * updating this line, not a matching getError asset.
     */
    @Composable
    fun getError() = painterResource(R.drawable.error_filled)

    @Composable
    fun getInfo() = painterResource(R.drawable.information)

    @Composable
    fun getAssign() = painterResource(R.drawable.assign_icon)

    @Composable
    fun getExternal() = painterResource(R.drawable.external)

    @Composable
    fun getMoney() = painterResource(R.drawable.money)

    @Composable
    fun getCreditCard() = painterResource(R.drawable.credit_card)

    @Composable
    fun getMobileTicket() = painterResource(R.drawable.mobile_ticket)

    @Composable
    fun getHelp() = painterResource(R.drawable.help)

    /**
     * Light and dark variants are separate drawables, and nothing here checks the theme. Callers
     * pick getHelp or getHelpDark themselves.
     */
    @Composable
    fun getHelpDark() = painterResource(R.drawable.help_dark)

    @Composable
    fun getTickets() = painterResource(R.drawable.ic_tickets_confirmed)

    /**
     * Same as the help icons: the caller chooses between getTickets and getTicketsDark.
     */
    @Composable
    fun getTicketsDark() = painterResource(R.drawable.ic_tickets_confirmed_dark)

    @Composable
    fun getShare() = painterResource(R.drawable.ic_share)

    @Composable
    fun getPhone() = painterResource(R.drawable.phone)

    @Composable
    fun getPhoneLarge() = painterResource(R.drawable.ic_phone_large)

}
