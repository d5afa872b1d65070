/*
 * Shows event tickets as selectable seat rows in a RecyclerView. Tapping a row reports the ticket
 * through the callback and flips that row's checkbox. The adapter keeps the ticket list and the
 * selected set as two separate lists. swapTicketData and setSelectedTickets refill them in place
 * but never notify the adapter, so the caller must request a refresh. Each bind picks the row's
 * label pair from the ticket's upsell flag, seat type and seat label, and tints the header with
 * the client colors.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.extensions.verifyUpsell

class TmxSpecificSeatAdapter(
    private val context: Context,
    initialTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val onSeatSelected: (ticket: TmxEventTicketsResponseBody.EventTicket) -> Unit
)
    : RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder>() {

    private var ticketList = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
    private var selectedTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()

    init {
        this.ticketList = initialTickets.toMutableList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TicketsViewSeatSelectionItemBinding.inflate(layoutInflater, parent, false)
        return SeatHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        val ticket = ticketList[position]
        holder.bind(ticket, position)
    }

    /**
     * Clears and refills the existing list instead of replacing it, so a list returned earlier by
     * getTickets shows the new contents.
     */
    fun swapTicketData(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        ticketList.clear()
        ticketList.addAll(tickets)
    }

    /**
     * Returns the adapter's own backing list, not a copy, so later swaps change what the caller
     * holds.
     */
    fun getTickets(): List<TmxEventTicketsResponseBody.EventTicket> {
        return ticketList;
    }

    fun setSelectedTickets(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        this.selectedTickets.clear()
        this.selectedTickets.addAll(selectedTickets)
    }

    override fun getItemCount(): Int {
        return ticketList.size
    }

    inner class SeatHolder (
        private val binding: TicketsViewSeatSelectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ticket: TmxEventTicketsResponseBody.EventTicket, position: Int) {
            setupTicketNumberBackground()

            // Only the checkbox changes here; selectedTickets is not updated. A rebind resets the
            // checkbox unless the caller passes the new selection through setSelectedTickets.
            itemView.setOnClickListener {
                onSeatSelected(ticket)
                binding.ticketsSeatSelectedChb.isChecked = !binding.ticketsSeatSelectedChb.isChecked
            }

            // Upsell tickets show their type description, then the event name, then an empty
            // string, always with an empty seat label.
            val (sellerName, seatLabel) = if(ticket.ticketTypeString.verifyUpsell()) {
                (ticket.mTicketTypeDescription ?: ticket.mEventName ?: "") to ""
            } else {
                val secondaryLabelNonGA = context.getString(R.string.tickets_resale_specific_seat_info_name)
                val primaryLabelGAOrNullSeatLabel = context.getString(R.string.tickets_resale_specific_seat_info_ticket)

                val primaryText = ticket.mSeatLabel ?: ""
                // don't show seat labels when user selects GA ticket or if seat label is empty string
                val secondaryText = if (ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission ||
                    primaryText.isEmpty()
                ) {
                    (position + 1).toString()
                } else {
                    primaryText
                }

                // Uses the same condition as the text above so the label and value always match.
                // For example, a general admission ticket at position 2 gets the ticket label with
                // the 1-based number "3".
                val secondaryLabel = if (ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission ||
                    primaryText.isEmpty()
                ) primaryLabelGAOrNullSeatLabel else secondaryLabelNonGA

                secondaryLabel to secondaryText
            }

            binding.ticketsTvSpecificSeatNumber.text = itemView.resources.getString(R.string.tickets_pair_placeholder, sellerName, seatLabel)
            // The tag keeps the raw seat label, which may be null, even when the text shows a row
            // number instead.
            binding.ticketsTvSpecificSeatNumber.tag = ticket.mSeatLabel

            // Restores the checked state on every bind, because recycled holders keep the previous
            // row's checkbox state; membership is decided by EventTicket equality.
            binding.ticketsSeatSelectedChb.isChecked = selectedTickets.contains(ticket)
        }

        private fun setupTicketNumberBackground() {
            // If the drawable is not a GradientDrawable, the safe cast gives null and the view
            // ends up with no background.
            val background = (ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.tickets_top_rounded_blue_background,
                null
            ) as? GradientDrawable)?.apply {
                setColor(TicketsSDKSingleton.clientColors.primary.toArgb())
            }
            binding.ticketsTvSpecificSeatNumber.background = background
            binding.ticketsTvSpecificSeatNumber.setTextColor(TicketsSDKSingleton.clientColors.onPrimary.toArgb())
        }
    }
}
