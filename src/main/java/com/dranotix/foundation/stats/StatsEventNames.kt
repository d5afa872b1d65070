/*
 * Names the accepted stats events and gathers them into ALLOW_LIST, a set that callers can test a
 * name against.
 */
package com.dranotix.foundation.stats

/** Stats event names and their allow-list. */
object StatsEventNames {
    const val HOME_PAGE_LOAD = "home_page_load"
    const val EDP_LOAD = "edp_load"
    const val VDP_LOAD = "vdp_load"
    const val ADP_LOAD = "adp_load"
    const val SEARCH_RESULTS_LOAD = "search_results_load"
    const val SEARCH_SUGGEST = "search_suggest"

    val ALLOW_LIST = setOf(
        HOME_PAGE_LOAD,
        EDP_LOAD,
        VDP_LOAD,
        ADP_LOAD,
        SEARCH_RESULTS_LOAD,
        SEARCH_SUGGEST
    )
}
