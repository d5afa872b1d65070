/*
 * A Throwable with no message, told apart only by its class.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

class ExistingAssigneeError : Throwable()
