package com.dranotix.purchase.internal.ui.checkout.entity

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import kotlinx.parcelize.Parcelize

/**
 * What the checkout screen gets from the ticket page: the checkout URL to open, the event being
 * bought, its market and environment, the signed-in user's access token and member id (for the
 * checkout cookies) and the toolbar colour.
 */
@Parcelize
internal data class CheckoutParams(
    val checkoutUrl: String,
    val discoveryEvent: DiscoveryEvent,
    val tmMarketDomain: TMMarketDomain,
    val environment: TMEnvironment,
    val accessToken: String? = null,
    val memberId: String? = null,
    val toolbarColor: Int? = null
) : Parcelable {
    companion object {
        /** The fragment argument key. */
        const val KEY = "CheckoutParams"
    }
}
