/*
 * Holds a fixed catalog of mock sections, each pairing a title with a list of ViewType items built
 * by the mock data generators. It also holds the selection state that UiComponentFragment writes
 * when a row is tapped. All lists are built once, when the view model is created, and last as long
 * as it does.
 */
package com.dranotix.mobile.core.ui

import androidx.lifecycle.ViewModel
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.core.ui.utils.generateMockEventCardUiData
import com.dranotix.mobile.core.ui.utils.generateMockFavouriteCardUiData

class UiComponentViewModel : ViewModel() {

    /**
     * The title is the row text in the list, and viewTypes are the items copied into
     * showcaseUiComponents when that row is tapped.
     */
    data class UiComponentSection(val title: String, val viewTypes: List<ViewType>)

    /**
     * The same list instance becomes the first section's viewTypes.
     */
    val homeScreen: List<ViewType> = listOf(
        ViewType.FavouriteCardCarousel(
            title = "Events from Your favorites",
            events = generateMockFavouriteCardUiData(2)
        ),
        ViewType.EventCardCarousel(
            title = "Upcoming Events",
            events = generateMockEventCardUiData(2)
        ),
    )

    val uiComponentOptionList = listOf(
        UiComponentSection(title = "Home Screen", viewTypes = homeScreen),
        UiComponentSection(
            title = "Favourite Card View",
            viewTypes = listOf(
                ViewType.FavouriteCard(
                    artist = generateMockFavouriteCardUiData(1).first()
                )
            )
        ),
        UiComponentSection(
            title = "Favourite Card Carousel View",
            viewTypes = listOf(
                ViewType.FavouriteCardCarousel(
                    title = "FavouriteCardCarousel",
                    events = generateMockFavouriteCardUiData(2)
                )
            )
        ),
        UiComponentSection(
            title = "Event Card View",
            viewTypes = listOf(
                ViewType.EventCard(generateMockEventCardUiData(1).first())
            )
        ),
        UiComponentSection(
            title = "Event Card Carousel View",
            viewTypes = listOf(
                ViewType.EventCardCarousel(
                    title = "EventCardCarousel",
                    events = generateMockEventCardUiData(2)
                )
            )
        ),
        UiComponentSection(title = "Loading Shimmer", viewTypes = listOf(ViewType.Shimmer))
    )

    /**
     * Null until a section has been tapped.
     */
    var currentSection: UiComponentSection? = null

    /**
     * Default content used before any selection; it is replaced with the tapped section's
     * viewTypes.
     */
    var showcaseUiComponents: List<ViewType> = listOf(
        ViewType.FavouriteCard(generateMockFavouriteCardUiData(1).first()),
        ViewType.EventCardCarousel(
            title = "EventCardCarousel",
            events = generateMockEventCardUiData(2)
        )
    )
}
