package com.dranotix.mobile.foryou.ui.more

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

/**
 * A row of the more to love section, told when an attraction was added to the favorites so it
 * can drop its own copy.
 */
interface MoreToLoveListener {
    fun checkDuplicateAttraction(attraction: ForYouAttraction)
}
