/*
 * Turns a list of FanSellerEvent into listing cards and routes taps on each card to an
 * EventCardListener according to the event's posting status. Data arrives only through updateList,
 * which replaces the list, or clearEventList, which empties it. Both redraw every row.
 * onBindViewHolder fills the poster, status badge, call-to-action button, seat, date, venue and
 * title for one row. setTicketsStatus and setupClickListener both match postingStatus against
 * exact strings, so a status that fits no branch leaves the badge and button untouched and makes a
 * tap do nothing.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView
import com.dranotix.mobile.fansell.util.FanSellerDateUtil
import com.dranotix.mobile.fansell.util.FanSellerUtil

/**
 * Adapter for the user's active ticket listings.
 *
 * Displays the user's ticket listings with event details, listing status, badges, and action buttons.
 */
class ActiveListingAdapter(private val listener: EventCardListener)
    : RecyclerView.Adapter<ActiveListingAdapter.ActiveListingViewHolder>() {

    /**
     * updateList assigns a new list here, built with toMutableList, so clearEventList empties the
     * adapter's own copy rather than the caller's list.
     */
    private var events = mutableListOf<FanSellerEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveListingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                viewType.getViewResourceNo(),
                parent,
                false
            )
        return ActiveListingViewHolder(view)
    }

    /**
     * The receiver is ignored, so every view type inflates the same row layout.
     */
    private fun Int.getViewResourceNo() = R.layout.fan_seller_active_listing_item

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(holder: ActiveListingViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, which is events.size.
        val event = events[position]

        holder.poster.loadImage(
            event.imageUrl
        )
        setTicketsStatus(holder, event)

        setupClickListener(holder, event)

        holder.seatDetails.text = event.seat

        // When eventTime cannot be parsed, the result is null and the raw eventTime string is
        // shown instead.
        val eventDateTimeFormatted = FanSellerDateUtil.convertStringToDateFormat(event.eventTime)
        eventDateTimeFormatted?.let {
            holder.dateMonth.text = FanSellerDateUtil.convertDateToMonthAndDate(it)
            holder.dateDayAndTime.text = FanSellerDateUtil.convertDateToDayAndTimeActiveListing(it)
        }
        // Both date fields are set on this path too, so a reused holder does not keep the dates of
        // an earlier row; the day/time text is blanked.
        if (eventDateTimeFormatted == null) {
            holder.dateMonth.text = event.eventTime
            holder.dateDayAndTime.text = ""
        }

        holder.location.text = event.venueName
        holder.title.text = event.eventName
    }

    private fun setTicketsStatus(holder: ActiveListingViewHolder, event: FanSellerEvent) {
        val context = holder.badge.context
        // Each branch sets the badge colour and text, then sets the button text and visibility.
        // Branches that hide the button use INVISIBLE, so the button still takes up its space in
        // the row.
        when (event.postingStatus) {
            "PENDING POSTED" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_yellow)
                val pendingBadgeText = context.getString(R.string.tickets_pending)
                holder.badge.text = pendingBadgeText
                // The first dollar sign is a literal character before the template, so a rounded
                // price of 25.00 displays as "$25.00/ea".
                holder.ctaButton.text = "$${FanSellerUtil.roundPriceValueToTwoDecimals(event.listingPrice)}/ea"
                holder.ctaButton.visibility = View.VISIBLE
            }
            "POSTED" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_green)
                // ticketCount is passed twice: once to choose the plural form and once as the
                // number formatted into the string. For example, a count of 1 uses the singular
                // form.
                val availableBadgeText = context.resources.getQuantityString(R.plurals.numberOfTicketsAvailable,
                    event.ticketCount, event.ticketCount)
                // POSTED uses the same plural text as AVAILABLE but appends the "for sale" string.
                holder.badge.text = "$availableBadgeText ${context.getString(R.string.for_sale)}"
                holder.ctaButton.text = "$${FanSellerUtil.roundPriceValueToTwoDecimals(event.listingPrice)}/ea"
                holder.ctaButton.visibility = View.VISIBLE
            }
            "PENDING CANCELED" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_yellow)
                holder.badge.text =  context.getString(R.string.tickets_pending)
                holder.ctaButton.text = "$${FanSellerUtil.roundPriceValueToTwoDecimals(event.listingPrice)}/ea"
                holder.ctaButton.visibility = View.VISIBLE
            }
            "NOT AVAILABLE" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_grey)
                holder.badge.text = context.getString(R.string.not_eligiable_for_sale)
                holder.ctaButton.visibility = View.INVISIBLE
            }
            "AVAILABLE" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_blue)
                val availableBadgeText = context.resources.getQuantityString(R.plurals.numberOfTicketsAvailable,
                    event.ticketCount, event.ticketCount)
                holder.badge.text = availableBadgeText
                holder.ctaButton.text = context.getString(R.string.sell_tickets)
                holder.ctaButton.visibility = View.VISIBLE
            }
            "SOLD" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_green)
                val eventDateTimeFormatted = FanSellerDateUtil.convertStringToDateFormat(event.postingDate)
                eventDateTimeFormatted?.let {
                    FanSellerDateUtil.convertDateToDateAndYear(it)
                }
                holder.badge.text = context.getString(R.string.tickets_sold)
                holder.ctaButton.text = context.getString(R.string.see_details)
                holder.ctaButton.visibility = View.VISIBLE
            }
            "EXPIRED" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_red)
                holder.badge.text = context.getString(R.string.event_has_passed)
                holder.ctaButton.text = context.getString(R.string.see_details)
                holder.ctaButton.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupClickListener(holder: ActiveListingViewHolder, event: FanSellerEvent) {
        // The listener is on the whole row view, not on ctaButton. Only POSTED, SOLD and AVAILABLE
        // lead to a callback, so taps on pending, not-available or expired rows have no effect.
        holder.v.setOnClickListener {
            when(event.postingStatus) {
                "POSTED" -> {
                    listener.onClickEditPost(event)
                }
                "SOLD" -> {
                    listener.onClickSeeDetails(event)
                }
                "AVAILABLE" -> {
                    listener.onClickSellTickets(event)
                }
            }
        }
    }

    /**
     * Replaces the entire list with new events and refreshes the RecyclerView.
     */
    fun updateList(list: List<FanSellerEvent>) {
        events = list.toMutableList()
        // The list may change entirely, so every visible row is rebound instead of being updated
        // item by item.
        notifyDataSetChanged()
    }

    /**
     * Removes all events from the adapter and refreshes the RecyclerView.
     */
    fun clearEventList() {
        events.clear()
        notifyDataSetChanged()
    }

    /**
     * Child views are looked up once, when the holder is created, so each bind only assigns values
     * to them.
     */
    class ActiveListingViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val poster: RoundedImageView = v.findViewById(R.id.activeListingPosterImageView)
        val badge: TextView = v.findViewById(R.id.activeListingBadgeTextView)
        val dateMonth: TextView = v.findViewById(R.id.activeListingMonthDateTextView)
        val dateDayAndTime: TextView = v.findViewById(R.id.activeListingDayTimeTextView)
        val location: TextView = v.findViewById(R.id.activeListingLocationTextView)
        val title: TextView = v.findViewById(R.id.activeListingTitleTextView)
        val seatDetails: TextView = v.findViewById(R.id.activeListingSeatDetailsTextView)
        val ctaButton: TextView = v.findViewById(R.id.activeListingButtonCTATextView)
    }

    /**
     * Each method matches one row status: edit for POSTED, see details for SOLD, and sell for
     * AVAILABLE.
     */
    interface EventCardListener {
        fun onClickEditPost(event: FanSellerEvent)
        fun onClickSeeDetails(event: FanSellerEvent)
        fun onClickSellTickets(event: FanSellerEvent)
    }
}
