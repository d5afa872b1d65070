/*
 * Shows a playing animation while it decides where the fan-sell flow goes, then replaces itself in
 * the parent's fragment container. A signed-in user starts collection of the view model's events
 * state, and both success and error end on the landing fragment, the error path only after its
 * dialog callback runs. A signed-out user goes straight to the signed-out fragment. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.mobile.fansell.databinding.FanSellLoadingFragmentBinding
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FanSellerLoadingFragment : Hilt_FanSellerLoadingFragment(), OfflineRestrictedFragment {

    private var _binding: com.dranotix.mobile.fansell.databinding.FanSellLoadingFragmentBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    internal val viewModel: FanSellerLoadingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fan_sell_loading_fragment,
            container,
            false,
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.lottieView.playAnimation()
        // Runs on every view creation, so a view recreated from the back stack decides the route
        // again.
        when (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            true -> loadEvents()
            false -> launchSignedOutFanSellPage()
        }
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    private fun loadEvents() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection is tied to the view lifecycle, so it stops when the view is stopped, before the
        // binding is cleared, and restarts with the latest state when the view is started again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Leave the loading screen once the events have loaded or failed to load
            viewModel.fanSellerEventsState.collectLatest {
                when (it.status) {
                    // Nothing to do here; the animation started in onViewCreated keeps playing
                    // until a final state arrives.
                    Status.LOADING -> {}
                    Status.SUCCESS -> launchFanSellLandingPage()
                    Status.ERROR -> handleEventsLoadingError()
                }
            }
        }
    }

    internal fun handleEventsLoadingError() {
        // The callback also routes to the landing page, so a failed load still leaves the loading
        // screen, just with the message shown first.
        AlertDialogBox.createNotificationDialog(
            requireContext(),
            getString(com.dranotix.mobile.fansell.R.string.unable_load_tickets),
            "",
        ) { _, _ -> launchFanSellLandingPage() }.show()
    }

    private fun launchSignedOutFanSellPage() {
        // commit throws IllegalStateException once state is saved, so the navigation is skipped
        // instead.
        if (isStateSaved) return
        parentFragmentManager.commit {
            replace(
                R.id.fragment_container,
                FanSellerSignedOutFragment(),
                FAN_SELL_EMPTY_FRAGMENT_TAG,
            )
        }
    }

    internal fun launchFanSellLandingPage() {
        if (isStateSaved) return
        parentFragmentManager.commit {
            // Replacing removes this fragment from the container, which destroys its view and ends
            // the collection in loadEvents.
            replace(
                R.id.fragment_container,
                FanSellerLandingFragment(),
                FAN_SELL_LANDING_FRAGMENT_TAG,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * Both tags let the parent's fragment manager look up the swapped-in fragment later.
         */
        const val FAN_SELL_EMPTY_FRAGMENT_TAG = "FAN_SELL_EMPTY_FRAGMENT_TAG"
        const val FAN_SELL_LANDING_FRAGMENT_TAG = "FAN_SELL_LANDING_FRAGMENT_TAG"
    }
}
