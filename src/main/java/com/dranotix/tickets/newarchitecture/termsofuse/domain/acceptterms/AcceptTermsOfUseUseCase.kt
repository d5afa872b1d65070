/*
 * Exposes accepting terms of use as a callable object that passes the version straight to the
 * repository and returns its result unchanged.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms

import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import org.koin.core.annotation.Factory

@Factory
class AcceptTermsOfUseUseCase(private val repository: TermsOfUseRepository) {

    suspend operator fun invoke(touVersion: String) = repository.acceptTermsOfUse(touVersion)
}
