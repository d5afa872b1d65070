package com.dranotix.mobile.android.library.ui.favorites.db

import kotlinx.serialization.Serializable

/**
 * Every count defaults to 0, so a country missing from the decoded data reads as zero; total is
 * stored as given, never summed here.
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
