/*
 * Suspending remote calls that fetch terms-of-use and accept a version.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

internal interface TermsOfUseRemoteDataSource {
    suspend fun loadTermsOfUse(): ApiTermsOfUse

    suspend fun acceptTermsOfUse(version: String)
}
