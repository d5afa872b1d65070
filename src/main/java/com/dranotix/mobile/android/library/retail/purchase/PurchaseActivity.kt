package com.dranotix.mobile.android.library.retail.purchase

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * The typed getParcelable overload exists from API 33. Older versions use a safe cast, which
 * yields null on a type mismatch.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
