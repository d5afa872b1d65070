/*
 * Exposes loading terms of use as a callable object that returns the repository's result
 * unchanged, where success carries both the text and its version.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import org.koin.core.annotation.Factory

@Factory
class LoadTermsOfUseUseCase(private val repository: TermsOfUseRepository) {

    suspend operator fun invoke(): BaseResult<TermsOfUse, Exception> =
            repository.loadTermsOfUse()
}
