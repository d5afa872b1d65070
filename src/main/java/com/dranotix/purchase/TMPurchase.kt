package com.dranotix.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import kotlinx.parcelize.Parcelize

/**
 * The purchase SDK's set-up: the API key, the back-end environment, the colour of the screens'
 * toolbar and the URI scheme that the payment providers return to.
 */
@Parcelize
data class TMPurchase(
    val apiKey: String,
    val environment: TMEnvironment = TMEnvironment.Production,
    @ColorInt val primaryColor: Int? = null,
    val uriScheme: String? = null
) : Parcelable {

    /**
     * The arguments of the ticket page (or the not-found page): this set-up, the website
     * configuration of the event and the sign-in parameters, each under its class name.
     */
    fun getPurchaseBundle(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams
    ): Bundle = Bundle().apply {
        putParcelable(TMPurchase::class.java.name, this@TMPurchase)
        putParcelable(TMPurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)
        putParcelable(TMAuthenticationParams::class.java.name, tmAuthenticationParams)
    }
}
