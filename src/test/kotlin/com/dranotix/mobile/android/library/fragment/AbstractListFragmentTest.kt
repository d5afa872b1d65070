/*
 * Checks that a smooth scroll on the list AbstractListFragment builds keeps going until the
 * requested row is visible. The test subclass fills the list with a hundred rows and starts no
 * handler. The test attaches the fragment, gives it a vertical layout by hand, adds and fills the
 * list, then scrolls to row 80 with ten seconds of main looper time.
 */
package com.dranotix.mobile.android.library.fragment

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The load-more list that AbstractListFragment gives its event list screens.
 */
@RunWith(RobolectricTestRunner::class)
class AbstractListFragmentTest {

    /** An event list screen with a hundred events and nothing more to load. */
    class EventList : AbstractListFragment() {
        /**
         * Left empty so that nothing loads further events during the test.
         */
        override fun startHandler() {}

        /**
         * Made public so the test can fill the list itself with Event 1 to Event 100.
         */
        public override fun updateListAdapter() {
            listView.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, (1..100).map { "Event $it" })
        }
    }

    @Test
    fun aSmoothScrollGoesOnUntilItsEventShows() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val fragment = EventList()
        activity.fragmentManager.beginTransaction().add(fragment, null).commitNow()
        // The layout is set and shown before addListViewToLayout is called, so the list has a
        // visible parent to scroll in.
        fragment.parentLayout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(fragment.parentLayout)
        fragment.addListViewToLayout()
        fragment.updateListAdapter()
        ShadowLooper.idleMainLooper()

        fragment.listView.smoothScrollToPosition(80)
        // Ten seconds of main looper time gives the scroll's repeated steps time to run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        // Position 80 must be at or before the last visible row, and the message reports where the
        // scroll stopped.
        assertTrue("last shown: ${fragment.listView.lastVisiblePosition}", fragment.listView.lastVisiblePosition >= 80)
    }
}
