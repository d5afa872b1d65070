/*
 * Restyles the bottom navigation bar each time the view model emits a UI state. homeExploreEnabled
 * chooses between two looks: the background and text colours, the text appearances, the divider,
 * and the icons and titles of the menu items. fanSellEnabled and favouritesEnabled add the sell
 * item's visibility and the for-you title. After each restyle, the for-you screen is reloaded if
 * it is selected.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import android.view.View
import androidx.core.content.ContextCompat
import com.dranotix.android.shared.R
import com.dranotix.mobile.android.library.R as LibraryR

@Suppress("LongMethod")
internal suspend fun BottomNavigationActivity.observeUiStateFlow() {
    // Uses collect, not collectLatest, so each emitted state is applied in full and in arrival
    // order.
    navigationViewModel.uiStateFlow.collect { uiState ->
        val state = uiState.peekContent()
        val menu = binding.bottomNav.menu

        // The divider shows only in the home-explore look.
        binding.bottomNavDivider.visibility = if (state.homeExploreEnabled) View.VISIBLE else View.GONE
        if (state.homeExploreEnabled) {
            binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this, R.color.tm_cosmos))
            binding.bottomNav.itemTextColor = ContextCompat.getColorStateList(this, LibraryR.color.bottom_nav_he_text_color)
            binding.bottomNav.itemTextAppearanceActive = R.style.BottomNavigationViewHomeExplore_Active
            binding.bottomNav.itemTextAppearanceInactive = R.style.BottomNavigationViewHomeExplore
        } else {
            binding.bottomNav.setBackgroundColor(
                ContextCompat.getColor(this, LibraryR.color.white)
            )
            binding.bottomNav.itemTextColor = ContextCompat.getColorStateList(this, LibraryR.color.bottom_nav_text_color)
            binding.bottomNav.itemTextAppearanceActive = R.style.BottomNavigationView_Active
            binding.bottomNav.itemTextAppearanceInactive = R.style.BottomNavigationView
        }

        // Sell visibility depends on fanSellEnabled alone. When findItem returns null, the safe
        // call skips that item, here and below.
        menu.findItem(LibraryR.id.sell_menu)?.isVisible = state.fanSellEnabled
        // homeExploreEnabled is checked first, so with both flags true the explore title and icon
        // win. favouritesEnabled changes only the title, and only when home-explore is off.
        menu.findItem(LibraryR.id.for_you_menu)?.let { item ->
            when {
                state.homeExploreEnabled -> {
                    item.setTitle(R.string.tm_bottom_nav_explore_text)
                    item.setIcon(LibraryR.drawable.explore_icon)
                }
                state.favouritesEnabled -> {
                    item.setTitle(R.string.tm_bottom_nav_favourites_text)
                    item.setIcon(LibraryR.drawable.for_you_icon)
                }
                else -> {
                    item.setTitle(R.string.tm_bottom_nav_for_you_text)
                    item.setIcon(LibraryR.drawable.for_you_icon)
                }
            }
        }
        menu.findItem(LibraryR.id.home_menu)?.let { item ->
            if (state.homeExploreEnabled) {
                item.setTitle(R.string.tm_bottom_nav_home_text)
                item.setIcon(LibraryR.drawable.home_icon)
            } else {
                item.setTitle(R.string.tm_bottom_nav_discover_text)
                item.setIcon(LibraryR.drawable.discover_icon)
            }
        }
        // The tickets item changes only its icon and keeps its title in both looks.
        menu.findItem(LibraryR.id.my_tickets_menu)?.let { item ->
            if (state.homeExploreEnabled) {
                item.setIcon(LibraryR.drawable.my_tickets_he_icon)
            } else {
                item.setIcon(LibraryR.drawable.my_tickets_icon)
            }
        }
        // The sell icon is still set when the item was hidden above, so it is already correct if
        // fanSellEnabled later turns on.
        menu.findItem(LibraryR.id.sell_menu)?.let { item ->
            if (state.homeExploreEnabled) {
                item.setIcon(LibraryR.drawable.fansell_icon)
            } else {
                item.setIcon(LibraryR.drawable.sell_icon)
            }
        }
        menu.findItem(LibraryR.id.my_account_menu)?.let { item ->
            if (state.homeExploreEnabled) {
                item.setIcon(LibraryR.drawable.account_icon)
            } else {
                item.setIcon(LibraryR.drawable.my_account_icon)
            }
        }

        // The reload runs only when the for-you tab is selected, and it runs after every emitted
        // state, even one that changes nothing.
        if (isForYouSelected()) {
            reloadCurrentScreen()
        }
    }
}
