/*
 * Shows a seller's events for one of three states: selling, sold or expired. The state comes from
 * the launching intent and decides the toolbar title, which view model list is observed, and the
 * label sent with tracking calls. Each list delivery either fills the adapter or swaps in an
 * empty-state message and image. A swipe-to-refresh asks the view model for fresh events, and the
 * spinner stops when a list arrives or when the view model emits HideRefreshIndicator. Tapping a
 * card opens the sell details screen with that event attached.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivityActiveListingBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.ActiveListingAdapter
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ActiveListingActivity : Hilt_ActiveListingActivity(), ActiveListingAdapter.EventCardListener {

    private var viewAdapter: ActiveListingAdapter? = null
    lateinit var binding: ActivityActiveListingBinding
    /**
     * Default state used when the intent carries no state extra; it is also the label passed to
     * every tracking call.
     */
    private var activityTicketingState = "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
    internal val viewModel: ListingViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_active_listing)
        // This must run before setupToolbar and setupUI, because both of them branch on
        // activityTicketingState.
        intent.getStringExtra("FAN_SELLER_ACTIVITY_STATE")?.let {
            activityTicketingState = it
        }
        setupToolbar()
        updateSystemBarColor()
        initInsets()
        setupUI()
        FanSellerTrackingDelegate.trackListingsPage(activityTicketingState)
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker()
            .pageViewed(this::class.java, TrackerParams())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBarInclude.toolBar)
        binding.toolBarInclude.toolbarTitle.text = getTicketingTitle()
        // The listener is on the whole toolbar, not just a navigation icon, so a tap anywhere on
        // it goes back.
        binding.toolBarInclude.toolBar.setOnClickListener {
            onBackPressed()
        }
    }

    private fun updateSystemBarColor() {
        window.statusBarColor =
            resources.getColor(
                com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color,
                null
            )

        val wic = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        // False asks for light-coloured status and navigation bar icons, to match the dark rebrand
        // bar colour.
        wic.isAppearanceLightStatusBars = false
        wic.isAppearanceLightNavigationBars = false

    }

    private fun initInsets() {
        // With decor fitting off, content draws behind the system bars. The root is painted in the
        // status bar colour so the area under the bars matches, and the inset listener below pads
        // the content back out.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        wic.isAppearanceLightStatusBars = false
        wic.isAppearanceLightNavigationBars = false

        val color =
            resources.getColor(
                com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color,
                null
            )
        binding.root.setBackgroundColor(color)
        window.statusBarColor = color

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars =
                insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding are set from the system bar insets; start and end
            // padding stay unchanged.
            binding.parentContainer.updatePaddingRelative(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            // Returning CONSUMED stops these insets from being passed on to child views, so they
            // are not padded a second time.
            androidx.core.view.WindowInsetsCompat.CONSUMED
        }
    }

    private fun getTicketingTitle(): String {
        // An unrecognised state gets the selling title, but setupEventList has no branch for it,
        // so no list is observed and the screen stays blank.
        return when (activityTicketingState) {
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> getString(
                R.string.tickets_im_selling
            )
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> getString(
                R.string.sold_tickets
            )
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> getString(
                R.string.expired_tickets
            )
            else -> getString(
                R.string.tickets_im_selling
            )
        }
    }

    private fun setupUI() {
        // The activity itself is passed to the adapter; this class implements the adapter's
        // EventCardListener.
        viewAdapter = this.let { ActiveListingAdapter(it) }
        val viewManager = LinearLayoutManager(this)
        binding.fanSellerActiveListingRecyclerView.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // This is called after the adapter is attached, because the observers write into
        // viewAdapter.
        setupEventList()
        binding.swipeContainer.setOnRefreshListener {
            // The spinner is cleared either by the next list delivery in the observers below or by
            // a HideRefreshIndicator view state.
            viewModel.refreshEvents()
        }

        lifecycleScope.launch {
            // With CREATED, collection runs from creation until the activity is destroyed, not
            // just while it is visible. collectLatest cancels any unfinished handling when a newer
            // state arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collectLatest {
                    when (it) {
                        ListingViewModel.ViewState.HideRefreshIndicator -> binding.swipeContainer.isRefreshing =
                            false
                    }
                }
            }
        }
    }

    private fun setupEventList() {

        when (activityTicketingState) {
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> {
                // observe(this) ties the subscription to the activity's lifecycle. A null list and
                // an empty list both lead to the empty state.
                viewModel.activePostingEvents.observe(this) { eventList ->
                    if (eventList != null && eventList.isNotEmpty()) {
                        showEventList(eventList)
                    } else {
                        val title =
                            getString(
                                R.string.active_listing_tickets_selling_empty_state_title
                            )
                        val info =
                            getString(
                                R.string.active_listing_tickets_selling_empty_state_info
                            )
                        showEmptyState(title, info, R.drawable.tickets_im_selling_image)
                    }
                    // This resets after every delivery, including the first one, so a refresh that
                    // returns unchanged data still stops the spinner.
                    binding.swipeContainer.isRefreshing = false
                }
            }
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> {
                viewModel.soldEvents.observe(this) { eventList ->
                    if (eventList != null && eventList.isNotEmpty()) {
                        showEventList(eventList)
                    } else {
                        val title =
                            getString(
                                R.string.active_listing_tickets_sold_empty_state_title
                            )
                        val info =
                            getString(
                                R.string.active_listing_tickets_sold_empty_state_info
                            )
                        showEmptyState(title, info, R.drawable.sold_tickets_image)
                    }
                    binding.swipeContainer.isRefreshing = false
                }
            }
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> {
                viewModel.expiredEvents.observe(this) { eventList ->
                    if (eventList != null && eventList.isNotEmpty()) {
                        showEventList(eventList)
                    } else {
                        val title =
                            getString(
                                R.string.active_listing_tickets_expired_empty_state_text
                            )
                        val info =
                            getString(
                                R.string.active_listing_tickets_expired_empty_state_info
                            )
                        showEmptyState(title, info, R.drawable.expired_tickets_image)
                    }
                    binding.swipeContainer.isRefreshing = false
                }
            }
        }

    }

    private fun showEventList(eventList: List<FanSellerEvent>) {
        // The empty-state views are hidden first, so a list that arrives after an empty one
        // replaces the message.
        hideEmptyState()
        viewAdapter?.updateList(eventList)
    }

    private fun hideEmptyState() {
        binding.noTicketTitle.visibility = View.GONE
        binding.noTicketInfo.visibility = View.GONE
        binding.noTicketImage.visibility = View.GONE
    }

    private fun showEmptyState(emptyStateTitle: String, emptyStateInfo: String, imageId: Int) {
        // The adapter is cleared so rows from an earlier non-empty delivery don't stay under the
        // empty message.
        viewAdapter?.clearEventList()
        binding.noTicketTitle.text = emptyStateTitle
        binding.noTicketInfo.text = emptyStateInfo
        binding.noTicketImage.setImageResource(imageId)

        binding.noTicketTitle.visibility = View.VISIBLE
        binding.noTicketInfo.visibility = View.VISIBLE
        binding.noTicketImage.visibility = View.VISIBLE
    }

    /**
     * Implementation of EventCardListener
     */
    override fun onClickSeeDetails(event: FanSellerEvent) {
        // Seeing details and editing a post lead to the same details screen and record the same
        // tracking event.
        openSellDetailsScreen(event)
        FanSellerTrackingDelegate.trackTapToSellDetailPage(
            activityTicketingState
        )
    }

    override fun onClickEditPost(event: FanSellerEvent) {
        openSellDetailsScreen(event)
        FanSellerTrackingDelegate.trackTapToSellDetailPage(
            activityTicketingState
        )
    }

    /**
     * Tapping sell on a card does nothing on this screen.
     */
    override fun onClickSellTickets(event: FanSellerEvent) {
    }

    private fun openSellDetailsScreen(event: FanSellerEvent) {
        val intent =
            Intent(this, FanSellerSellDetailsActivity::class.java)
        // The event travels as an intent extra under FAN_SELLER_EVENT. The putExtra overload used
        // here needs FanSellerEvent to be Parcelable or Serializable.
        intent.putExtra("FAN_SELLER_EVENT", event)
        startActivity(intent)
    }
}
