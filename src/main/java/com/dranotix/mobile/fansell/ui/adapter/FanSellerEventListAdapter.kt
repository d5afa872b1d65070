package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.util.FanSellerDateUtil

/**
 * Adapter for displaying a list of events in the Fan Seller flow.
 *
 * @param listener Callback interface for handling event selection.
 * @see [DiscoveryEvent]
 * @see [FanSellerDateUtil]
 */
class FanSellerEventListAdapter(val listener: EventListListener) : RecyclerView.Adapter<FanSellerEventListAdapter.FanSellerEventViewHolder>() {

    private var eventListing = listOf<DiscoveryEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanSellerEventListAdapter.FanSellerEventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                viewType.getViewResourceNo(),
                parent,
                false
            )
        return FanSellerEventViewHolder(view)
    }

    private fun Int.getViewResourceNo() = R.layout.fan_seller_event_listing_item

    override fun getItemCount(): Int = eventListing.size

    override fun onBindViewHolder(holder: FanSellerEventListAdapter.FanSellerEventViewHolder, position: Int) {
        val event = eventListing[position]

        // A date is produced only when both the start date and the start time are non-null.
        // Otherwise it is null, and both date fields below are set to null, which shows them
        // empty.
        val eventDateTimeFormatted = (event.localStartDate?.let { date ->
            event.localStartTime?.let { time ->
                date to time
            }
        })?.let { (date, time) ->
            DateFormatter.convertStringToDateFormat(
                date,
                time
            )
        }

        holder.dateMonth.text = eventDateTimeFormatted?.let {
            FanSellerDateUtil.convertDateToMonthAndDate(it)
        }
        holder.dateDayAndTime.text = eventDateTimeFormatted?.let {
            FanSellerDateUtil.convertDateToDayAndTime(it)
        }

        // Only the first venue is shown. With a null or empty venue list, the location text is
        // cleared.
        holder.location.text = event.venues?.firstOrNull()?.let { venue ->
            "${venue.name} - ${venue.city}, ${venue.stateCode}"
        }

        holder.name.text = event.name

        holder.v.setOnClickListener {
            // discoveryID is preferred and hostID is the fallback. When both are null, the tap
            // does nothing.
            event.discoveryID?.let {
                listener.onClickEvent(
                    it
                )
            }
                ?: run {
                    event.hostID?.let {
                        listener.onClickEvent(
                            it
                        )
                    }
                }
        }
    }

    fun updateEventListing(_eventListing: List<DiscoveryEvent>) {
        // The given list is kept by reference, not copied.
        eventListing = _eventListing
        notifyDataSetChanged()
    }

    /**
     * ViewHolder for a single event item in the Fan Seller event list.
     * Displays the event date, time, venue, and name.
     */
    class FanSellerEventViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val dateMonth: TextView = v.findViewById(R.id.fanSellerEventMonthTextView)
        val dateDayAndTime: TextView = v.findViewById(R.id.fanSellerEventDayAndTimeTextView)
        val location: TextView = v.findViewById(R.id.fanSellerEventLocationTextView)
        val name: TextView = v.findViewById(R.id.fanSellerEventNameTextView)
    }

    /**
     * Callback interface for handling user interactions with event items in the Fan Seller event list.
     */
    interface EventListListener {
        fun onClickEvent(eventId: String)
    }
}
