/*
 * Models the kinds of rows a screen can show as a closed set of subtypes, each holding the data
 * one row needs, so a when over a ViewType can cover every case without an else branch.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import com.dranotix.mobile.core.ui.data.AttractionUiState
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.data.FavouriteCardUiData

sealed class ViewType {

    /**
     * Both title fields default to null, so a row may carry literal text, a string resource id,
     * both or neither; nothing here checks which.
     */
    data class AttractionRail(
        val title: String? = null,
        @StringRes val titleId: Int? = null,
        val categories: List<CategoryUiData>,
        val selectedCategoryId: String,
        val attractionUiState: AttractionUiState,
        val attractionRailType: AttractionRailType
    ) : ViewType()

    /**
     * Objects carry no data, so every use is the same instance.
     */
    object HomeButtonsRow : ViewType()

    object Shimmer : ViewType()

    /**
     * BannerType is not itself a ViewType; Banner wraps one of its values.
     */
    enum class BannerType {
        SignIn,
        Favourite,
        Location
    }

    data class Banner(val bannerType: BannerType) : ViewType()
    data class Spacer(val height: Dp) : ViewType()
    data class EventCardCarousel(
        val title: String? = null,
        @StringRes val titleId: Int? = null,
        val events: List<EventCardUiData>
    ) : ViewType()

    data class FavouriteCardCarousel(
        val title: String? = null,
        @StringRes val titleId: Int? = null,
        val events: List<FavouriteCardUiData>
    ) : ViewType()

    data class HeaderText(
        val title: String? = null,
        @StringRes val titleId: Int? = null
    ) : ViewType()

    /**
     * Single-item rows, each holding one entry of the kind the carousels list.
     */
    data class EventCard(val event: EventCardUiData) : ViewType()
    data class FavouriteCard(val artist: FavouriteCardUiData) : ViewType()
}
