/*
 * Lists events from ListingViewModel's nonPostingEvents in a RecyclerView, drawn edge to edge
 * under a dark status bar, and reacts to card clicks through EventCardListener. onCreate binds the
 * layout first, because setupToolbar, initInsets and setupEventList all read views from the
 * binding. The list is rebuilt whenever the LiveData emits. Of the three card callbacks, only the
 * sell click has a body: it passes the event id to FanSellerNavigationUtil and records a tracking
 * event.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivitySellYourTicketsBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.ActiveListingAdapter
import com.dranotix.mobile.fansell.ui.adapter.ActiveListingAdapter.EventCardListener
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellYourTicketsActivity : Hilt_SellYourTicketsActivity(), EventCardListener {
    private lateinit var binding: ActivitySellYourTicketsBinding

    private val viewModel: ListingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sell_your_tickets)
        setupToolbar()
        updateSystemBarColor()
        initInsets()
        setupEventList()

    }

    /**
     * initInsets, which runs next, sets the same status bar colour and dark-background icon flags
     * again with identical values.
     */
    private fun updateSystemBarColor() {
        window.statusBarColor = resources.getColor(com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color, null)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars =
                false // Ensure the status icons are light (for dark backgrounds)
            isAppearanceLightNavigationBars = false
        }
    }

    private fun initInsets() {
        // With this set to false, content draws behind the system bars, so the insets listener
        // below must pad the content back into view.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        val barColor = resources.getColor(com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color, null)
        // The root takes the same colour as the status bar, so the padded area behind the system
        // bars matches it.
        binding.root.setBackgroundColor(barColor)
        window.statusBarColor = barColor

        // The listener pads parentContainer by the system bar insets. For example, a 24dp status
        // bar and a 48dp navigation bar give 24dp top and 48dp bottom padding. Returning CONSUMED
        // stops child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->

            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            binding.parentContainer.updatePaddingRelative(
                top = insets.top, bottom = insets.bottom
            )

            WindowInsetsCompat.CONSUMED
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBarInclude.toolBar)
        // A click anywhere on the toolbar, not just on a navigation icon, triggers back.
        binding.toolBarInclude.toolBar.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupEventList() {
        // Each emission creates a new adapter and layout manager and swaps them in, so the list is
        // rebuilt from scratch rather than updated in place.
        viewModel.nonPostingEvents.observe(this) { response ->
            val adapter = ActiveListingAdapter(this)
            adapter.updateList(response)

            val linearLayoutManager = LinearLayoutManager(this)
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                this.adapter = adapter
            }
        }
    }

    override fun onClickSellTickets(event: FanSellerEvent) {
        // Only the event id is passed on; tracking is recorded after the navigation call.
        FanSellerNavigationUtil.jumpToSell(event.eventId)
        FanSellerTrackingDelegate.trackJumpToSell()
    }

    override fun onClickSeeDetails(event: FanSellerEvent) {
    }

    override fun onClickEditPost(event: FanSellerEvent) {
    }
}
