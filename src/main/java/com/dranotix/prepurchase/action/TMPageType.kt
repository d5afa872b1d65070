/*
 * Enumerates page kinds; the menu delegate picks CityGenreDetail, CityDetail or Default from its
 * flags.
 */
package com.dranotix.prepurchase.action

enum class TMPageType {
    Default,
    Artist,
    Venue,
    Event,
    CityDetail,
    CityGenreDetail
}
