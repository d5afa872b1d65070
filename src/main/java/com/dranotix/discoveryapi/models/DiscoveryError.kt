package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The first error the API gave for a failed lookup: its code (e.g. "DIS1004"), the HTTP status as
 * text and the explanation.
 */
@Parcelize
data class DiscoveryError(
    val code: String? = null,
    val status: String? = null,
    val detail: String? = null
) : Parcelable
