/*
 * Turns a list of event models into list rows and picks the status label for each event.
 * mapToEventItemUI sorts events by start time. When the events redesign flag is on, it moves the
 * earliest upcoming event dated within the next ten days to the front and makes that first row a
 * HeroItemUI. Every other event becomes an EventItemUI. The same flag decides which view holder
 * type bind casts to, so holders must be created under the same flag setting.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class EventItemUI(val eventInfo: TmxEventListModel.EventInfo) : EventListItemUI {

  override val viewType: Int = 1

  /**
   * Binds the passed item's event, not this instance's, and casts both the holder and the item, so
   * a mismatched holder or item type throws ClassCastException. A null configManager takes the
   * older layout path.
   */
  override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
    if (configManager?.isEventsRedesignEnabled() == true) {
      (viewHolder as TmxEventListAdapter.EventViewHolder).bindItems((item as EventItemUI).eventInfo)
    } else {
      (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo)
    }
  }

  companion object {
    fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>, configManager: ConfigManager): List<EventListItemUI> {
      // Reads the real current date and passes it on; the internal overload takes today as a
      // parameter so callers can supply a fixed date.
      val today = LocalDate.now()
      return mapToEventItemUI(eventInfoList, configManager, today)
    }

    /**
     * internal mapping logic for EventItemUI
     * */
    internal fun mapToEventItemUI(
      eventInfoList: List<TmxEventListModel.EventInfo>,
      configManager: ConfigManager,
      today: LocalDate
    ): List<EventListItemUI> {
      val sortedEvents = filterDate(eventInfoList, configManager, today)

      // Hero placement relies on filterDate having already moved the chosen event to index 0. This
      // only checks that first slot and gives -1 when it does not qualify, so no index matches.
      val heroCardIndex = findHeroCardIndex(sortedEvents, configManager, today)

      return sortedEvents.mapIndexed { index, eventInfo ->
        if (index == heroCardIndex) HeroItemUI(eventInfo) else EventItemUI(eventInfo)
      }
    }

    private fun filterDate(items: List<TmxEventListModel.EventInfo>, configManager: ConfigManager, today: LocalDate): List<TmxEventListModel.EventInfo> {
      var sortedEvents = sortEventByDate(items)
      if(configManager.isEventsRedesignEnabled()){
        // With the flag on, the earliest event dated 0 to 10 days ahead is pulled to the front and
        // the rest keep their sorted order. A past event found here stays where it is.
        identifyHeroCard(sortedEvents, today)?.let {index ->
          if (!sortedEvents[index].mIsPastEvent) {
            val fromTop = mutableListOf(sortedEvents[index])
            val rest = sortedEvents.filterIndexed { i, _ -> i != index }
            rest.forEach { fromTop.add(it) }
            sortedEvents = fromTop
          }
        }
      }
      return sortedEvents
    }

    private fun sortEventByDate(events: List<TmxEventListModel.EventInfo>): List<TmxEventListModel.EventInfo> {
      val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

      // Events whose date-time is missing or not ISO local date-time get a null key, which
      // sortedBy places before all parsed dates. The sort is stable, so those events keep their
      // input order.
      return events.sortedBy { eventInfo ->
        eventInfo.mEventDate?.mDateTime?.let { dateTime ->
          runCatching { LocalDateTime.parse(dateTime, formatter) }.getOrNull()
        }
      }
    }

    /**
     * finds the hero card in the sorted list of events
     * @param sortedEvents The sorted list of events
     * @param today Current date for difference calculation
     * @return Index of Hero Card (0..size-1) or null if none/not applicable
     */
    internal fun identifyHeroCard(sortedEvents: List<TmxEventListModel.EventInfo>, today: LocalDate): Int? {
      var minIndex: Int? = null
      var minDate: LocalDate? = null

      // Keeps the first event with the earliest in-range date, because isBefore is strict and a
      // later event on the same day does not replace it. Only the date part is compared, so times
      // within a day are ignored.
      for ((i, event) in sortedEvents.withIndex()) {
        val eventDate = parseEventDate(event.mEventDate)
        if (eventDate != null && isDateWithinRange(eventDate, today)) {
          if (minDate == null || eventDate.isBefore(minDate)) {
            minDate = eventDate
            minIndex = i
          }
        }
      }

      return minIndex
    }

    private fun findHeroCardIndex(events: List<TmxEventListModel.EventInfo>, configManager: ConfigManager, today: LocalDate): Int {
      if (!configManager.isEventsRedesignEnabled()) return -1

      val firstEvent = events.firstOrNull()
      val firstEventDate = firstEvent?.mEventDate?.let { parseEventDate(firstEvent.mEventDate) }

      // Example with the flag on: a first event three days ahead and not past gives 0. If the
      // front event is undated, past or eleven days away, the result is -1 and no hero row is
      // made.
      return if (firstEventDate != null &&
        firstEvent != null &&
        !firstEvent.mIsPastEvent &&
        isDateWithinRange(firstEventDate, today)) {
        0
      } else {
        -1
      }
    }

    /**
     * Parses mDateTime or mDate from EventDate object into LocalDate.
     */
    internal fun parseEventDate(eventDate: TmxEventListResponseBody.EventDate?): LocalDate? {
      if (eventDate == null) return null
      // An unparseable mDateTime falls through to mDate instead of returning null.
      eventDate.mDateTime?.let { dateTimeStr ->
        try {
          return LocalDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toLocalDate()
        } catch (e: Throwable) {
          // Falls back to mDate below
        }
      }
      eventDate.mDate?.let { dateStr ->
        try {
          return LocalDate.parse(dateStr, TmxConstants.DATE_FORMAT)
        } catch (e: Throwable) {
          return null
        }
      }
      return null
    }

    /**
     * Checks if the date falls within MIN_DAYS_DIFF to MAX_DAYS_DIFF from today
     */
    internal fun isDateWithinRange(eventDate: LocalDate, today: LocalDate): Boolean {
      // Counts whole days from today to the event date, negative for past dates. An event three
      // days ahead gives 3 and is in range, while yesterday gives -1 and twelve days ahead gives
      // 12, and both are rejected. Both ends of 0..10 are inclusive.
      val days = ChronoUnit.DAYS.between(today, eventDate)
      return days in MIN_DAYS_DIFF..MAX_DAYS_DIFF
    }

    private const val MAX_DAYS_DIFF = 10L
    private const val MIN_DAYS_DIFF = 0L

    fun clear(items: MutableList<EventListItemUI>) {
      // Removes every EventItemUI row from the list in place and leaves rows of other types.
      items.removeAll { it is EventItemUI }
    }

    fun getStatusLabelResources(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? {
      val newDateStatusRes = getStatusLabel(
        R.string.tickets_event_status_new_date,
        R.color.tickets_event_status_rescheduled_color,
      )

      val rescheduledResource = getStatusLabel(R.string.tickets_event_status_rescheduled, R.color.tickets_order_status_background)

      // Past events never get a label, whatever their status.
      if(eventInfo.mIsPastEvent) return null

      // Branches are checked in order with case-insensitive status matches, so a status label wins
      // over resale and attendee labels. For example, a cancelled resale event shows the cancelled
      // label.
      when {
        eventInfo.eventStatus?.equals("POSTPONED", true) == true ->
          return getStatusLabel(R.string.tickets_event_status_postponed, R.color.tickets_order_status_background)

        eventInfo.eventStatus?.equals("CANCELLED", true) == true ->
          return StatusLabelResource(R.string.tickets_event_status_canceled, R.color.tickets_error_mars_red, true)

        eventInfo.eventStatus?.equals("RESCHEDULED", true) == true -> {
          // Rescheduled MICROFLEX events show the same new-date label as NEWDATE, and other
          // sources show the rescheduled label.
          return if (eventInfo.mSource == EventSource.MICROFLEX) {
            newDateStatusRes
          } else rescheduledResource
        }

        eventInfo.eventStatus?.equals("NEWDATE", true) == true -> {
          return newDateStatusRes
        }

        eventInfo.mThirdPartyResale && eventInfo.mHostOrders?.isNotEmpty() == true -> {
          return getThirdPartyResaleStatusLabel(eventInfo)
        }

        eventInfo.isAttendeeBannerEnabled -> {
          return getStatusLabel(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
        }

        else -> return null
      }
    }

    private fun getThirdPartyResaleStatusLabel(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? {
      // The !! holds because the only caller enters here after checking that mHostOrders is
      // non-empty. Duplicates collapse, so two CONFIRMED orders give the confirmed label, while
      // CONFIRMED plus any other status gives the multiple label.
      val orderStatuses = eventInfo.mHostOrders!!.map { it.mOrderStatus }.distinct()

      when {
        orderStatuses.size > 1 ->
          return getStatusLabel(R.string.tickets_order_status_ticket_multiple, R.color.tickets_order_status_background)

        orderStatuses.firstOrNull()?.equals("CONFIRMED", true) == true ->
          return getStatusLabel(R.string.tickets_order_status_confirmed, R.color.tickets_order_status_background)

        orderStatuses.firstOrNull()?.equals("TICKET_NOTIFICATION", true) == true ->
          return getStatusLabel(R.string.tickets_order_delayed, R.color.tickets_order_status_background)

        // Reached when the single status is neither CONFIRMED nor TICKET_NOTIFICATION.
        eventInfo.isAttendeeBannerEnabled -> {
          return getStatusLabel(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
        }

        else -> return null
      }
    }

    private fun getStatusLabel(stringRes: Int, colorRes: Int): StatusLabelResource {
      return StatusLabelResource(stringRes, colorRes)
    }
  }
}
