package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.OauthCookieSettingsResponse

internal sealed class Action {
    /**
     * A web page: a NAM flow, an external URL, or a page opened with the sign-in cookie.
     */
    data class WebPage(
        val url: String,
        val value: String? = null,
        val valueFromBackend: String? = null,
        val openExternalURL: Boolean = false,
        val namFlow: NAMWebPageSettings.NAMFlow? = null,
        val oauthCookieSettingsResponse: OauthCookieSettingsResponse? = null
    ) : Action()

    data class Wallet(val androidJWT: String) : Action()

    data class Map(val latitude: Double, val longitude: Double) : Action()
}
