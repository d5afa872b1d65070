/*
 * Declares the contract for loading the current terms of use and for accepting one version, each
 * reporting failure as an Exception result.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

interface TermsOfUseRepository {

    suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception>
    suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception>
}
