package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sale window of an event (the public on-sale or one presale). startDate and endDate are UTC ISO
 * 8601 strings; startTBD / startTBA mark a start that is not known yet. name is set for presales.
 */
@Parcelize
data class DiscoveryDateRange(
    val startDate: String? = null,
    val endDate: String? = null,
    val startTBD: Boolean? = null,
    val startTBA: Boolean? = null,
    val name: String? = null
) : Parcelable
