package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * A result model class contains the upcoming event counts in each country.
 */
data class UpcomingEventsResponse(
    @SerializedName("US")
    val usEventCount: Int = 0,
    @SerializedName("UK")
    val ukEventCount: Int = 0,
    @SerializedName("CA")
    val caEventCount: Int = 0,
    @SerializedName("IE")
    val ieEventCount: Int = 0,
    @SerializedName("AU")
    val auEventCount: Int = 0,
    @SerializedName("NZ")
    val nzEventCount: Int = 0,
    @SerializedName("MX")
    val mxEventCount: Int = 0,
    @SerializedName("BE")
    val beEventCount: Int = 0,
    @SerializedName("CZ")
    val czEventCount: Int = 0,
    @SerializedName("DK")
    val dkEventCount: Int = 0,
    @SerializedName("DE")
    val deEventCount: Int = 0,
    @SerializedName("ES")
    val esEventCount: Int = 0,
    @SerializedName("NL")
    val nlEventCount: Int = 0,
    @SerializedName("NO")
    val noEventCount: Int = 0,
    @SerializedName("AT")
    val atEventCount: Int = 0,
    @SerializedName("PL")
    val plEventCount: Int = 0,
    @SerializedName("ZA")
    val zaEventCount: Int = 0,
    @SerializedName("FI")
    val fiEventCount: Int = 0,
    @SerializedName("SE")
    val seEventCount: Int = 0,
    @SerializedName("CH")
    val chEventCount: Int = 0,
    @SerializedName("AE")
    val aeEventCount: Int = 0,
    @SerializedName("_total")
    val total: Int = 0
)
