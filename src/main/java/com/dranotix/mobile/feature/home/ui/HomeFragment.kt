/*
 * Hands HomeScreen three view models: two scoped to this fragment and one shared with the host
 * activity.
 */
package com.dranotix.mobile.feature.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Home tab: hosts [HomeScreen] in a ComposeView.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    private val homeViewModel: HomeViewModel by viewModels()
    private val locationPermissionViewModel: LocationPermissionViewModel by viewModels()
    /**
     * activityViewModels() returns the instance held by the host activity, so other fragments of
     * that activity share this one.
     */
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws when the fragment is detached; here it returns the component
        // wrapper from Hilt_HomeFragment.getContext().
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeScreen(
                    homeViewModel = homeViewModel,
                    favoritesNavigationViewModel = favoritesNavigationViewModel,
                    locationPermissionViewModel = locationPermissionViewModel
                )
            }
        }
    }

    companion object {
        /**
         * Builds the fragment without an arguments bundle.
         */
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
