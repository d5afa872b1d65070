/*
 * Declares the suspending remote calls that create, edit and cancel assignments of an event's
 * tickets, either to the owner or to an assignee. Every call takes the isArchtics flag first. The
 * create and edit calls return the resulting AssignOperationEntity, while cancellation returns
 * nothing, a Retrofit Response, or a bulk-cancel entity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import retrofit2.Response

internal interface AssignSenderNetwork {
    suspend fun assignToOwner(isArchtics: Boolean, eventId: String, ownerTicketId: String, dependantTicketIds: List<String>?): AssignOperationEntity
    /**
     * Both email and phone are nullable, so the signature does not force either to be supplied.
     */
    suspend fun assignToAssignee(isArchtics: Boolean, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>?): AssignOperationEntity

    /**
     * Both dependant id lists are non-null here, whereas editAssignee accepts null for both.
     */
    suspend fun editOwnerAssign(isArchtics: Boolean, assignId: String, eventId: String, ownerTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>): AssignOperationEntity
    suspend fun editAssignee(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, previousDependantTicketIds: List<String>?, newDependantTicketIds: List<String>?): AssignOperationEntity
    /**
     * The only call that returns a BaseResult, so its caller receives AssignSenderError values in
     * the return type rather than a bare entity.
     */
    suspend fun editRecipient(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>?, sendOne: Boolean): BaseResult<AssignOperationEntity, AssignSenderError>

    suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String)
    /**
     * Returns the raw Response, which leaves status checks to the caller; cancelOwnerTickets
     * returns Unit instead.
     */
    suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String): Response<Unit>

    suspend fun bulkCancelTickets(isArchtics: Boolean, eventId: String, assignId: String): BulkCancelOperationEntity
}
