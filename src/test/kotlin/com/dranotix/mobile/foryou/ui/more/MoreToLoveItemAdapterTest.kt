/*
 * Tests the "more to love" adapter's list updates. Removing an artist through
 * checkDuplicateAttraction must produce exactly one removal event at that artist's position.
 * Resubmitting seven artists in reverse order must lay out the first five in a RecyclerView on a
 * tall screen. Both tests wait on the main looper with idleMainUntil because currentList changes
 * only once a submitted list has been applied.
 */
package com.dranotix.mobile.foryou.ui.more

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.voltron.idleMainUntil
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A row of For You's "more to love" section (its artists of one sub-genre). */
@RunWith(RobolectricTestRunner::class)
class MoreToLoveItemAdapterTest {

    /**
     * Only the id and name vary; every other field is fixed, so all rows share one genre and
     * sub-genre.
     */
    private fun attraction(id: String, name: String) =
        ForYouAttraction(id, name, "", "", "", "KnvZfZ7vAeA", "Rock", "KZazBEonSMnZfZ7v6F1", false, true)

    @Test
    fun anArtistFavouritedElsewhereLeavesTheRowWithOneRemoval() {
        // Clicks are ignored; only list changes are observed.
        val adapter = MoreToLoveItemAdapter { _, _, _ -> }
        val removals = mutableListOf<Pair<Int, Int>>()
        // Records each removed range as its start position and item count.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                removals += positionStart to itemCount
            }
        })
        val novaRhodes = attraction("KaNR01", "Nova Rhodes")
        adapter.submitList(listOf(attraction("KaPL01", "The Paper Lanterns"), novaRhodes, attraction("KaLC01", "The Laugh Cartel")))

        // Nova Rhodes sits at index 1, so the only expected removal is one item at position 1, not
        // a rebuild of the whole row.
        adapter.checkDuplicateAttraction(novaRhodes)
        idleMainUntil { adapter.currentList.size == 2 }

        assertEquals(listOf("The Paper Lanterns", "The Laugh Cartel"), adapter.currentList.map { it.name })
        assertEquals(listOf(1 to 1), removals)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aRowOfSevenInAnotherOrderShowsItsFirstFive() {
        // The rows' images are loaded by Picasso, which takes its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A plain activity hosts the list; the h2000dp qualifier on this test gives it a tall
        // screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(row)
        val adapter = MoreToLoveItemAdapter { _, _, _ -> }
        row.adapter = adapter
        val seven = (1..7).map { attraction("KaA0$it", "Artist $it") }
        adapter.submitList(seven)
        // Waits until five rows have been laid out.
        idleMainUntil { row.childCount == 5 }

        adapter.submitList(seven.reversed())
        // Waits for the reversed list to be applied and for the layout pass to end, so the child
        // views reflect the new order.
        idleMainUntil { adapter.currentList == seven.reversed() && !row.isLayoutRequested }

        // Reads the attraction bound to each child through its data binding; !! fails if a child
        // has no binding or no attraction.
        val shown = (0 until row.childCount).map { DataBindingUtil.getBinding<ForYouMoreLoveItemBinding>(row.getChildAt(it))!!.attraction!!.name }
        // The first five of the reversed list, Artist 7 down to Artist 3.
        assertEquals(listOf("Artist 7", "Artist 6", "Artist 5", "Artist 4", "Artist 3"), shown)
    }
}
