/*
 * Promoter of an event, built by the promoter mapper from DiscoveryPromoterResponse; @Parcelize
 * generates its parceling.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPromoter(
    val promoterId: String? = null,
    val name: String? = null,
    val description: String? = null
) : Parcelable
