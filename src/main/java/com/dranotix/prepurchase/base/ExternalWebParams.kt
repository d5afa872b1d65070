package com.dranotix.prepurchase.base

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

/**
 * An outside page to show in [com.dranotix.prepurchase.WebViewFragment]: its URL, and the brand
 * name and colour of the toolbar above it.
 */
@Parcelize
data class ExternalWebParams(
    val externalURL: String,
    val brandName: String? = null,
    @ColorInt val brandColor: Int? = null
) : Parcelable
