/*
 * Shows a list of displayable orders as selectable rows. Each row has its order ID, a first
 * section-and-seat line and extra lines for any further sections. bind fills a recycled row and
 * wires its click to report the row position to the listener. Each section is a pair. Its first
 * part is either the upsell marker or an underscore-joined section, row and general-admission
 * flag, and its second part is the seat-holder text.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R

internal class OrderSelectorAdapter(
        private val orders: List<DisplayableOrder>,
        private val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.tickets_select_order_item, parent, false), clickListener, layoutInflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount() = orders.size

    internal class ViewHolder(
            private val view: View,
            private val clickListener: (Int) -> Unit,
            private val layoutInflater: LayoutInflater
    ) : RecyclerView.ViewHolder(view) {

        fun bind(orderData: DisplayableOrder) {
            view.findViewById<TextView>(R.id.tickets_order_id)!!.text = orderData.orderId

            // An order with no sections is shown with an empty pair, which later hides the seat
            // line.
            val firstSection = if (orderData.sections.isEmpty()) Pair("", "") else orderData.sections.first()
            setSectionAndSeat(view, firstSection)
            val additionalSeatsContainer = view.findViewById<LinearLayout>(R.id.tickets_other_sections)!!
            // Rows are recycled, so extra section views left from an earlier binding are removed
            // before new ones are added.
            additionalSeatsContainer.removeAllViews()
            if (orderData.hasAdditionalSections()) {
                // Starts at index 1 because section 0 is already shown in the row's own views.
                for (i in 1 until orderData.sections.size) {
                    val sectionAndSeatView = layoutInflater.inflate(R.layout.tickets_select_order_section_seat, additionalSeatsContainer, false)
                    setSectionAndSeat(sectionAndSeatView, orderData.sections[i])
                    additionalSeatsContainer.addView(sectionAndSeatView)
                }
            }

            // adapterPosition is read when the click happens, not when the row is bound.
            view.setOnClickListener { clickListener(adapterPosition) }
        }

        private fun setSectionAndSeat(view: View, sectionRowAndSeats: Pair<String, String>) {
            val ticketTypeImageView = view.findViewById<ImageView>(R.id.tickets_ticket_image)!!

            val seatHolderText: String
            val secRowText: String
            val seatHolderTextView = view.findViewById<TextView>(R.id.tickets_section)!!
            // Clears any image left over from a recycled view before one of the two icons is set.
            ticketTypeImageView.setImageDrawable(null)
            if (sectionRowAndSeats.first == "upsellTicketType") {
                ticketTypeImageView.setImageResource(R.drawable.upsell)
                seatHolderTextView.visibility = View.VISIBLE
                seatHolderTextView.text = sectionRowAndSeats.second
            } else {
                // Example: 101_5_false gives section 101, row 5 and a reserved-seat event, while
                // GA_Floor_true gives a general-admission event. Parts after the third are
                // ignored, and missing parts default to empty or false.
                val split = if (sectionRowAndSeats.first.isNotEmpty()) {
                    sectionRowAndSeats.first.split("_")
                } else {
                    listOf("")
                }
                secRowText = getSecRowText(
                    sectionName = split.firstOrNull() ?: "",
                    rowNumber = if (split.size > 1) split[1] else "",
                    isGAEvent = if (split.size > 2) split[2].toBoolean() else false
                )
                seatHolderText = view.context.getString(R.string.precense_sdk_seat_holder, sectionRowAndSeats.second)
                ticketTypeImageView.setImageResource(R.drawable.single)
                // With neither a section nor a row, the whole line is hidden, even when
                // seat-holder text exists.
                if (secRowText.isBlank()) {
                    seatHolderTextView.visibility = View.GONE
                } else {
                    seatHolderTextView.visibility = View.VISIBLE
                    seatHolderTextView.text = "$secRowText $seatHolderText"
                }
            }
        }

        /**
         * For general admission the raw values are appended, giving GA Floor. Otherwise each value
         * goes through its placeholder string, and the two are joined with a space. A blank
         * section leaves a leading space before the row.
         */
        private fun getSecRowText(sectionName: String, rowNumber: String, isGAEvent: Boolean): String {
            val text = StringBuilder()

            if (sectionName.isNotBlank()) {
                if (isGAEvent) {
                    text.append(sectionName)
                } else {
                    text.append(view.context.getString(R.string.tickets_sec_placeholder,sectionName))
                }
            }
            if (rowNumber.isNotBlank()) {
                if (isGAEvent) {
                    text.append(" $rowNumber")
                } else {
                    text.append(" ${view.context.getString(R.string.tickets_row_placeholder,rowNumber)}")
                }
            }

            return text.toString()

        }

    }
}
