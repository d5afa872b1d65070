/*
 * Suspending source of configured terms-of-use; may return null when none exist.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

internal interface TermsOfUseConfigDataSource {
    suspend fun getTermsOfUse(): ConfigTermsOfUse?
}
