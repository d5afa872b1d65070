package com.dranotix.mobile.android.library.one_trust

import android.content.Context

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.dranotix.android.shared.preferences.AppPreference

/**
 * With OneTrust disabled in preferences every SDK is allowed; otherwise only status 1 is.
 */
fun isSdkEnabledByOneTrust(oneTrustCategory: OneTrustCategory, context: Context): Boolean {
    if (!AppPreference.isOneTrustEnabled(context)) {
        return true
    }
    return OTPublishersHeadlessSDK(context).getConsentStatusForSDKId(oneTrustCategory.id) == 1
}

/**
 * The same check in the receiver form that some callers use.
 */
@JvmName("isCategoryEnabledByOneTrust")
fun OneTrustCategory.isSdkEnabledByOneTrust(context: Context): Boolean =
    isSdkEnabledByOneTrust(this, context)
