/*
 * Holds the terms-of-use text together with the version string it belongs to.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

data class TermsOfUse(val text: String, val version: String)
