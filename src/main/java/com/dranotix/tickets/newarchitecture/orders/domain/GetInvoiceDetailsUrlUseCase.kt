/*
 * Builds the invoice link for ARCHTICS events only, and every other source yields null. The link
 * is an sso path on the team host whose deeplink parameter carries the encoded invoice path with
 * the locale and an optional member id.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import org.koin.core.annotation.Factory

@Factory
class GetInvoiceDetailsUrlUseCase(
    private val context: Context,
    private val userInfoManager: UserInfoManager,
) {

    operator fun invoke(sourceType: EventSourceType): String? =
        when (sourceType) {
            EventSourceType.ARCHTICS -> {
                // A blank member id is treated as absent, so the memberId parameter is left out
                // rather than sent empty.
                val memberId = userInfoManager.getMemberId().takeIf { !it.isBlank() }

                val memberIdQueryParam =
                    memberId?.let { "&memberId=$it" } ?: ""

                val encodedMemberIdQueryParam = """invoice?f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$memberIdQueryParam""" .toBase64Encoded()

                "${generatedUrl()}/sso?deeplink=$encodedMemberIdQueryParam"
            }

            EventSourceType.HOST,
            EventSourceType.MICROFLEX,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN,
            -> null
        }

    /**
     * Joins the host constant and the team name with no separator between them.
     */
    private fun generatedUrl() =
        "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}"

}
