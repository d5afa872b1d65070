/*
 * Supplies terms of use from the member info already held by the user info manager, acting as the
 * config data source for terms.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.local

import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.termsofuse.data.ConfigTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource
import org.koin.core.annotation.Factory

@Factory
internal class TermsOfUseLocalManager(
    private val userInfoManager: UserInfoManager,
) : TermsOfUseConfigDataSource {

    /**
     * Yields null when the member info, its archticsMember or the terms text is null; the version
     * is copied without a check, so only those three can suppress the result.
     */
    override suspend fun getTermsOfUse(): ConfigTermsOfUse? =
        userInfoManager.tmMemberInfo?.archticsMember?.let {
            it.termsOfUse?.let { text ->
                ConfigTermsOfUse(
                    version = it.termsOfUseVersion,
                    text = text
                )
            }
        }
}
