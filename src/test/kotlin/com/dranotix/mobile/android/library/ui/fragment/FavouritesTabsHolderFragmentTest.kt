/*
 * Adds FavouritesTabsHolderFragment for the venues tab to a plain FragmentActivity, recreates the
 * activity and checks that the restored page still inflates the venues placeholder. The restored
 * fragment is a new object made by the fragment manager, not the instance that was given the tab
 * in its constructor.
 */
package com.dranotix.mobile.android.library.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A page of the favourites list pager (FavouriteListViewPagerFragment): the holder of one tab's
 * list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class FavouritesTabsHolderFragmentTest {

    @Test
    fun aRecreatedPageStillShowsItsTab() {
        // setup() takes the activity through create, start and resume, so the fragment manager is
        // ready for the transaction.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow adds the page at once, so it exists before the activity is recreated.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.VENUES)).commitNow()

        // a rotation: the page is made again by the system
        val page = controller.recreate().get().supportFragmentManager.fragments
            .filterIsInstance<FavouritesTabsHolderFragment>().single()

        // The view is nullable, so this fails both when the page has no view and when the
        // placeholder is missing.
        assertNotNull(page.view?.findViewById<View>(R.id.venues_layout_placeholder))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeApplication() = StartDriver.beforeApplication()
    }
}
