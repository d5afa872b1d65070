/*
 * Builds the ticket action row entirely in code. Send and sell each sit in a FrameLayout with a
 * hidden progress bar stacked over the button. All five slots share the row's width equally.
 * showProgress saves a button's label in its tag while loading and restores it afterwards. The
 * display* methods hide a whole slot, progress bar included, while set*ButtonVisibility hides only
 * the button inside its slot.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dranotix.tickets.R

/**
 * The row of ticket actions under the tickets pager: send (transfer), sell, experience, more
 * options and orders. Send and sell carry a progress indicator that replaces the label while their
 * request runs. The buttons keep the ids tickets_btn_send_tickets, tickets_btn_sell_tickets and
 * tickets_btn_orders so that the pager can look them up.
 */
class ModuleSendSellButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val sendTicketsButton: Button = actionButton(R.id.tickets_btn_send_tickets, R.string.tickets_send_tickets)
    private val sellTicketsButton: Button = actionButton(R.id.tickets_btn_sell_tickets, R.string.tickets_sell_tickets)
    /**
     * View.NO_ID leaves these two buttons without an id, so nothing can find them by lookup.
     */
    private val experienceButton: Button = actionButton(View.NO_ID, R.string.tickets_experiences)
    private val moreOptionsButton: Button = actionButton(View.NO_ID, R.string.tickets_more_tickets_actions)
    private val ordersButton: Button = actionButton(R.id.tickets_btn_orders, R.string.tickets_orders)

    private val sendProgress = progressBar()
    private val sellProgress = progressBar()

    /**
     * The progress bar is added after the button, so it is drawn above the button when their
     * elevations are equal.
     */
    private val sendContainer = FrameLayout(context).apply {
        addView(sendTicketsButton)
        addView(sendProgress)
    }
    private val sellContainer = FrameLayout(context).apply {
        addView(sellTicketsButton)
        addView(sellProgress)
    }

    /**
     * This block must stay below the container properties, because initializers run in declaration
     * order; placed earlier, it would add containers that are still null.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        listOf(sendContainer, sellContainer, experienceButton, moreOptionsButton, ordersButton).forEach {
            // Each slot gets width 0 and weight 1, so every visible slot takes an equal share; a
            // GONE slot gives up its share, and with four visible slots each takes a quarter.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * Send hands the transfer to [onTransferTickets], sell starts the presenter's resale, more
     * options opens the presenter's actions and orders goes to [onOrders].
     */
    fun setViews(
        presenter: TmxTicketsPagerContract.Presenter,
        onTransferTickets: () -> Unit,
        onOrders: () -> Unit
    ) {
        // Each call replaces the earlier listeners.
        sendTicketsButton.setOnClickListener { onTransferTickets() }
        sellTicketsButton.setOnClickListener { presenter.startResale() }
        moreOptionsButton.setOnClickListener { presenter.onMoreOptionsTapped() }
        ordersButton.setOnClickListener { onOrders() }
    }

    /** The sell button then opens the partner's resale page through [onSell] instead. */
    fun setupSellForSeatgeek(onSell: () -> Unit) {
        // This must run after setViews, which would otherwise put the resale listener back.
        sellTicketsButton.setOnClickListener { onSell() }
    }

    fun setTransferButtonProgress(isLoading: Boolean) = showProgress(sendTicketsButton, sendProgress, isLoading)

    fun setResaleButtonProgress(isLoading: Boolean) = showProgress(sellTicketsButton, sellProgress, isLoading)

    fun setSendTicketsState(enabled: Boolean) {
        sendTicketsButton.isEnabled = enabled
    }

    fun setSellButtonState(enabled: Boolean) {
        sellTicketsButton.isEnabled = enabled
    }

    fun setExperienceButtonState(enabled: Boolean) {
        experienceButton.isEnabled = enabled
    }

    fun setMoreOptionsButtonState(enabled: Boolean) {
        moreOptionsButton.isEnabled = enabled
    }

    fun setOrdersButtonState(enabled: Boolean) {
        ordersButton.isEnabled = enabled
    }

    /**
     * This hides the container, so the button and its progress bar both leave the row.
     */
    fun displaySendActionButton(display: Boolean) = show(sendContainer, display)

    fun displaySellActionButton(display: Boolean) = show(sellContainer, display)

    fun displayExperienceActionButton(display: Boolean) = show(experienceButton, display)

    fun displayMoreOptionsButton(display: Boolean) = show(moreOptionsButton, display)

    fun displayOrdersButton(display: Boolean) = show(ordersButton, display)

    /**
     * Only the button is hidden; its container keeps its weighted slot, so the row keeps a gap
     * there.
     */
    fun setSendButtonVisibility(visible: Boolean) = show(sendTicketsButton, visible)

    fun setSellButtonVisibility(visible: Boolean) = show(sellTicketsButton, visible)

    /** Writes the send button's position on the screen into [location] (x, y). */
    fun getSendBtnLocationOnScreen(location: IntArray) {
        // The array needs at least two elements, since getLocationOnScreen rejects a shorter one.
        sendTicketsButton.getLocationOnScreen(location)
    }

    /**
     * The view only passes the event id on; the handler builds the Intent, and the view keeps no
     * state for it.
     */
    fun startTransfer(eventId: String, handler: TransferSellNAMHandler): Intent = handler.transfer(eventId)

    fun startResale(eventId: String, handler: TransferSellNAMHandler): Intent = handler.sell(eventId)

    private fun actionButton(id: Int, label: Int) = Button(context).apply {
        this.id = id
        setText(label)
        // five labels share the row's width: words are kept whole
        isAllCaps = false
        // Without a unit, setTextSize takes scaled pixels (sp).
        textSize = 10f
        // Both the TextView minWidth and the View minimum width are zeroed; either one could keep
        // a button wider than its share of the row.
        minWidth = 0
        minimumWidth = 0
        // Horizontal padding is removed so the label can use the full slot; vertical padding is
        // kept.
        setPadding(0, paddingTop, 0, paddingBottom)
    }

    private fun progressBar() = ProgressBar(context).apply {
        // The bar stays GONE until showProgress shows it, and sits centred over the button.
        isIndeterminate = true
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

    private fun showProgress(button: Button, progress: ProgressBar, isLoading: Boolean) {
        // A Button's style can give it elevation and translationZ, which would draw it above a
        // later sibling; matching their sum lets child order put the bar on top.
        progress.elevation = button.elevation + button.translationZ
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The tag check keeps a second loading call from saving the empty text. For example,
        // "Sell" goes to the tag and the text becomes empty; a repeat true call is skipped; false
        // restores "Sell" and clears the tag.
        if (isLoading && button.tag == null) {
            button.tag = button.text
            button.text = ""
        } else if (!isLoading && button.tag is CharSequence) {
            button.text = button.tag as CharSequence
            button.tag = null
        }
        // Ending a load always re-enables the button, even after an earlier
        // setSellButtonState(false) or setSendTicketsState(false).
        button.isEnabled = !isLoading
    }

    private fun show(view: View, display: Boolean) {
        // GONE rather than INVISIBLE, so the slot's weight share goes to the other slots.
        view.visibility = if (display) View.VISIBLE else View.GONE
    }
}
