/*
 * Builds the row list for a ticket event screen and turns each row into either a Compose card
 * (hero, event, error, no-events) or an inflated XML event row. The incoming events are mapped
 * once through EventItemUI.mapToEventItemUI into eventInfoList. Each entry in that list reports
 * its own view type and binds itself to the holder that onCreateViewHolder built for that type.
 * swapList, setNoEventsState, addErrorCard and removeErrorCard all edit eventInfoList in place and
 * then call notifyDataSetChanged, so that list is the single state every holder reads.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewUpcomingTextBinding
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.composables.ErrorCard
import com.dranotix.tickets.eventlist.composables.EventCard
import com.dranotix.tickets.eventlist.composables.HeroCard
import com.dranotix.tickets.eventlist.composables.NoEventsCard
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.ErrorItemUI
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.HeroItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.transfer.TextViewItemUI
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.extensions.createPoolSafeComposeView
import com.dranotix.tickets.util.loadWithPicasso

/**
 * The items are converted only at construction; later data arrives through swapList. A null
 * listener leaves row taps without effect, and retryButtonListener is used only by the no-events
 * card's refresh action.
 */
class TmxEventListAdapter(
    items: MutableList<TmxEventListModel.EventInfo>,
    private val mListener: TmxEventListView.OnListFragmentInteractionListener?,
    private val retryButtonListener: () -> Unit,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The lazy singleton is first read by the eventInfoList initializer below, so it is resolved
     * while the adapter is being constructed.
     */
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }

    /**
     * A mutable copy is needed because the public methods below insert and remove hero, event,
     * header, no-events and error entries in place.
     */
    private val eventInfoList =
        EventItemUI.mapToEventItemUI(items, configManager).toMutableList()

    /**
     * Only the companion constants are matched explicitly; EVENT_SECTION and any unknown value
     * fall to the else branch and get an event row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HERO_CARD -> HeroViewHolder(
                mListener,
                parent.context.createPoolSafeComposeView()
            )
            UPCOMING_EVENTS -> {
                val binding = TicketsViewUpcomingTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding)
            }
            ERROR_CARD -> ErrorViewHolder(
                parent.context.createPoolSafeComposeView()
            )
            NO_UPCOMING_EVENTS_SECTION ->
                NoEventsViewHolder(parent.context.createPoolSafeComposeView(), EventsScreenType.UPCOMING)
            NO_PAST_EVENTS_SECTION ->
                NoEventsViewHolder(parent.context.createPoolSafeComposeView(), EventsScreenType.PAST)
            else -> {
                // The flag is read each time a holder is created, choosing a Compose event card or
                // the inflated XML row with its view lookups.
                if (configManager.isEventsRedesignEnabled) {
                    EventViewHolder(mListener, parent.context.createPoolSafeComposeView())
                } else {
                    val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tickets_view_events_row, parent, false)
                    ViewHolder(view)
                }
            }
        }


    /**
     * The position indexes eventInfoList directly, so the view type always comes from the entry
     * currently at that index.
     */
    override fun getItemViewType(position: Int): Int {
        return eventInfoList[position].viewType
    }

    /**
     * The entry binds itself, receiving the generic holder plus itself and the config, and so
     * decides which holder methods to call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        eventInfoList[position]
            .bind(holder, eventInfoList[position], configManager)
    }

    override fun getItemCount(): Int = eventInfoList.size

    /**
     * Rebuilds the list from new data while keeping an existing error card at the front. Example:
     * current [Error], new data maps to [Hero, E1, E2], result [Error, Hero, header, E1, E2]; if
     * the data maps to just [Hero], no header is added.
     */
    fun swapList(data: MutableList<TmxEventListModel.EventInfo>) {
        val eventItemUIList = EventItemUI.mapToEventItemUI(data, configManager)
        val tempList = ArrayList<EventListItemUI>()
        // The error card is captured before the removeIf below, because that removal also drops
        // ErrorItemUI entries.
        if (eventInfoList.isNotEmpty() && eventInfoList[0] is ErrorItemUI) {
            tempList.add(eventInfoList[0])
        }
        // The header row is inserted only when at least one item follows the hero card.
        if (eventItemUIList.isNotEmpty() && eventItemUIList[0] is HeroItemUI && eventItemUIList.size > 1) {
            tempList.add(eventItemUIList[0])
            tempList.add(TextViewItemUI())
            tempList.addAll(eventItemUIList.subList(1, eventItemUIList.size))
        } else {
            tempList.addAll(eventItemUIList)
        }
        // Entries of any other type survive this removal and end up ahead of the newly appended
        // items.
        eventInfoList.removeIf { it is HeroItemUI || it is EventItemUI || it is TextViewItemUI || it is NoEventsItem || it is ErrorItemUI }
        eventInfoList.addAll(tempList)
        notifyDataSetChanged()
    }

    /**
     * Unlike swapList, this also drops any error card and leaves a single NoEventsItem for the
     * given screen type.
     */
    fun setNoEventsState(screenType: EventsScreenType) {
        eventInfoList.removeIf { it is HeroItemUI || it is EventItemUI || it is NoEventsItem || it is TextViewItemUI || it is ErrorItemUI }
        eventInfoList.add(NoEventsItem(screenType))
        notifyDataSetChanged()
    }

    /**
     * Calling removeErrorCard first keeps at most one error card, and inserting at index 0 puts it
     * where swapList looks for it.
     */
    fun addErrorCard(
        onRetry: () -> Unit,
        onLogout: () -> Unit,
        @StringRes bodyStringRes: Int = R.string.tickets_tmx_error_view_body
    ) {
        removeErrorCard()
        eventInfoList.add(0, ErrorItemUI(onRetry, onLogout, bodyStringRes))
        notifyDataSetChanged()
    }

    /**
     * Removes every ErrorItemUI entry and refreshes the whole list, even if nothing was removed.
     */
    fun removeErrorCard() {
        eventInfoList.removeIf { it is ErrorItemUI }
        notifyDataSetChanged()
    }

    /**
     * Each bind calls setContent again, replacing the card content with the latest callbacks and
     * body text.
     */
    class ErrorViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bindItems(onRetry: () -> Unit, onLogout: () -> Unit, @StringRes bodyStringRes: Int) {
            composeView.apply {
                setContent {
                    ErrorCard(onRetry = onRetry, onLogout = onLogout, bodyStringRes = bodyStringRes)
                }
            }
        }
    }

    /**
     * The false flag passed to the listener marks a plain "open event" tap; HeroViewHolder passes
     * true only for its add-to-calendar action.
     */
    class EventViewHolder(val listener: TmxEventListView.OnListFragmentInteractionListener?, val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bindItems(data: TmxEventListModel.EventInfo) {
            composeView.apply {
                setContent {
                    EventCard(data = data, onClick = {listener?.onListFragmentInteraction(data, false)})
                }
            }
        }
    }

    /**
     * The hero card is wrapped in TicketsSDKTheme, and its two buttons report the same event with
     * different flags.
     */
    class HeroViewHolder(val listener: TmxEventListView.OnListFragmentInteractionListener?, val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bindHeroItems(data: TmxEventListModel.EventInfo) {
            composeView.apply {
                setContent {
                    TicketsSDKTheme {
                        HeroCard(
                            data = data,
                            onViewTicketsClick = { listener?.onListFragmentInteraction(data, false) },
                            onAddToCalendarClick = { listener?.onListFragmentInteraction(data, true) }
                        )
                    }
                }
            }
        }
    }

    /**
     * An inner class so the refresh action can use the adapter's retryButtonListener.
     */
    inner class NoEventsViewHolder(composeView: ComposeView, private val screenType: EventsScreenType) :
        RecyclerView.ViewHolder(composeView) {

        fun bindItems() {
            // Layout params are reset on every bind so the card fills the list in both directions.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            (itemView as ComposeView).apply {
                setContent {
                    TicketsSDKTheme {
                        NoEventsCard(
                            onRefreshClick = retryButtonListener,
                            screenType = screenType
                        )
                    }
                }
            }
        }
    }

    /**
     * An inner class so it can reach the adapter's context and mListener. Every lookup uses !!, so
     * inflating a layout that lacks any of these ids throws during holder construction.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val eventDateTimeTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)!!
        private val eventNameTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)!!
        private val eventImageView: ImageView = view.findViewById<ImageView>(R.id.tickets_iv_event_image)!!
        private val healthCheckImageView: ImageView = view.findViewById<ImageView>(R.id.health_check)!!
        private val pastEventOverlayView: View =
            view.findViewById<View>(R.id.tickets_past_event_overlay_main)!!
        private val statusLabelTextView: TextView =
            view.findViewById<TextView>(R.id.tickets_status_label)!!
        private val eventContainerLayout: ConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.tickets_event_layout)!!

        /**
         * The delegate is installed once per holder but reads the overlay's visibility whenever
         * accessibility builds node info, so it follows whatever the last bind set.
         */
        init {
            ViewCompat.setAccessibilityDelegate(eventContainerLayout, object :
                AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    /**
                     * Describing correct actions for accessibility services
                     */
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // For a past event, a click action carrying a closed-event description is
                    // added to the container's node.
                    if (pastEventOverlayView.visibility == View.VISIBLE) {
                        val alarmAction =
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                context.getString(R.string.content_description_view_tickets_for_closed_event))
                        info.addAction(alarmAction)
                    }
                }
            })
        }

        /**
         * Every visual property is set on each bind because recycled holders still show the
         * previous event's state.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            loadWithPicasso(
                eventImageView,
                data.mEventImageLink,
                R.drawable.tickets_placeholder_event_image
            )
            bindHealthCheckImageView(data)
            bindNameTextView(data)
            setDateAndVenue(context, data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)
            // Past events disable the row view, and the click listener is replaced on each bind
            // with one that reports the current data.
            view.isEnabled = !data.mIsPastEvent
            view.setOnClickListener { mListener?.onListFragmentInteraction(data, false) }
        }

        /**
         * The icon is shown only when a large icon URL exists. A failed load falls back to the
         * bundled drawable, and fit() scales the image to the view's bounds.
         */
        private fun bindHealthCheckImageView(data: TmxEventListModel.EventInfo) {
            val imageUrl = data.mHealthCheck?.mLargeIcon
            if (imageUrl != null) {
                healthCheckImageView.visibility = View.VISIBLE
                Picasso.get()
                    .load(imageUrl)
                    .error(R.drawable.health_check)
                    .fit()
                    .into(healthCheckImageView)
            } else {
                healthCheckImageView.visibility = View.GONE
            }
        }

        private fun bindNameTextView(data: TmxEventListModel.EventInfo) {
            eventNameTextView.text = data.mEventName
            // The live-stream icon is drawn at the end of the title, and it is cleared otherwise
            // so a recycled row does not keep it.
            if (data.mStreamingEvent) {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.tickets_icon_live_stream, 0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        /**
         * Four cases: date and venue give the combined string, date only gives the date, neither
         * hides the view, and the else branch covers venue only.
         */
        private fun setDateAndVenue(context: Context, eventInfo: TmxEventListModel.EventInfo) {
            val date = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
            when {
                !date.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty() -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text =
                        eventDateTimeTextView.context.getString(
                            R.string.tickets_event_date_venue,
                            date,
                            eventInfo.mEventVenue
                        )
                }
                !date.isNullOrEmpty() && eventInfo.mEventVenue.isNullOrEmpty() -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = date
                }
                date.isNullOrEmpty() && eventInfo.mEventVenue.isNullOrEmpty() -> {
                    eventDateTimeTextView.visibility = View.GONE
                }
                else -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = eventInfo.mEventVenue
                }
            }
        }

        /**
         * The overlay's enabled state follows its visibility, shown and enabled only for past
         * events.
         */
        private fun enablePastEventOverlay(shouldShow: Boolean) {
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            pastEventOverlayView.isEnabled = shouldShow
        }

        /**
         * A null result from getStatusLabelResources hides the label entirely.
         */
        private fun handleStatus(eventInfo: TmxEventListModel.EventInfo) {
            val labelResources = EventItemUI.getStatusLabelResources(eventInfo)
            labelResources?.let {
                showStatusLabel(it.textRes, it.colorRes)
            } ?: run { statusLabelTextView.visibility = View.GONE }
        }

        private fun showStatusLabel(@StringRes textRes: Int, @ColorRes colorRes: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(textRes)
            statusLabelTextView.setBackgroundColor(
                ContextCompat.getColor(
                    statusLabelTextView.context,
                    colorRes
                )
            )
            // The two backgrounds listed here get the third-party text colour, and every other
            // background gets white text.
            statusLabelTextView.setTextColor(
                ContextCompat.getColor(
                    statusLabelTextView.context,
                    if (colorRes == R.color.tickets_order_status_background || colorRes == R.color.tickets_orange) {
                        R.color.tickets_third_party_order_status_text_color
                    } else {
                        android.R.color.white
                    }
                )
            )
        }
    }

    /**
     * Holder for the header row that swapList inserts after the hero card.
     */
    inner class TextViewHolder(private val binding: TicketsViewUpcomingTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setTextColor(){
            // The night bits of uiMode are masked out and compared with UI_MODE_NIGHT_YES. Any
            // other value, including an undefined mode, gets black text.
            if (binding.root.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                binding.upcomingEvents.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
            else
                binding.upcomingEvents.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
        }
    }

    /**
     * These values must match the viewType reported by the list entries. Only HERO_CARD through
     * NO_PAST_EVENTS_SECTION are matched explicitly in onCreateViewHolder.
     */
    companion object {
        const val EVENT_SECTION = 1
        const val HERO_CARD = 2
        const val UPCOMING_EVENTS = 3
        const val ERROR_CARD = 4
        const val NO_UPCOMING_EVENTS_SECTION = 5
        const val NO_PAST_EVENTS_SECTION = 6
    }
}
