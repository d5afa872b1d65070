package com.dranotix.tickets.newarchitecture.assign.common.ui

/**
 * The receiver form of [isEqualsTo]: this value against other.
 */
fun String?.isEqualsTo(other: String?): Boolean = isEqualsTo(this, other)
