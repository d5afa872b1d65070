/*
 * A landing screen for selling tickets: a toolbar with an Up arrow, a pager of slides with tab
 * dots, a "how it works" panel, and a pull-to-refresh list of the user's listings. The list is fed
 * by the view model's `listings` LiveData, and row clicks arrive through
 * `ListingTicketsClickListener` and open `ActiveListingActivity` in one of three states. The panel
 * is a tagged fragment on the back stack. Back and Up check for that tag, so an open panel is
 * closed before the screen is left. Both sell buttons share `launchSellYourTickets`, which picks a
 * screen from the view model's state.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.DrawerNavigationListenerManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerLandingBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter
import com.dranotix.mobile.fansell.ui.adapter.ListingTicketsAdapter
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel
import dagger.hilt.android.AndroidEntryPoint

@Deprecated(message = "This can removed after bottom navigation goes live")
@AndroidEntryPoint
class FanSellerLandingActivity : LibFanSellerBaseActivity(), ListingTicketsAdapter.ListingTicketsClickListener {

    /**
     * Request code for `NoTicketsFoundActivity`; `onActivityResult` acts only when this code comes
     * back with `RESULT_ON_FIND_EVENT`.
     */
    private val REQUEST_FIND_EVENTS = 301
    /**
     * Used to add, find and remove the panel, so `onBackPressed` and `closeHowItWorkFragment` only
     * see the panel if the same tag is passed to `replace`.
     */
    private val HOW_IT_WORKS_FRAGMENT_TAG = "HOW_IT_WORKS_FRAGMENT_TAG"

    /**
     * Assigned in `openHowItWorkFragment`, or from the fragment manager in
     * `closeHowItWorkFragment`; reading it before either throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var howItWorkFragment: HowItWorksFragment
    private lateinit var viewAdapter: ListingTicketsAdapter

    private lateinit var binding: ActivityFanSellerLandingBinding
    private val fanSellerLandingViewModel: FanSellerLandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_landing)

        setupToolbar()
        setupSlideFragments()
        setupHowItWorks()

        // The main button and the panel's sell button both go through `launchSellYourTickets`, so
        // both reach the same screen.
        binding.button.setOnClickListener { launchSellYourTickets() }

        setupTicketsListings()

        FanSellerTrackingDelegate.trackSellLandingPage()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from child screens, while
        // `trackSellLandingPage` in `onCreate` runs once per creation.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The Up arrow goes through `onBackPressed`, so an open panel is closed instead of the
        // activity being finished.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.tm_sell)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG)
        // With no tagged panel present, back does the default; otherwise only the panel is closed.
        if (fragment == null) {
            super.onBackPressed()
        } else {
            closeHowItWorkFragment()
        }
    }

    private fun setupSlideFragments() {
        val adapter = FanSellSlidePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // The tab configuration callback is empty, so the tabs get no text and act as page
        // indicators, one per adapter page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    private fun setupHowItWorks() {
        binding.howItWorks.setOnClickListener {
            openHowItWorkFragment()
        }
    }

    private fun openHowItWorkFragment() {
        howItWorkFragment = HowItWorksFragment()
        val howItWorkListener = object : HowItWorksFragment.HowItWorksListener {
            override fun onClickSellYourTicketsButton() {
                launchSellYourTickets()
            }

            override fun onClickFAQ() {
                launchResaleFAQ()
            }

            override fun onClickTC() {
                launchResaleTerms()
            }

            override fun onClickCloseButton() {
                closeHowItWorkFragment()
            }
        }
        // The listener is set before the commit so that the panel's buttons call back into this
        // activity's launchers.
        howItWorkFragment.setListener(howItWorkListener)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_up, R.anim
                .slide_out_down
        )
        // `replace` swaps out whatever is in `fragment_container`. `addToBackStack` records the
        // transaction so that `popBackStack` in `closeHowItWorkFragment` can reverse it.
        transaction.replace(R.id.fragment_container, howItWorkFragment, HOW_IT_WORKS_FRAGMENT_TAG)
        transaction.addToBackStack("HowItWorks")
        transaction.commit()
    }

    /**
     * Takes the panel from the fragment manager by its tag when it is there, so a panel restored
     * after recreation is also closed; otherwise howItWorkFragment must already be assigned.
     */
    internal fun closeHowItWorkFragment() {
        (supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG) as? HowItWorksFragment)?.let { howItWorkFragment = it }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_up, R.anim
                .slide_out_down
        )
        // The removal is committed before the back-stack entry from `openHowItWorkFragment` is
        // popped. Both are asynchronous, so the panel is still findable by tag until the fragment
        // manager runs them.
        transaction.remove(howItWorkFragment)
        transaction.commit()
        supportFragmentManager.popBackStack()
    }

    private fun setupTicketsListings() {
        viewAdapter = ListingTicketsAdapter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FanSellerLandingActivity)
            adapter = viewAdapter
        }
        // Registers the observer for the first time; the adapter fills in once `listings` emits.
        loadTicketListings()
        binding.swipeContainer.setOnRefreshListener {
            // The view model is asked to reload, and the observer then turns off the spinner on
            // the next emission.
            fanSellerLandingViewModel.refreshListings()
            loadTicketListings()
        }
    }

    private fun loadTicketListings() {
        val observableListings = fanSellerLandingViewModel.listings
        // The observer is tied to this activity's lifecycle. A null emission leaves the adapter
        // unchanged but still stops the refresh spinner.
        observableListings.observe(this) { listings ->
            if (listings != null) {
                // Hands the adapter a fresh mutable copy of the emitted list.
                viewAdapter.updateList(listings.toMutableList())
            }
            binding.swipeContainer.isRefreshing = false
        }

    }

    override fun onClickPostedTickets() {
        launchListingTickets()
    }

    override fun onClickSoldTickets() {
        launchSoldTickets()
    }

    override fun onClickExpiredTickets() {
        launchExpiredTickets()
    }

    internal fun launchResaleFAQ() {
        val faqUrl = AppPreference.getFanSellerFAQUrl(this)
        val faqIntent = Intent(this, FanSellerWebViewActivity::class.java)
        // The web view screen receives the FAQ address under the `WEB_VIEW_URL` key.
        // `launchResaleTerms` uses the same key for the terms address.
        faqIntent.putExtra("WEB_VIEW_URL", faqUrl)
        startActivity(faqIntent)
    }

    internal fun launchResaleTerms() {
        val fansellerTermsUrl = AppPreference.getFanSellerTermsUrl(this)
        val tcIntent = Intent(this, FanSellerWebViewActivity::class.java)
        tcIntent.putExtra("WEB_VIEW_URL", fansellerTermsUrl)
        startActivity(tcIntent)
    }

    internal fun launchSellYourTickets() {
        // If the view model reports no tickets to sell, the no-tickets screen is opened for a
        // result; otherwise the sell screen opens directly, with no result expected.
        if (fanSellerLandingViewModel.isSellYourTicketsPageEmpty()) {
            val intent = Intent(this, NoTicketsFoundActivity::class.java)
            startActivityForResult(intent, REQUEST_FIND_EVENTS)
        } else {
            val intent = Intent(this, SellYourTicketsActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user chose to go looking for events from the no-tickets screen
        if (requestCode == REQUEST_FIND_EVENTS && resultCode == NoTicketsFoundActivity.RESULT_ON_FIND_EVENT) {
            // After a find-events result, the home page is opened and this screen finishes, so it
            // does not stay underneath.
            DrawerNavigationListenerManager.openHomePage()
            finish()
        }
    }

    /**
     * The three list launchers differ only in the `FAN_SELLER_ACTIVITY_STATE` value: selling, sold
     * or expired.
     */
    private fun launchListingTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        intent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
        )
        startActivity(intent)
    }

    private fun launchSoldTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        intent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD"
        )
        startActivity(intent)
    }

    private fun launchExpiredTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        intent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED"
        )
        startActivity(intent)
    }
}
