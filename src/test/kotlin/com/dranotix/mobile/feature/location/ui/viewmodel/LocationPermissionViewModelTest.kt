/*
 * Drives the permission view model through the "use my location" steps with no location permission
 * granted, and reads each step's action from the newest event in the flow's replay cache.
 * nextAction waits until more distinct events have appeared than the count it is given, so the
 * calls and those counts must keep their order: first the check with 0, then the rationale
 * approval with 1.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel

import android.Manifest
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelperImpl
import com.dranotix.mobile.android.library.data.LocationRepositoryImpl
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel.LocationAction
import com.dranotix.voltron.idleMainUntil
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The permission steps of the location sheet's "use my location", on the app's location repository. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = LocationPermissionViewModel(
        LocationRepositoryImpl(app, AmeliaChatHelperImpl(app), Dispatchers.IO)
    )

    /**
     * Waits until the cache holds an event and seen has counted more than previous events, then
     * unwraps the newest one. The !! makes the test fail if that content comes back null.
     */
    private fun nextAction(previous: Int): LocationAction {
        idleMainUntil { viewModel.uiActionFlow.replayCache.isNotEmpty() && seen(previous) }
        return viewModel.uiActionFlow.replayCache.last().getContentIfNotHandled()!!
    }

    /**
     * Each distinct event seen so far, kept in order of first sight; the membership test uses
     * equals, so an event equal to one already counted adds nothing.
     */
    private val handled = mutableListOf<Any>()
    /**
     * For example, once the rationale event arrives handled holds one entry: seen(0) is then true,
     * and seen(1) stays false until the permission request event lands.
     */
    private fun seen(previous: Int): Boolean {
        val last = viewModel.uiActionFlow.replayCache.last()
        if (last !in handled) handled += last
        return handled.size > previous
    }

    @Test
    fun withoutPermissionUseMyLocationShowsTheRationaleThenAsksForForegroundLocation() {
        viewModel.checkLocationPermission()
        assertEquals(LocationAction.ShowMinimumLocationRationale, nextAction(0))

        viewModel.approvedMinimumLocationRationale()
        assertEquals(
            LocationAction.RequestLocationPermission(
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            ),
            nextAction(1)
        )
    }
}
