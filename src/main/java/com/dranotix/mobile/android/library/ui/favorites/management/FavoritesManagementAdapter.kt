/*
 * Shows favorites as a flat list of section rows: header rows with a sort spinner and optional
 * location text, and list rows that hold a nested, paged RecyclerView of entities. Each row's view
 * type is the ordinal of its item's Type, and each holder's bind casts the item to the matching
 * concrete class. Sort choices, item clicks and paging requests leave through the constructor
 * callbacks, and the owner pushes new data back through updateItems. The sticky-header decorator
 * asks isHeader which positions to pin.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsAdapter
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import com.dranotix.mobile.android.library.ui.favorites.details.TabSortOptions
import com.dranotix.mobile.android.library.util.getPreferredMeasurementUnit

/**
 * innerAdapterListLimitSize is the page size for every nested list: a section starts with that
 * many items and grows by that many on each Load More press.
 */
class FavoritesManagementAdapter(
    private val context: Context,
    private var items: List<FavoritesManagementItemUi>,
    private var currentSortByType: SortByType,
    private var locationDistancePair: Pair<String, String>,
    private val innerAdapterListLimitSize: Int,
    private val onHeaderLocationClick: (() -> Unit)? = null,
    private val onHeaderItemClick: ((sortByType: SortByType) -> Unit)? = null,
    private val entitySelected: ((entity: DiscoveryFavoriteEntity, showModifyFavorite: Boolean) -> Unit)? = null,
    private val eventSelected: ((event: DiscoveryEvent) -> Unit)? = null,
    private val unfavoredSelected: ((entity: DiscoveryFavoriteEntity, index: Int) -> Unit)? = null,
    private val scrollToTopOfSection: ((sectionItem: FavoritesManagementItemUi) -> Unit)? = null
) : RecyclerView.Adapter<BaseViewHolder>(), FavoritesManagementStickyHeaderDecorator.StickyHeaderInterface {

    /**
     * Set by each ListViewHolder bind, so it always points at the button of the list row bound
     * most recently.
     */
    private var loadMoreButtonVisibility: ((visible: Boolean) -> Unit)? = null

    /**
     * Only LIST and HEADER_UNSELECTED are tested; any other type gets the card-style header
     * layout, still backed by a HeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when {
            viewType == FavoritesManagementItemUi.Type.LIST.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorites_management_section_list, parent, false)
                ListViewHolder(view)
            }
            viewType == FavoritesManagementItemUi.Type.HEADER_UNSELECTED.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorites_management_section_header_normal, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorites_management_section_header_cardview, parent, false)
                HeaderViewHolder(view)
            }
        }
    }

    /**
     * The ordinal returned here must match the Type ordinals tested in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].getItemType()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(
        items[position]
    )


    inner class HeaderViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        // Both header layouts must contain all five ids, otherwise the !! throws when the holder
        // is created.
        val spinner: Spinner = view.findViewById<Spinner>(R.id.spinner)!!
        val sortSectionText: TextView = view.findViewById<TextView>(R.id.sort_section_text)!!
        val spinnerText: TextView = view.findViewById<TextView>(R.id.spinner_text)!!
        val spinnerGroup: Group = view.findViewById<Group>(R.id.spinner_group_items)!!
        val locationText: TextView = view.findViewById<TextView>(R.id.location_distance_text)!!

        // A tap anywhere on the header row, not only on the location text, fires the location
        // callback.
        init {
            view.setOnClickListener {
                onHeaderLocationClick?.invoke()
            }
        }

        override fun bind(item: FavoritesManagementItemUi) {
            // Every header view type must be backed by FavoritesManagementHeaderItemUi, otherwise
            // this cast throws.
            val tabSortOptions: TabSortOptions = (item as FavoritesManagementHeaderItemUi).tabSortOptions
            val tabSortOptionsName = tabSortOptions.name

            // The name of a TabSortOptions value is used as a string resource id.
            sortSectionText.setText(context.getString(tabSortOptionsName))

            // The label follows currentSortByType, which updateItems replaces before it dispatches
            // a rebind.
            spinnerText.setText(
                if (currentSortByType == SortByType.ALPHABETIC) context.getString(R.string.sort_by_type_alphabet)
                else context.getString(R.string.sort_by_type_date)
            )

            // A new ArrayAdapter and new listeners are built on every bind, replacing those of any
            // earlier bind of this holder.
            val favoritesDetailsHeaderActiveAdapter: ArrayAdapter<CharSequence>
            val favoritesDetailsHeaderAdapter = spinner.let {
                spinner.context.resources.getStringArray(R.array.favorites_sort_array)
                    .asList()
                    .let { listArray ->
                        favoritesDetailsHeaderActiveAdapter =
                            object : ArrayAdapter<CharSequence>(
                                spinner.context,
                                android.R.layout.simple_spinner_item,
                                listArray
                            ) {
                                override fun getDropDownView(
                                    position: Int,
                                    convertView: View?,
                                    parent: ViewGroup
                                ): View {
                                    return super.getDropDownView(position, convertView, parent)
                                        .apply {
                                            // The first entry is hidden from the drop-down list
                                            layoutParams = layoutParams.apply {
                                                // Position 0 collapses to zero height, and every
                                                // other row gets a fixed height of 100 pixels.
                                                height = if (position == 0) 0 else 100
                                            }
                                        }
                                }
                            }
                        favoritesDetailsHeaderActiveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        favoritesDetailsHeaderActiveAdapter
                    }
            }
            spinner.apply {
                adapter = favoritesDetailsHeaderAdapter
                // Returning false lets the Spinner still handle the touch. The stored flag marks
                // the next selection as user-made, which separates it from the selection callback
                // fired when the adapter is attached.
                setOnTouchListener { _, _ ->
                    performClick()
                    UserPreference.setFavManagementHeaderSortInvoked(context, true)
                    false
                }
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // The selected row's text is cleared so only spinnerText shows the choice.
                    // Sorting fires only if the user touched the spinner and the pick differs from
                    // the label. For example, with the label showing the alphabet string, picking
                    // the date string yields DATE, updates the label and calls onHeaderItemClick.
                    // The flag is reset after every call, whether or not a sort fired.
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        spinnerPosition: Int,
                        id: Long
                    ) {
                        (view as TextView).text = null
                        val isSpinnerInvoked = UserPreference.getFavManagementHeaderSortInvoked(spinner.context) ?: false
                        if (spinnerText.text != parent?.getItemAtPosition(spinnerPosition).toString() && isSpinnerInvoked) {
                            // Any entry other than the date string maps to ALPHABETIC.
                            val sortByType =
                                if (parent?.getItemAtPosition(spinnerPosition).toString() == spinner.context.getString(R.string.sort_by_type_date)) SortByType.DATE
                                else SortByType.ALPHABETIC
                            view.setText(null)
                            spinnerText.text =
                                if (sortByType == SortByType.ALPHABETIC) spinner.context.getString(R.string.sort_by_type_alphabet)
                                else spinner.context.getString(R.string.sort_by_type_date)
                            onHeaderItemClick?.invoke(sortByType)
                        }
                        UserPreference.setFavManagementHeaderSortInvoked(spinner.context, false)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }

            // This runs 50 ms after bind on the main thread. It hides the spinner group and shows
            // location text only for the three "near" sections, using the section name captured
            // when bind ran.
            Handler(Looper.getMainLooper()).postDelayed({
                spinnerGroup.visibility = View.GONE
                // Location distance is shown only for the "near" sections
                if (tabSortOptionsName == TabSortOptions.Performers.OnTourNear().name ||
                    tabSortOptionsName == TabSortOptions.Teams.InSeasonNear().name ||
                    tabSortOptionsName == TabSortOptions.Venues.Near().name
                ) {
                    locationText.apply {
                        setOnClickListener {
                            onHeaderLocationClick?.invoke()
                        }
                        // The distance text combines both parts of locationDistancePair with the
                        // preferred measurement unit.
                        text = context.getString(
                            R.string.location_distance,
                            locationDistancePair.first,
                            locationDistancePair.second,
                            getPreferredMeasurementUnit().value
                        )
                        visibility = View.VISIBLE
                    }
                } else {
                    locationText.visibility = View.GONE
                }
            },50)
        }
    }

    inner class ListViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val loadMoreButton: Button = view.findViewById<Button>(R.id.load_more_button)!!

        /**
         * Each bind builds a new layout manager, inner adapter and item animator, so no paging
         * state carries over from an earlier bind.
         */
        override fun bind(item: FavoritesManagementItemUi) {
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.layoutManager = layoutManager
            val listUi = (item as FavoritesManagementListItemUi)
            val listSize = listUi.items.size
            // With a limit of 5 and 12 items, the button shows and 5 items load first. With 4
            // items, the button is hidden and all 4 load.
            val shouldLoadMore = listSize > innerAdapterListLimitSize
            loadMoreButton.visibility = if (shouldLoadMore) View.VISIBLE else View.GONE
            loadMoreButton.text = context.getString(R.string.load_more)
            val startingLoad = if (shouldLoadMore) innerAdapterListLimitSize else listUi.items.size
            val adapter = FavoritesEntitiesWithEventsAdapter(
                context,
                listUi.items,
                startingLoad,
                entitySelected,
                eventSelected,
                unfavoredSelected
            )
            recyclerView.adapter = adapter
            // The removed row fades to transparent. Its alpha is then reset to 1 because the view
            // is recycled for later rows, and dispatchRemoveFinished tells RecyclerView the
            // removal is done. A null holder returns false, meaning no animation ran.
            recyclerView.itemAnimator = object : DefaultItemAnimator() {
                override fun animateRemove(viewHolder: RecyclerView.ViewHolder?): Boolean {
                    viewHolder?.let { holder ->
                        val animation = holder.itemView.animate()
                        animation
                            .alpha(0f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animator: Animator) {
                                    holder.itemView.alpha = 1f
                                    dispatchRemoveFinished(viewHolder)
                                    super.onAnimationEnd(animator)
                                }
                            })
                        return true
                    }
                    return false
                }
            }

            // Later binds overwrite this, so updateLoadMoreVisibility reaches only the last bound
            // list row.
            loadMoreButtonVisibility =  { visible ->
                loadMoreButton.visibility = if (visible) View.VISIBLE else View.GONE
            }

            // With a limit of 5 and 12 items, and taking itemCount to equal the last size set,
            // presses step 5 to 10 (5+5 < 12), then 10 to 12 (10+5 is not < 12). A press with all
            // 12 shown drops back to 5 and scrolls to the section top. The label reads show_less
            // only while every item is shown.
            loadMoreButton.setOnClickListener  {
                if (adapter.itemCount == listUi.items.size) {
                    adapter.updateMaxSize(innerAdapterListLimitSize)
                    scrollToTopOfSection?.invoke(item)
                } else if (adapter.itemCount + innerAdapterListLimitSize < listUi.items.size) {
                    adapter.updateMaxSize((adapter.itemCount + innerAdapterListLimitSize))
                } else {
                    adapter.updateMaxSize(listUi.items.size)
                }

                if (adapter.itemCount < listUi.items.size) {
                    loadMoreButton.text = context.getString(R.string.load_more)
                } else {
                    loadMoreButton.text = context.getString(R.string.show_less)
                }
            }

        }
    }

    /**
     * Sort type and location are stored before dispatch so headers rebound by the diff read the
     * new values. The diff compares the old list with the new one, and items is replaced before
     * dispatchUpdatesTo because the notifications read the list.
     */
    fun updateItems(items: List<FavoritesManagementItemUi>, currentSortByType: SortByType, locationDistancePair: Pair<String, String>) {
        this.currentSortByType = currentSortByType
        this.locationDistancePair = locationDistancePair
        val diffResult = DiffUtil.calculateDiff(FavoritesManagementItemUiDiffCallback(this.items, items))
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Does nothing until a list row has been bound.
     */
    fun updateLoadMoreVisibility(visible: Boolean) {
        loadMoreButtonVisibility?.invoke(visible)
    }

    /**
     * Positions outside the list count as non-headers, so the decorator can query any index.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        if (itemPosition < 0 || itemPosition >= items.size) return false
        val index = itemPosition
        return items[index] is FavoritesManagementHeaderItemUi
    }
}
