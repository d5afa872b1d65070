/*
 * Sends a visible toast event through _uiEvents that shows the favourited item's name with a
 * filled-favourite icon. It attaches a callback that updates the favourite state afterwards.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.mobile.core.ui.component.ToastState
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors

suspend fun HomeViewModel.showFavouriteToast(
    favouriteClickData: FavouriteClickData,
    updateContent: Boolean,
) {
    _uiEvents.send(
        HomeViewModel.UiEvent.ShowToast(
            ToastState(
                visible = true,
                message = favouriteClickData.itemName,
                tintColor = UiColors.pleiades,
                iconRes = com.dranotix.mobile.core.ui.R.drawable.favourite_filled,
            ) {
                // When the callback runs, updateContent selects whether the screen content is
                // refreshed as well as the favourite state.
                if (updateContent) updateFavouriteStateAndContentIfChanged() else updateFavouriteStateIfChanged()
            },
        ),
    )
}
