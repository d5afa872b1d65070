package com.dranotix.tickets.newarchitecture.assign.common.ui

/**
 * True when both values are given and equal, ignoring case (an e-mail address or phone number of
 * a recipient against the current user's). Two missing values do not match.
 */
fun isEqualsTo(first: String?, second: String?): Boolean =
    first != null && second != null && first.equals(second, ignoreCase = true)
