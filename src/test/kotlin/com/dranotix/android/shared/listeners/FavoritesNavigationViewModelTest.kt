package com.dranotix.android.shared.listeners

import com.obrenor.app.model.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The For You screens' navigations: the held event and the events that the screens hand in. */
@RunWith(RobolectricTestRunner::class)
class FavoritesNavigationViewModelTest {

    @Test
    fun openingAnotherEventAfterSharingOneLeavesTheSharedEventAsItWas() {
        val viewModel = FavoritesNavigationViewModel()
        val shared = Event("ev-1", "Harbor Lights Live")

        viewModel.openSharePage(shared)
        viewModel.openEventDetailsPage(Event("ev-2", "City Jazz Night"))

        assertEquals("ev-1", shared.tapId)
        assertEquals("Harbor Lights Live", shared.title)
        assertEquals("ev-2", viewModel.event.tapId)
    }
}
