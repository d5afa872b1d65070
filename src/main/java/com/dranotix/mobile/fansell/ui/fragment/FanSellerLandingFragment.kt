/*
 * Runs the fan-seller landing screen, with a data-bound layout holding a slide pager with tab
 * indicators, two buttons and a pull-to-refresh list of listing rows. onViewCreated wires these in
 * order, and the list is filled from the view model's listings LiveData. Button and row clicks
 * open other activities. The how-it-works and no-tickets screens are started through result
 * launchers, and their result codes decide the next step: selling, or switching the shared
 * navigation to Discover. The binding is only usable between onCreateView and onDestroyView.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellerLandingFragmentBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity
import com.dranotix.mobile.fansell.ui.activity.HowItWorksActivity
import com.dranotix.mobile.fansell.ui.activity.NoTicketsFoundActivity
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter
import com.dranotix.mobile.fansell.ui.adapter.ListingTicketsAdapter
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FanSellerLandingFragment : Hilt_FanSellerLandingFragment(),
    ListingTicketsAdapter.ListingTicketsClickListener {

    /**
     * Backing field for the binding. It is set in onCreateView and nulled in onDestroyView, so the
     * fragment does not keep the old view hierarchy alive while it sits on the back stack.
     */
    private var _binding: FanSellerLandingFragmentBinding? = null

    private val fanSellerLandingViewModel: FanSellerLandingViewModel by viewModels()

    @Inject
    lateinit var bottomNavigationViewModel: NavigationViewModel

    private lateinit var viewAdapter: ListingTicketsAdapter

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so any
     * callback that touches the view must run within the view lifecycle.
     */
    private val binding get() = _binding!!

    // Any result other than RESULT_HOW_IT_WORKS_CLOSED from the how-it-works screen continues to selling
    private val howItWorksLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (!(result.resultCode == HowItWorksActivity.RESULT_HOW_IT_WORKS_CLOSED)) {
                // This goes through the same empty-listings check as the sell button, so the user
                // may be sent to the no-tickets screen instead of the sell screen.
                launchSellYourTickets()
            }
        }

    // RESULT_ON_FIND_EVENT from the no-tickets screen sends the user to Discover
    private val findEventsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == NoTicketsFoundActivity.RESULT_ON_FIND_EVENT) {
                bottomNavigationViewModel.navigateTo(NavigationViewModel.NavigationScreen.Discover)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fan_seller_landing_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTicketsListings must create viewAdapter before its observer can fire, because the
        // lateinit adapter throws if it is read uninitialised.
        setupSlideFragments()
        setupClickListeners()
        setupTicketsListings()
        // Runs on each view creation, including a return from the back stack, while the page-view
        // event in onResume also fires after each launched activity closes.
        FanSellerTrackingDelegate.trackSellLandingPage()
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    private fun setupSlideFragments() {
        val pagerAdapter =
            FanSellSlidePagerAdapter(this.requireActivity())
        binding.viewPager.adapter = pagerAdapter

        // The tab configurator sets no text or icon, so the tabs only act as position indicators,
        // and attach keeps their count in step with the pager adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()
    }

    private fun setupClickListeners() {
        binding.howItWorks.setOnClickListener {
            launchHowItWorks()
        }

        binding.button.setOnClickListener {
            launchSellYourTickets()
        }
    }

    private fun setupTicketsListings() {
        viewAdapter = ListingTicketsAdapter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = viewAdapter
        }

        // A pull first asks the view model to refresh, then observes listings again, so the
        // spinner stops at the next emission.
        binding.swipeContainer.setOnRefreshListener {
            fanSellerLandingViewModel.refreshListings()
            loadTicketListings()
        }

        loadTicketListings()
    }

    private fun loadTicketListings() {
        val listings = fanSellerLandingViewModel.listings
        listings.observe(viewLifecycleOwner) {
            // A null emission leaves the shown rows unchanged but still stops the refresh spinner
            // below.
            it?.let {
                viewAdapter.updateList(it.toMutableList())
            }

            binding.swipeContainer.isRefreshing = false
        }
    }

    private fun launchSellYourTickets() {
        // When the view model reports nothing to sell, the no-tickets screen opens through the
        // launcher so its result can redirect to Discover. Otherwise the sell screen starts with
        // no result expected.
        if (fanSellerLandingViewModel.isSellYourTicketsPageEmpty()) {
            val intent = Intent(activity, NoTicketsFoundActivity::class.java)
            findEventsLauncher.launch(intent)
            return
        }
        startActivity(Intent(requireContext(), SellYourTicketsActivity::class.java))
    }

    private fun launchHowItWorks() {
        val intent = Intent(activity, HowItWorksActivity::class.java)
        howItWorksLauncher.launch(intent)
    }

    private fun launchListingTickets() {
        val ticketsListingsIntent = Intent(requireContext(), ActiveListingActivity::class.java)
        // All three list launchers open the same activity and differ only in the value of this
        // state extra.
        ticketsListingsIntent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
        )
        startActivity(ticketsListingsIntent)
    }

    private fun launchSoldTickets() {
        val ticketsSoldIntent = Intent(requireContext(), ActiveListingActivity::class.java)
        ticketsSoldIntent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD"
        )
        startActivity(ticketsSoldIntent)
    }

    private fun launchExpiredTickets() {
        val ticketsExpiredIntent = Intent(requireContext(), ActiveListingActivity::class.java)
        ticketsExpiredIntent.putExtra(
            "FAN_SELLER_ACTIVITY_STATE",
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED"
        )
        startActivity(ticketsExpiredIntent)
    }

    /**
     * Each adapter callback maps one-to-one onto a launch method, using the fragment's context, so
     * the callbacks must arrive while the fragment is attached.
     */
    override fun onClickPostedTickets() {
        launchListingTickets()
    }

    override fun onClickSoldTickets() {
        launchSoldTickets()
    }

    override fun onClickExpiredTickets() {
        launchExpiredTickets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after super so that later reads through binding fail fast instead of touching a
        // destroyed view.
        _binding = null
    }
}
