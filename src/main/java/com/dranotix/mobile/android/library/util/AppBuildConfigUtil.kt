/*
 * Reports whether the device runs Android 10 (API 29) or later.
 */
package com.dranotix.mobile.android.library.util

import android.os.Build

object AppBuildConfigUtil {

    fun isAtLeastQ(): Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
