package com.dranotix.mobile.fansell.data.datamodel

/**
 * Paging links of an events page: self is always present, next only when more pages follow.
 */
data class TmxLinks(val self: TmxLink, val next: TmxLink?) {
    data class TmxLink(val href: String)
}
