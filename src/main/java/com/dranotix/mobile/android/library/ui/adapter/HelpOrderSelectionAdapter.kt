/*
 * Turns a list of events into one row per host order and shows each order's date, title, order
 * number, ticket count and seat range. Rows are built once in init, while the ticket lists are
 * looked up by order ID at bind time. Chat eligibility is worked out on every bind from today's
 * date, so the same row can switch state from one day to the next. A click on an eligible row
 * calls the listener with the order's event, and a click on any other row only sends an analytics
 * event.
 */
package com.dranotix.mobile.android.library.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.data.TMPSDKEvent
import com.dranotix.mobile.android.library.databinding.RecyclerHelpOrderSelectionItemBinding
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.PSDKEvent
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

class HelpOrderSelectionAdapter(
    private val mEvents: List<TMPSDKEvent>,
    private var orderTickets: Map<String, List<PSDKEventTicket>>,
    private val clickListener: HelpOrderSelectionListener?
) : RecyclerView.Adapter<HelpOrderSelectionAdapter.HelpOrderSelectionViewHolder>() {

    /**
     * Filled once during construction, and nothing in this class rebuilds it.
     */
    private val ordersList: MutableList<Order> = ArrayList()

    init {
        buildOrdersList()
    }

    private fun buildOrdersList() {
        for (event in mEvents) {
            // Events whose psdkEvent or mHostOrders is null add no rows. The forEach only runs
            // once psdkEvent has been read as non-null.
            event.psdkEvent?.mHostOrders?.forEach { order ->
                val orderId = order.mLegacyOrderId ?: order.mOrderId ?: ""
                // orderId prefers the legacy ID and then the order ID, while chatId prefers the
                // legacy ID and then the display ID. Both fall back to an empty string, so an
                // order with no IDs still gets a row.
                val chatId = order.mLegacyOrderId ?: order.mDisplayOrderId ?: ""
                ordersList.add(
                    Order(
                        orderId,
                        chatId,
                        event.psdkEvent!!,
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): HelpOrderSelectionViewHolder =
        HelpOrderSelectionViewHolder(HelpOrderSelectionViewHolder.from(parent))

    override fun onBindViewHolder(viewHolder: HelpOrderSelectionViewHolder, position: Int) {
        val order = ordersList[position]
        // The lookup uses orderId, which is the legacy ID when one exists. A missing key gives
        // null, and bind treats null as having no tickets.
        val ticketCount = orderTickets[order.orderId]
        viewHolder.bind(order, ticketCount, clickListener)
    }

    override fun getItemCount(): Int = ordersList.size

    /**
     * Wraps a lambda so that rows can pass both the event and its order back to the caller.
     */
    class HelpOrderSelectionListener(private val clickListener: (event: PSDKEvent, order: Order) -> Unit) {
        fun onClick(event: PSDKEvent, order: Order) = clickListener(event, order)
    }

    class HelpOrderSelectionViewHolder(
        val binding: RecyclerHelpOrderSelectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

        fun bind(
            order: Order,
            ticketCount: List<PSDKEventTicket>?,
            clickListener: HelpOrderSelectionListener?
        ) {
            binding.apply {
                // Falls back to the event's local date when the UTC date-time is missing or blank
                liveChatDate =
                    order.event.mEventDate?.mDateTimeUtc?.takeIf { it.isNotBlank() } ?: run {
                        // A yyyy-MM-dd local date is reformatted to the English weekday, month and
                        // day pattern. A UTC value, when present, is shown as its raw string. A
                        // local date that cannot be parsed makes SimpleDateFormat.parse throw.
                        val parsedDate: Date? = order.event.mEventDate?.mDate?.let { date ->
                            dateFormat.parse(date)
                        }

                        parsedDate?.let {
                            SimpleDateFormat(DATE_OUTPUT_FORMAT, Locale.ENGLISH).format(it)
                        }
                    } ?: ""
                tvOrderTitle.text = order.event.mEventName
                tvOrderId.text = String.format(
                    SharedToolkit.getApplicationContext().getString(R.string.tm_order_number_chat_header),
                    order.orderId
                )
                // A null or empty list hides both the seats line and the count line. Exactly one
                // ticket uses the single-ticket string, and more tickets pass the size into the
                // count string, for example 3.
                if (ticketCount != null && ticketCount.isNotEmpty()) {
                    tvOrderSeats.text = getSeatsSection(ticketCount)
                    tvOrderSeats.visibility = View.VISIBLE
                    tvOrderTickets.visibility = View.VISIBLE
                    tvOrderTickets.text = if (ticketCount.size > 1) {
                        String.format(
                            tvOrderTickets.context.getString(R.string.tm_order_ticket_count),
                            ticketCount.size
                        )
                    } else {
                        tvOrderTickets.context.getString(R.string.tm_order_single_ticket_count)
                    }
                } else {
                    tvOrderSeats.visibility = View.GONE
                    tvOrderTickets.visibility = View.GONE
                }
                // Worked out once so that the visible panel, the background colour and the click
                // behaviour always agree.
                val canStartChat = canStartChat(order)
                clChatEnabled.visibility = if (canStartChat) View.VISIBLE else View.GONE
                llChatDisabled.visibility = if (canStartChat) View.GONE else View.VISIBLE
                clOrder.setBackgroundColor(
                    ContextCompat.getColor(
                        clOrder.context,
                        if (canStartChat) R.color.white else R.color.inbox_cards_background
                    )
                )
                // The listener is replaced on each bind, so a recycled row never keeps the
                // previous order's handler. If clickListener is null, clicks on eligible rows do
                // nothing.
                clOrder.setOnClickListener {
                    if (canStartChat) {
                        clickListener?.onClick(order.event, order)
                    } else {
                        ForYouTrackingUtil.trackClickAction(ANALYTICS_EVENT_LABEL)
                    }
                }
            }
        }

        /**
         * Takes the section and row from the first ticket and the seat range from all tickets. For
         * example, seats 12, 14 and 13 give a range of 12 to 14. Tickets without a seat label are
         * skipped, and a label that is not a number makes Integer.parseInt throw. The caller only
         * passes non-empty lists, so tickets[0] exists.
         */
        private fun getSeatsSection(tickets: List<PSDKEventTicket>): String {
            val seatsBuilder = StringBuilder()
            val context = SharedToolkit.getApplicationContext()
            var minSeat = Int.MAX_VALUE
            var maxSeat = Int.MIN_VALUE
            tickets.forEach {
                it.mSeatLabel?.apply {
                    val seat = Integer.parseInt(this)
                    minSeat = Math.min(seat, minSeat)
                    maxSeat = Math.max(seat, maxSeat)
                }
            }
            tickets[0].mSectionLabel?.apply {
                seatsBuilder.append(
                    String.format(
                        context.getString(R.string.tm_order_ticket_sec), this
                    )
                )
            }
            tickets[0].mRowLabel?.apply {
                seatsBuilder.append(
                    String.format(
                        context.getString(R.string.tm_order_ticket_row), this
                    )
                )
            }
            // If no ticket had a seat label, minSeat is still Int.MAX_VALUE, which is above
            // maxSeat, so the seat range is left out.
            if (minSeat <= maxSeat) {
                seatsBuilder.append(
                    String.format(
                        context.getString(R.string.tm_order_ticket_seats), minSeat, maxSeat
                    )
                )
            }

            return seatsBuilder.toString()
        }

        /***
         * Chat is blocked for orders older than 90 days.
         * Falls back to the event's local date when the UTC date-time is missing or blank.
         */
        private fun canStartChat(order: Order): Boolean {
            // An event today or later allows chat. For a past event, the day count from the event
            // to today must be at most 90, so 90 days back allows chat and 91 blocks it. If
            // neither date is present, chat is blocked. A string that is not in ISO form makes
            // parse throw.
            val now = LocalDate.now()
            val eventDateTimeUtc = order.event.mEventDate?.mDateTimeUtc
            val eventLocalDate = order.event.mEventDate?.mDate

            if (eventDateTimeUtc != null && eventDateTimeUtc.isNotBlank()) {
                // The UTC instant is converted using its own offset, while now uses the device's
                // default zone.
                val orderDate = ZonedDateTime.parse(eventDateTimeUtc).toLocalDate()
                if (orderDate.isAfter(now) || orderDate.isEqual(now)) {
                    return true
                }
                val daysSinceEvent = ChronoUnit.DAYS.between(orderDate, now)
                return daysSinceEvent <= NINETY_DAYS
            } else if (eventLocalDate != null && eventLocalDate.isNotBlank()) {
                val orderDate = LocalDate.parse(eventLocalDate)
                if (orderDate.isAfter(now) || orderDate.isEqual(now)) {
                    return true
                }
                val daysSinceEvent = ChronoUnit.DAYS.between(orderDate, now)
                return daysSinceEvent <= NINETY_DAYS
            }
            return false
        }

        companion object {
            private const val NINETY_DAYS = 90
            private const val DATE_FORMAT = "yyyy-MM-dd"
            private const val DATE_OUTPUT_FORMAT = "EEE, MMM d"
            private const val ANALYTICS_EVENT_LABEL = "Order older than 90 days"
            /**
             * Inflates the row layout without attaching it to the parent. The cast relies on this
             * layout's generated binding class being RecyclerHelpOrderSelectionItemBinding.
             */
            fun from(viewGroup: ViewGroup): RecyclerHelpOrderSelectionItemBinding {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater, R.layout.recycler_help_order_selection_item, viewGroup, false
                )
                return binding as RecyclerHelpOrderSelectionItemBinding
            }
        }
    }

    /**
     * One row per host order. orderId is used for the ticket lookup and the order-number text, and
     * the whole Order, including chatId, is handed to the click listener.
     */
    data class Order(
        val orderId: String,
        val chatId: String,
        val event: PSDKEvent,
    )
}
