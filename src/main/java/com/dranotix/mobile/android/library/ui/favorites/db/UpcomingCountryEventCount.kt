/*
 * Holds the upcoming event counts per country for one attraction, with every country count
 * defaulting to 0. Counts are copied in from a CountryEventCount and summed on demand by
 * totalEvents, which also accepts a null receiver.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import com.dranotix.discoveryapi.models.CountryEventCount
import kotlinx.serialization.Serializable

/**
 * Being serializable lets this be stored as JSON; a count missing from the input decodes to its
 * default 0, while attractionId has no default and must be present.
 */
@Serializable
data class UpcomingCountryEventCount(

    val attractionId: String,
    val usEventCount: Int = 0,
    val ukEventCount: Int = 0,
    val caEventCount: Int = 0,
    val ieEventCount: Int = 0,
    val auEventCount: Int = 0,
    val nzEventCount: Int = 0,
    val mxEventCount: Int = 0,
    val beEventCount: Int = 0,
    val czEventCount: Int = 0,
    val dkEventCount: Int = 0,
    val deEventCount: Int = 0,
    val esEventCount: Int = 0,
    val nlEventCount: Int = 0,
    val noEventCount: Int = 0,
    val atEventCount: Int = 0,
    val plEventCount: Int = 0,
    val zaEventCount: Int = 0,
    val fiEventCount: Int = 0,
    val seEventCount: Int = 0,
    val chEventCount: Int = 0,
    val aeEventCount: Int = 0,
    val total: Int = 0
)

/**
 * Adds the 21 country fields and never reads total, so the result can differ from the stored
 * total. A null receiver yields 0, and us 3 plus uk 2 with the rest 0 gives 5.
 */
fun UpcomingCountryEventCount?.totalEvents() =
    (this?.usEventCount ?: 0) +
            (this?.ukEventCount ?: 0) +
            (this?.caEventCount ?: 0) +
            (this?.ieEventCount ?: 0) +
            (this?.auEventCount ?: 0) +
            (this?.nzEventCount ?: 0) +
            (this?.mxEventCount ?: 0) +
            (this?.beEventCount ?: 0) +
            (this?.czEventCount ?: 0) +
            (this?.dkEventCount ?: 0) +
            (this?.deEventCount ?: 0) +
            (this?.esEventCount ?: 0) +
            (this?.nlEventCount ?: 0) +
            (this?.noEventCount ?: 0) +
            (this?.atEventCount ?: 0) +
            (this?.plEventCount ?: 0) +
            (this?.zaEventCount ?: 0) +
            (this?.fiEventCount ?: 0) +
            (this?.seEventCount ?: 0) +
            (this?.chEventCount ?: 0) +
            (this?.aeEventCount ?: 0)

/**
 * Arguments are passed by position, so their order must match the constructor's parameter order
 * exactly; because every count is an Int, a swapped pair would still compile. total is copied as
 * given, not recomputed.
 */
fun CountryEventCount.toUpcomingCountryEventCount(
    attractionId: String
) = UpcomingCountryEventCount(
    attractionId,
    usEventCount,
    ukEventCount,
    caEventCount,
    ieEventCount,
    auEventCount,
    nzEventCount,
    mxEventCount,
    beEventCount,
    czEventCount,
    dkEventCount,
    deEventCount,
    esEventCount,
    nlEventCount,
    noEventCount,
    atEventCount,
    plEventCount,
    zaEventCount,
    fiEventCount,
    seEventCount,
    chEventCount,
    aeEventCount,
    total
)
