/*
 * Holds a fixed lookup from each listed favorites pager tab to the subcategory labels that tab
 * offers. The labels are stored as Android string resource ids rather than text, so the words are
 * resolved in the device's locale when shown. The map is built once, when the object is first
 * accessed, and its Map and List types expose it read-only. The same id can appear under several
 * tabs, as classical, festivals, rodeo, circus and lecture_seminar do, so a label does not
 * identify a single tab.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.mobile.android.library.R

/**
 * Because this is a Kotlin object, the map is one shared instance that is created on first use,
 * and callers need no setup or call order before reading it.
 */
object FavoritesSubcategories {
    /**
     * mapOf keeps insertion order, so iterating the map walks the tabs from MUSIC down to
     * SPECIALS, and each list keeps the order written here; for example, MUSIC yields 20 ids,
     * SPORTS 30 and SPECIALS 4. Looking up a tab with no entry returns null rather than an empty
     * list, so callers must handle that case, for example with orEmpty. The keys are enum values,
     * so each tab maps to one list, and repeating a key here would silently keep only the last
     * list.
     */
    val favoritesSubcategoriesMap: Map<FavoritesPagerTabs, List<Int>> = mapOf(
        FavoritesPagerTabs.MUSIC to listOf(
            R.string.subcat_dance_electronic,
            R.string.subcat_hip_hop_rap,
            R.string.subcat_latin_music,
            R.string.subcat_rap_urban,
            R.string.subcat_r_and_b,
            R.string.subcat_classical,
            R.string.subcat_country,
            R.string.subcat_festivals,
            R.string.subcat_alternative_rock,
            R.string.subcat_hard_rock_heavy_metal,
            R.string.subcat_k_pop,
            R.string.subcat_world_music,
            R.string.subcat_country_folk,
            R.string.subcat_rap_and_hip_hop,
            R.string.subcat_rock_pop,
            R.string.subcat_hard_rock_metal,
            R.string.subcat_jazz_and_blues,
            R.string.subcat_gospel,
            R.string.subcat_rap_hip_hop,
            R.string.subcat_heavy_metal
        ),
        FavoritesPagerTabs.SPORTS to listOf(
            R.string.subcat_rugby,
            R.string.subcat_gaa,
            R.string.subcat_equestrian,
            R.string.subcat_motorsports,
            R.string.subcat_rodeo,
            R.string.subcat_baseball,
            R.string.subcat_basketball,
            R.string.subcat_rubgy_union,
            R.string.subcat_wrestling,
            R.string.subcat_cycling,
            R.string.subcat_football,
            R.string.subcat_rugby_union,
            R.string.subcat_boxing,
            R.string.subcat_badminton,
            R.string.subcat_hockey,
            R.string.subcat_rubgy_league,
            R.string.subcat_golf,
            R.string.subcat_soccer,
            R.string.subcat_netball,
            R.string.subcat_mixed_martial_arts,
            R.string.subcat_cricket,
            R.string.subcat_rugby_league,
            R.string.subcat_mortorsports_racing,
            R.string.subcat_american_football,
            R.string.subcat_ice_hockey,
            R.string.subcat_tennis,
            R.string.subcat_lacrosse,
            R.string.subcat_afl_football,
            R.string.subcat_horse_racing,
            R.string.subcat_motorsports_racing
        ),
        FavoritesPagerTabs.ARTS_THEATRE to listOf(
            R.string.subcat_theatre,
            R.string.subcat_museums,
            R.string.subcat_magic_shows,
            R.string.subcat_comedy,
            R.string.subcat_opera,
            R.string.subcat_classical,
            R.string.subcat_ballet_dance,
            R.string.subcat_festivals,
            R.string.subcat_musicals,
            R.string.subcat_lecture_seminar,
            R.string.subcat_other,
            R.string.subcat_circus,
            R.string.subcat_fashion
        ),
        FavoritesPagerTabs.ARTS_THEATRE_COMEDY to listOf(
            R.string.subcat_comedy,
            R.string.subcat_opera,
            R.string.subcat_ballet_dance,
            R.string.subcat_musicals,
            R.string.subcat_plays,
            R.string.subcat_fashion,
            R.string.subcat_other
        ),
        FavoritesPagerTabs.FAMILY to listOf(
            R.string.subcat_fairs_and_festivals,
            R.string.subcat_amusement_parks,
            R.string.subcat_ice_shows,
            R.string.subcat_rodeo,
            R.string.subcat_childrens_theatre,
            R.string.subcat_circus
        ),
        FavoritesPagerTabs.FAMILY_ATTRACTIONS to listOf(
            R.string.subcat_fairs_and_festivals,
            R.string.subcat_museums,
            R.string.subcat_magic_shows,
            R.string.subcat_other,
            R.string.subcat_family,
            R.string.subcat_family_shows,
            R.string.subcat_ice_shows,
            R.string.subcat_lecture_seminar,
            R.string.subcat_exhibitions_fairs,
            R.string.subcat_childrens_theatre,
            R.string.arts_and_theatre,
            R.string.subcat_circus
        ),
        FavoritesPagerTabs.SPECIALS to listOf(
            R.string.subcat_casino,
            R.string.subcat_special_events,
            R.string.subcat_expo_conventions,
            R.string.subcat_lecture_seminar
        )
    )
}
