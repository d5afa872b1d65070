/*
 * Shows a scrolling list of UI components taken from a view model shared with the host activity,
 * drawing each entry with the composable that matches its ViewType. onCreateView inflates a layout
 * that holds a toolbar and a ComposeView. It calls setupToolbar, which makes that toolbar the
 * activity's action bar and titles it from the view model's current section. It then calls
 * setMenuProvider, which sends the up arrow to the back dispatcher. Every click callback in the
 * list is an empty lambda.
 */
package com.dranotix.mobile.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.dranotix.mobile.core.ui.component.AttractionRailCarouselView
import com.dranotix.mobile.core.ui.component.EventCardCarouselView
import com.dranotix.mobile.core.ui.component.EventCardView
import com.dranotix.mobile.core.ui.component.FavouriteCardCarouselView
import com.dranotix.mobile.core.ui.component.FavouriteCardView
import com.dranotix.mobile.core.ui.component.HeaderTextView
import com.dranotix.mobile.core.ui.component.HomeButtonsRowView
import com.dranotix.mobile.core.ui.component.ShimmerView
import com.dranotix.mobile.core.ui.component.SignInBanner
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.ViewType

class UiShowcaseFragment : Fragment() {

    /**
     * activityViewModels scopes this to the host activity, so the list and section read here are
     * whatever the activity or sibling fragments placed there, and they outlive this fragment's
     * view.
     */
    val uiComponentViewModel: UiComponentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_ui_component, container, false)
        setupToolbar(view)
        setMenuProvider()

        // Get the ComposeView and set the compose content
        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            // The same 32 spacing token is used for the top and bottom padding and for the gap
            // between items.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = UiDimens.spacer32),
                verticalArrangement = Arrangement.spacedBy(UiDimens.spacer32)
            ) {
                // Each entry picks its composable by type. A null carousel title becomes an empty
                // string.
                items(uiComponentViewModel.showcaseUiComponents) { type ->
                    when (type) {
                        is ViewType.HeaderText -> HeaderTextView(
                            text = "Events from Your favorites",
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )

                        is ViewType.FavouriteCard -> FavouriteCardView(
                            modifier = Modifier.padding(16.dp),
                            artist = type.artist,
                            onBookmarkClicked = { })

                        is ViewType.EventCard -> EventCardView(
                            event = type.event,
                            onFavouriteEvent = { },
                            modifier = Modifier.padding(16.dp)
                        )

                        is ViewType.EventCardCarousel -> EventCardCarouselView(
                            title = type.title ?: "",
                            events = type.events,
                            onShowMoreClick = { }
                        )

                        is ViewType.FavouriteCardCarousel -> FavouriteCardCarouselView(
                            title = type.title ?: "",
                            artists = type.events,
                            onAddNewArtistClick = { }
                        )

                        is ViewType.Spacer -> Spacer(Modifier.height(type.height))

                        // Shimmer and HomeButtonsRow are matched by equality rather than `is`, so
                        // each is a single object with no data. The shimmer is a fixed 100dp-high
                        // full-width placeholder.
                        ViewType.Shimmer -> ShimmerView(
                            modifier = Modifier
                                .padding(16.dp)
                                .height(100.dp)
                                .fillMaxWidth()
                        )

                        ViewType.HomeButtonsRow -> HomeButtonsRowView(
                            onVenuesClicked = { },
                            onNearMeClicked = { })

                        is ViewType.AttractionRail -> AttractionRailCarouselView(
                            items = type.categories,
                            selectedItem = type.categories.first().categoryId,
                            title = "",
                            attractionUiState = type.attractionUiState,
                            onShowMoreClick = { },
                            callbackAttractionItem = { _, _ -> },
                        )

                        is ViewType.Banner -> SignInBanner(modifier = Modifier.padding(horizontal = 16.dp), onSignInClick = {})
                    }
                }
            }
        }

        return view
    }

    private fun setupToolbar(rootView: View) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        // With `as?`, a host that isn't an AppCompatActivity gets no action bar and no up arrow,
        // but the toolbar title below is still set.
        val actionbar = (activity as? AppCompatActivity)?.supportActionBar
        actionbar?.setDisplayShowTitleEnabled(false)
        // This enables the android.R.id.home item that the menu provider handles.
        actionbar?.setDisplayHomeAsUpEnabled(true)
        val currentSection = uiComponentViewModel.currentSection
        // When there is no current section, the title is an empty string.
        toolbar.setTitle(currentSection?.title ?: "")
    }

    private fun setMenuProvider() {
        val menuHost: MenuHost = requireActivity()
        // Tying the provider to viewLifecycleOwner at RESUMED adds it only while the view is
        // resumed. It is removed when the view pauses or is destroyed, so recreated views don't
        // stack duplicate providers.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Do nothing
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Routing up through onBackPressedDispatcher lets any registered back callbacks
                // run first. Otherwise the activity's default back behaviour runs.
                if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    return true
                }
                // Returning false leaves every other item to other providers or the activity.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    companion object {
        /**
         * Builds the fragment with no arguments. The apply block is empty.
         */
        @JvmStatic
        fun newInstance() = UiShowcaseFragment().apply {}
    }
}
