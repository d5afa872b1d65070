package com.dranotix.prepurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import kotlinx.parcelize.Parcelize

/**
 * The discovery SDK's set-up: the back-end environment, two debug switches, the colour of the
 * header, the URI scheme that sign-in returns to and the discovery API key.
 */
@Parcelize
data class TMPrePurchase(
    val environment: TMEnvironment = TMEnvironment.Production,
    val debugLogsEnabled: Boolean = false,
    val webContentsDebuggingEnabled: Boolean = false,
    @ColorInt val headerColor: Int? = null,
    val uriScheme: String? = null,
    val apigeeKey: String
) : Parcelable {

    /** The key that the discovery API and sign-in take. */
    val discoveryAPIKey: String
        get() = apigeeKey

    /**
     * The arguments of the discovery page: this set-up, the website configuration, the sign-in
     * parameters and the country configuration, each under its class name.
     */
    fun getPrePurchaseBundle(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams,
        tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration
    ): Bundle = Bundle().apply {
        putParcelable(TMPrePurchase::class.java.name, this@TMPrePurchase)
        putParcelable(TMPrePurchaseWebsiteConfiguration::class.java.name, tmPrePurchaseWebsiteConfiguration)
        putParcelable(TMAuthenticationParams::class.java.name, tmAuthenticationParams)
        putParcelable(TMPrePurchaseCountryConfiguration::class.java.name, tmPrePurchaseCountryConfiguration)
    }
}
