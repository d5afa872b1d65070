package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import javax.inject.Inject

/**
 * Fetches the MFA client token the widget starts with; null when none could be had.
 */
internal class MFATokenFetcher @Inject constructor(
    private val repository: MFATokenRepository
) {
    suspend fun fetch(language: String, memberId: String): String? =
        repository.fetchToken(language, memberId)
}
