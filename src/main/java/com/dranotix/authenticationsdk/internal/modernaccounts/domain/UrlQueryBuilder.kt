/*
 * Assembles the https login URL. The host comes from the deployment environment, and the path is
 * oauth/login. The query starts with response_type=code, the unique device id and the language.
 * Each configured login setting follows, and the caller's extras come last.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import android.net.Uri
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.HostHeaderMapper
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import javax.inject.Inject

/**
 * Builds the modern accounts login URL of the environment's host with the login's query
 * parameters; a value that is not configured is left out.
 */
internal class UrlQueryBuilder @Inject constructor(
    @param:Qualifiers.UniqueId private val uniqueId: String,
    private val environment: TMXDeploymentEnvironment
) {
    fun build(modernAccountsData: ModernAccountsData, language: String, extra: Map<String, String> = emptyMap()): String {
        // The region argument is always US here, so only the environment changes the host.
        val host = HostHeaderMapper().toHostHeader(environment, TMXDeploymentRegion.US)
        val builder = Uri.Builder()
            .scheme("https")
            .authority(host)
            .path("oauth/login")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("deviceId", uniqueId)
            .appendQueryParameter("lang", language)
        // Each let skips a null setting, but an empty string is still appended as an empty
        // parameter.
        modernAccountsData.clientId?.let { builder.appendQueryParameter("client_id", it) }
        modernAccountsData.redirectScheme?.let { builder.appendQueryParameter("redirect_uri", "$it://login") }
        modernAccountsData.scope?.let { builder.appendQueryParameter("scope", it) }
        modernAccountsData.placementId?.let { builder.appendQueryParameter("placementId", it) }
        modernAccountsData.integratorId?.let { builder.appendQueryParameter("integratorId", it) }
        modernAccountsData.visualPresets?.let { builder.appendQueryParameter("visualPresets", it) }
        modernAccountsData.intSiteToken?.let { builder.appendQueryParameter("intSiteToken", it) }
        modernAccountsData.openId?.let { builder.appendQueryParameter("openId", it) }
        // Extras are appended and never replace anything. A key that is already present would
        // therefore appear twice in the query.
        extra.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
