/*
 * Backs a RecyclerView that lists one ticket's details as label and value rows, using the
 * platform's two-line list item layout. The rows are computed once, when the adapter is created,
 * so a changed ticket needs a new adapter. Binding only reads the prepared list by position.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Lists the details of one ticket, a label and its value on each row. Details the ticket does not
 * have are left out.
 */
class TmxTicketDetailsAdapter(
    context: Context,
    ticket: TmxEventTicketsResponseBody.EventTicket,
) : RecyclerView.Adapter<TmxTicketDetailsAdapter.ViewHolder>() {

    /**
     * The fixed labels come first, in this order, followed by the seat attributes. A null or blank
     * value drops its row. The fallback only covers null: if mDisplayOrderId is "" it is not
     * replaced by mOrderId, and the order row is dropped. An attribute with no label keeps its
     * value under an empty label.
     */
    private val rows: List<Pair<String, String>> = listOf(
        R.string.tickets_ticket_details_label_section to ticket.mSectionLabel,
        R.string.tickets_ticket_details_label_row to ticket.mRowLabel,
        R.string.tickets_ticket_details_label_seat to ticket.mSeatLabel,
        R.string.tickets_ticket_details_label_ticket_type to (ticket.mTicketTypeDescription ?: ticket.ticketTypeString),
        R.string.tickets_ticket_details_label_order_number to (ticket.mDisplayOrderId ?: ticket.mOrderId),
        R.string.tickets_ticket_details_label_entry_gate to ticket.entryGate,
        R.string.tickets_ticket_details_label_terms to ticket.mTerms,
    ).mapNotNull { (label, value) ->
        value?.takeIf { it.isNotBlank() }?.let { context.getString(label) to it }
    } + ticket.mSeatAttributes.orEmpty().mapNotNull { attribute ->
        val value = attribute.value?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        (attribute.label?.toText(context.resources) ?: "") to value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (label, value) = rows[position]
        holder.label.text = label
        holder.value.text = value
    }

    override fun getItemCount(): Int = rows.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * simple_list_item_2 provides text1 and text2, which hold the label and the value.
         */
        val label: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val value: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }
}
