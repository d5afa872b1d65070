package com.dranotix.mobile.foryou.ui.more

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A row of For You's "more to love" section (its artists of one sub-genre). */
@RunWith(RobolectricTestRunner::class)
class MoreToLoveItemAdapterTest {

    private fun attraction(id: String, name: String) =
        ForYouAttraction(id, name, "", "", "", "KnvZfZ7vAeA", "Rock", "KZazBEonSMnZfZ7v6F1", false, true)

    @Test
    fun anArtistFavouritedElsewhereLeavesTheRowWithOneRemoval() {
        val adapter = MoreToLoveItemAdapter { _, _, _ -> }
        val removals = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                removals += positionStart to itemCount
            }
        })
        val novaRhodes = attraction("KaNR01", "Nova Rhodes")
        adapter.submitList(listOf(attraction("KaPL01", "The Paper Lanterns"), novaRhodes, attraction("KaLC01", "The Laugh Cartel")))

        adapter.checkDuplicateAttraction(novaRhodes)
        idleMainUntil { adapter.currentList.size == 2 }

        assertEquals(listOf("The Paper Lanterns", "The Laugh Cartel"), adapter.currentList.map { it.name })
        assertEquals(listOf(1 to 1), removals)
    }
}
