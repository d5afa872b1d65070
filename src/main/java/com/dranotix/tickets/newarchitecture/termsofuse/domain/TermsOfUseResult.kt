/*
 * Gives short names to the result types returned for accepting terms of use and for loading them.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

typealias AcceptTermsOfUseResult = BaseResult<Unit, Exception>
typealias LoadTermsOfUseResult = BaseResult<TermsOfUse, Exception>
