/*
 * Shows the signed-out sell screen: a swipeable slide pager with tab indicators, a how-it-works
 * button and a sell-your-tickets button. Both buttons can end in launchFanSellerLoadingPage, which
 * swaps this fragment for FanSellerLoadingFragment in the parent's fragment_container. Sell goes
 * there directly when the user is logged in, or else after a sign-in activity returns with a
 * logged-in session. How-it-works goes there after its activity returns, unless that activity
 * reports it was closed. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellEmptyFragmentBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.activity.HowItWorksActivity
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter

class FanSellerSignedOutFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view is not held; the
     * binding getter throws IllegalStateException if used outside that window.
     */
    private var _binding: FanSellEmptyFragmentBinding? = null
    private val binding: FanSellEmptyFragmentBinding
        get() = checkNotNull(_binding)

    /**
     * Activity-result launchers have to be registered before the fragment is started, which is why
     * both are property initializers rather than set up in a lifecycle method.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored and only the login state decides, so a cancelled sign-in
            // leaves the user on this screen.
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                launchFanSellerLoadingPage()
            }
        }

    /**
     * Any result code other than RESULT_HOW_IT_WORKS_CLOSED moves on to the loading page; that one
     * stays here.
     */
    private val howItWorksLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != HowItWorksActivity.RESULT_HOW_IT_WORKS_CLOSED) {
                launchFanSellerLoadingPage()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding =  DataBindingUtil.inflate<FanSellEmptyFragmentBinding>(
            inflater,
            R.layout.fan_sell_empty_fragment,
            container,
            false,
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSlideFragments()
        setupClickListeners()
        // This tracking call runs once per view creation, while the page-view call in onResume
        // fires on every resume.
        FanSellerTrackingDelegate.trackSellEmptyPage()
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    private fun setupSlideFragments() {
        val pagerAdapter = FanSellSlidePagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter
        // The empty configure callback leaves the tabs with no text or icon, so they act only as
        // page indicators.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    private fun setupClickListeners() {
        binding.howItWorks.setOnClickListener {
            launchHowItWorks()
        }
        binding.sellYourTickets.setOnClickListener {
            clickSellYourTicketsButton()
        }
    }

    private fun clickSellYourTicketsButton() {
        // A user who is already logged in skips the sign-in activity.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            launchFanSellerLoadingPage()
        } else {
            signIn()
        }
    }

    private fun launchHowItWorks() {
        val intent = Intent(activity, HowItWorksActivity::class.java)
        howItWorksLauncher.launch(intent)
    }

    private fun signIn() {
        val intent = Intent(context, AccountsAuthenticationActivity::class.java)
        // CLEAR_TOP makes an existing instance of the authentication activity come to the top,
        // finishing any activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        signInLauncher.launch(intent)
    }

    /**
     * Uses replace with no addToBackStack, so back does not return to this screen; commit is
     * asynchronous.
     */
    private fun launchFanSellerLoadingPage() {
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                FanSellerLoadingFragment(),
                FAN_SELL_LOADING_FRAGMENT_TAG
            )
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding =  null
    }

    companion object {
        /**
         * Tag under which the loading fragment is added, so the fragment manager can find it
         * later.
         */
        const val FAN_SELL_LOADING_FRAGMENT_TAG = "FAN_SELL_LOADING_FRAGMENT_TAG"
    }
}
