/*
 * Shows favorite entities as cards in a RecyclerView, picking one of three layouts from each
 * item's itemType and optionally showing only the first maxSize items. Every view holder casts its
 * item to the subtype that matches its layout and fills the card. Taps on the entity area go to
 * entitySelected, and taps on event fields go to eventSelected. Tapping the heart switches it off,
 * then after a short delay removes the entity from the shared items list and passes the new row
 * count to unfavoredSelected. The list is never copied, so removals also change the caller's list.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.util.FavoritesEventsDateUtil
import com.dranotix.purchase.internal.util.DateTimeHelper
import timber.log.Timber
import kotlin.math.min

class FavoritesEntitiesWithEventsAdapter(
    private val context: Context,
    private val items: ArrayList<FavoriteEntityAndEventsItemUi>,
    private var maxSize: Int? = null,
    private val entitySelected: ((entity: DiscoveryFavoriteEntity, enteredFromNoEventYetPage: Boolean) -> Unit)? = null,
    private val eventSelected: ((event: DiscoveryEvent) -> Unit)? = null,
    private val unfavoredSelected: ((entity: DiscoveryFavoriteEntity, size: Int) -> Unit)? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * Delay in milliseconds, so the heart's off state is visible before the card is removed.
         */
        private const val UNFAVORITING_DELAY = 800L
    }
    /**
     * The view type is the item's own itemType, which onCreateViewHolder compares with the
     * ordinals of FavoriteEntityAndEventsItemUi.Type.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any type other than the two checked here gets the with-data layout, and its holder casts
        // to FavoriteEntityAndEventsItemWithDataUi, so such items must be of that subtype.
        if (viewType == FavoriteEntityAndEventsItemUi.Type.NO_EVENTS.ordinal) {
            return ViewHolderNoData(LayoutInflater.from(parent.context).inflate(R.layout.favorites_item_card_with_no_data, parent, false))
        } else if (viewType == FavoriteEntityAndEventsItemUi.Type.WITH_INTERNATIONAL_EVENTS.ordinal) {
            return ViewHolderEntityWithInternationalEvents(LayoutInflater.from(parent.context).inflate(R.layout.favorites_item_card_with_international_events, parent, false))
        } else {
            return ViewHolderWithData(LayoutInflater.from(parent.context).inflate(R.layout.favorites_item_card_with_data, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A null maxSize means no cap. For example, maxSize 3 with 5 items gives 3 rows, and maxSize
     * 10 with 2 items gives 2.
     */
    override fun getItemCount(): Int {
        val maxSizeVal = maxSize ?: Int.MAX_VALUE
        return min(maxSizeVal, items.size)
    }

    /**
     * Notifies for the whole data set, because changing the cap can add or remove rows at the end.
     */
    fun updateMaxSize(max: Int) {
        maxSize = max
        notifyDataSetChanged()
    }

    /**
     * Matches on discoveryID rather than position, so it still finds the right row after other
     * rows have shifted. Only the first match is removed.
     */
    fun removeEntity(entity: DiscoveryFavoriteEntity) {
        val itemIndex = items.indexOfFirst {
            val discoveryID = when (it) {
                is FavoriteEntityAndEventsItemNoDataUi -> it.discoveryFavoriteEntity.discoveryID
                is FavoriteEntityAndEventsItemWithDataUi -> it.discoveryFavoriteEntity.discoveryID
                is FavoriteEntityAndInternationalEventsItemWithDataUi -> it.discoveryFavoriteEntity.discoveryID
                else -> {
                    // An item of an unrecognised subtype only logs an error here.
                    Timber.e("Cannot cast favorite item")
                    ""
                }
            }
            entity.discoveryID == discoveryID
        }
        // indexOfFirst returns -1 when nothing matches, so removing an entity that is already gone
        // does nothing.
        if (itemIndex in 0..(items.size - 1)) {
            items.removeAt(itemIndex)
            notifyItemRemoved(itemIndex)
            // Rebinds the rows from the removed index onward, so the rows that moved up show their
            // new items and positions.
            notifyItemRangeChanged(itemIndex, itemCount)
        }
    }

    /**
     * Card for an entity whose active event is shown, with the entity's event count.
     */
    inner class ViewHolderWithData(view: View) : BaseViewHolder(view) {
        /**
         * The non-null assertions make a layout without one of these ids fail as soon as the
         * holder is created.
         */
        val entityName = itemView.findViewById<TextView>(R.id.discovery_title_text)!!
        val image = itemView.findViewById<ImageView>(R.id.discovery_image)!!
        val entityNumOfEvents = itemView.findViewById<TextView>(R.id.discovery_subtitle_text)!!
        val eventDate = itemView.findViewById<TextView>(R.id.discovery_event_date_text)!!
        val eventTime = itemView.findViewById<TextView>(R.id.discovery_event_time_text)!!
        val eventName = itemView.findViewById<TextView>(R.id.discovery_event_name_text)!!
        val eventDescription = itemView.findViewById<TextView>(R.id.discovery_event_description_text)!!
        val heartIcon = itemView.findViewById<ImageView>(R.id.heart_icon)!!

        override fun bind(item: FavoriteEntityAndEventsItemUi) {
            (item as FavoriteEntityAndEventsItemWithDataUi).run {
                val entity = discoveryFavoriteEntity
                val activeEvent = activeDiscoveryEvent
                // Counts every event of the entity, not only the active one, for the subtitle.
                val numOfEvents = discoveryEvents.count()

                entityName.text = entity.name
                entityNumOfEvents.text = context.getString(R.string.num_of_events, numOfEvents.toString())
                Picasso.get()
                    .load(entity.imageUrl)
                    .placeholder(com.dranotix.mobile.fansell.R.drawable.placeholder_event_image)
                    .into(image)

                val parsedTime = FavoritesEventsDateUtil.parseDateTimeFromEvent(context, activeEvent)
                // The first value of the device config decides the order: when it is true, the day
                // of the month is passed before the month, otherwise the month comes first.
                val customDeviceDateFormatEnabled = DateTimeHelper.getDeviceDateTimeConfig(context).first
                val date = if (customDeviceDateFormatEnabled) {
                    DateTimeHelper.formatToTitleCase(context.getString(R.string.date_parsed, parsedTime.dayOfMonth, parsedTime.month))
                } else {
                    DateTimeHelper.formatToTitleCase(context.getString(R.string.date_parsed, parsedTime.month, parsedTime.dayOfMonth))
                }
                // Reuses the same two-argument string, here with the day of the week followed by
                // the parsed time.
                val time = DateTimeHelper.formatToTitleCase(context.getString(R.string.date_parsed, parsedTime.dayOfWeek, parsedTime.parsedTime))

                eventDate.text = date
                eventTime.text = time
                // Uses the first venue with a non-blank name. It is null when venues is null or
                // every venue name is blank.
                eventName.text = activeEvent.venues?.firstOrNull { venue -> !venue.name.isNullOrBlank() }?.name
                // Hides the description when the event name is empty, so the card leaves no blank
                // gap.
                eventDescription.visibility = if (TmUtil.isEmpty(activeEvent.name)) View.GONE else View.VISIBLE
                eventDescription.text = activeEvent.name

                // Passes false for enteredFromNoEventYetPage. Only the international card passes
                // true.
                image.setOnClickListener { entitySelected?.invoke(entity, false) }
                entityName.setOnClickListener { entitySelected?.invoke(entity, false) }
                entityNumOfEvents.setOnClickListener { entitySelected?.invoke(entity, false) }
                eventTime.setOnClickListener { eventSelected?.invoke(activeEvent) }
                eventDate.setOnClickListener { eventSelected?.invoke(activeEvent) }
                eventName.setOnClickListener { eventSelected?.invoke(activeEvent) }
                eventDescription.setOnClickListener { eventSelected?.invoke(activeEvent) }

                // Resets the heart to on at every bind, because a recycled holder may still show
                // the off state from an earlier unfavorite.
                heartIcon.setImageState(intArrayOf(R.attr.on), true)
                // The heart can't be tapped when no unfavoredSelected callback was given.
                heartIcon.isEnabled = unfavoredSelected != null
                heartIcon.setOnClickListener {
                    heartIcon.setImageState(intArrayOf(R.attr.off), true)
                    // Runs later on the main thread. The count passed on is taken after the
                    // removal and is capped by maxSize. For example, 4 items with no cap give 3.
                    Handler(Looper.getMainLooper()).postDelayed({
                        removeEntity(entity)
                        unfavoredSelected?.invoke(entity, itemCount)
                    }, UNFAVORITING_DELAY)
                }
            }
        }
    }

    /**
     * Card for an entity with international events. It shows only a plural event count, and every
     * entity tap passes true for enteredFromNoEventYetPage.
     */
    inner class ViewHolderEntityWithInternationalEvents(private val view: View) : BaseViewHolder(view) {
        val image = itemView.findViewById<ImageView>(R.id.discovery_image)!!
        val entityName = itemView.findViewById<TextView>(R.id.discovery_title_text)!!
        val entityNumOfEvents = itemView.findViewById<TextView>(R.id.discovery_subtitle_text)!!
        val heartIcon = itemView.findViewById<ImageView>(R.id.heart_icon)!!

        override fun bind(item: FavoriteEntityAndEventsItemUi) {
            (item as FavoriteEntityAndInternationalEventsItemWithDataUi).run {
                val entity = discoveryFavoriteEntity

                entityName.text = entity.name
                Picasso.get()
                    .load(entity.imageUrl)
                    .placeholder(com.dranotix.mobile.fansell.R.drawable.placeholder_event_image)
                    .into(image)

                // totalEvents is used twice: once to choose the plural form and once as the number
                // shown in the text.
                entityNumOfEvents.text = view.resources.getQuantityString(R.plurals.countries_events, totalEvents, totalEvents)

                image.setOnClickListener { entitySelected?.invoke(entity, true) }
                entityName.setOnClickListener { entitySelected?.invoke(entity, true) }
                entityNumOfEvents.setOnClickListener { entitySelected?.invoke(entity, true) }

                heartIcon.setImageState(intArrayOf(R.attr.on), true)
                heartIcon.isEnabled = unfavoredSelected != null
                heartIcon.setOnClickListener {
                    heartIcon.setImageState(intArrayOf(R.attr.off), true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        removeEntity(entity)
                        unfavoredSelected?.invoke(entity, itemCount)
                    }, UNFAVORITING_DELAY)
                }
            }
        }
    }

    /**
     * Card for an entity with no events, showing only the name and image. Tapping either one opens
     * the entity with false.
     */
    inner class ViewHolderNoData(view: View) : BaseViewHolder(view) {
        val entityName = itemView.findViewById<TextView>(R.id.discovery_title_text)!!
        val image = itemView.findViewById<ImageView>(R.id.discovery_image)!!
        val heartIcon = itemView.findViewById<ImageView>(R.id.heart_icon)!!

        override fun bind(item: FavoriteEntityAndEventsItemUi) {
            (item as FavoriteEntityAndEventsItemNoDataUi).run {
                val entity = discoveryFavoriteEntity

                entityName.text = entity.name
                Picasso.get()
                    .load(entity.imageUrl)
                    .placeholder(com.dranotix.mobile.fansell.R.drawable.placeholder_event_image)
                    .into(image)

                entityName.setOnClickListener { entitySelected?.invoke(entity, false) }
                image.setOnClickListener { entitySelected?.invoke(entity, false) }

                heartIcon.setImageState(intArrayOf(R.attr.on), true)
                heartIcon.isEnabled = unfavoredSelected != null
                // Same delayed unfavorite as the other cards: the heart turns off at once, and the
                // removal and callback come after UNFAVORITING_DELAY.
                heartIcon.setOnClickListener {
                    heartIcon.setImageState(intArrayOf(R.attr.off), true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        removeEntity(entity)
                        unfavoredSelected?.invoke(entity, itemCount)
                    }, UNFAVORITING_DELAY)
                }
            }
        }
    }
}
