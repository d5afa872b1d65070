package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData
import javax.inject.Inject

/**
 * Builds the login URL of one kind of modern accounts login.
 */
internal interface UrlBuilder {
    fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String

    /** Archtics (team) login: the account chooser lists the team's accounts. */
    class ArchticsModernAccountsUrlBuilder @Inject constructor(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String =
            urlQueryBuilder.build(modernAccountsData, language, mapOf("system" to "ARCHTICS"))
    }

    /** Host (and Microflex) login. */
    class HostModernAccountsUrlBuilder @Inject constructor(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String =
            urlQueryBuilder.build(modernAccountsData, language, mapOf("system" to "HOST"))
    }
}
