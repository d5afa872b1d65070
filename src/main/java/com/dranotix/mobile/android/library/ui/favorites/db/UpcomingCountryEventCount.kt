package com.dranotix.mobile.android.library.ui.favorites.db

import com.dranotix.discoveryapi.models.CountryEventCount

/**
 * Sums every per-country count and treats a null receiver as 0. The stored total is ignored. For
 * example, us=3, uk=2 and all others 0 gives 5.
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
 * Arguments are positional, so their order must match the UpcomingCountryEventCount constructor.
 * The source total is copied, not recomputed.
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
