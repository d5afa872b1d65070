/*
 * Shows the events of one attraction and starts the resale flow for a tapped event. onCreateView
 * inflates the binding and logs a page view, and onActivityCreated wires everything else. The view
 * model's listing LiveData fills the count label and the adapter, and a request started from the
 * attractionId argument supplies it. A tapped row comes back through onClickEvent into the view
 * model, whose resaleEligibility LiveData then either opens the resale web view or shows an
 * ineligibility dialog. onDestroy clears the view model's listing data.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellerEventListingFragmentBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellerEventListAdapter
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.FanSellerEventListingViewModel
import com.dranotix.mobile.resalesdk.ResaleSdk

import kotlinx.coroutines.launch

class FanSellerEventListingFragment : Fragment(), FanSellerEventListAdapter.EventListListener {
    /**
     * Created in onActivityCreated, so the listing observer reaches it with a safe call.
     */
    private var viewAdapter: FanSellerEventListAdapter? = null
    private lateinit var viewModel: FanSellerEventListingViewModel

    companion object {
        fun newInstance() = FanSellerEventListingFragment()
    }

    /**
     * Assigned in onCreateView, which the lifecycle runs before onActivityCreated reads it.
     */
    lateinit var binding: FanSellerEventListingFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fan_seller_event_listing_fragment, container, false)
        // Tracking
        FanSellerTrackingDelegate.trackSellEventListingPage()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model and its LiveData outlive view re-creation.
        viewModel = ViewModelProvider(this)[FanSellerEventListingViewModel::class.java]

        /**
         * click handling for listing
         */
        viewAdapter = FanSellerEventListAdapter(this)

        /**
         * show the list of events of the attraction.
         */
        val linearLayoutManager = LinearLayoutManager(activity as Context)
        binding.apply {
            with(fanSellerEventListingRecyclerView) {
                layoutManager = linearLayoutManager
                adapter = viewAdapter
            }
        }
        // Bound to the view lifecycle, so updates stop with the view; a null listing changes
        // nothing, and three events show "3 Events".
        viewModel.getDiscoveryEventsListingData().observe(viewLifecycleOwner) { discoveryEventsListingData ->
            discoveryEventsListingData?.let { listing ->
                /**
                 * update the number of events for resale.
                 */
                binding.numberOfEventsForResaleTextView.text = "${listing.size} Events"

                // The adapter receives a mutable copy, not the view model's list.
                viewAdapter?.updateEventListing(listing.toMutableList())
            }
        }

        //Get events data for the attraction passed in the arguments.
        arguments?.getString("attractionId", "").let { attraction ->
            attraction?.let {
                // Runs in the fragment's lifecycle scope, so the request is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.getEventListing(it)
                }
            }
        }

        // Answers the event id set in onClickEvent.
        viewModel.resaleEligibility.observe(viewLifecycleOwner) { eligibility ->
            if (eligibility.resaleEligibility) {
                //open the resale web view
                launchSellWebView(eligibility.eventId)
            } else {
                showResaleNotEligibleDialog()
            }
        }
    }

    override fun onDestroy() {
        // Cleared here so the next screen does not see stale events.
        viewModel.clearEventListingData()
        super.onDestroy()
    }

    /**
     * Called by the adapter on a row tap; the result arrives through resaleEligibility.
     */
    override fun onClickEvent(eventId: String) {
        viewModel.setEventId(eventId)
    }

    private fun showResaleNotEligibleDialog() {
        val message = activity?.getString(R.string.event_ineligible_for_resale_copy)
        val title = activity?.getString(R.string.event_ineligible_for_resale_title)
        // The empty listener lets the button only dismiss the dialog.
        AlertDialogBox.createNotificationDialog(
            activity,
            message,
            title,
            DialogInterface.OnClickListener { _, _ ->
            }
        ).show()
    }

    private fun launchSellWebView(eventId: String) {
        // The sell page signs the member in with this token (its session cookie).
        ResaleSdk.setAccessToken(TMAuthenticationManager.getInstance().accessToken)
        // The host activity must be an AppCompatActivity for this cast to succeed.
        ResaleSdk.startResaleWebviewWithEvent(
            activity as AppCompatActivity,
            eventId,
            FanSellerNavigationUtil
        )
        FanSellerTrackingDelegate.trackClickEvent()
    }
}
