/*
 * Failure types for cancelling a resale, with a single generic failed case.
 */
package com.dranotix.tickets.newarchitecture.resale.domain

sealed class CancelResaleError {
    data object CancelResaleFailed : CancelResaleError()
}
