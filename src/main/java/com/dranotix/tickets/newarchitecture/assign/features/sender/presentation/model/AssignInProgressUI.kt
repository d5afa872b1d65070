/*
 * Holds the Parcelable UI state of an assignment in progress: the owner's ticket and its
 * dependants, plus a list of assignees, each with its own ticket, status, operation and
 * permissions. Every nullable field defaults to null and every flag to true, so an empty instance
 * is valid.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignInProgressUI(
		val assignOperation: AssignOperationUI? = null,
		val ownerTicket: TicketUI? = null,
		val ownerDependantTickets: List<TicketUI>? = null,
		val assignees: List<AssigneeUI>? = null,
		val ownerCanCancel: Boolean = true,
		val ownerCanEdit: Boolean = true
) : Parcelable {

	@Parcelize
	data class AssignOperationUI(
			val id: String,
			val url: String,
			val customSmsMessage: String? = null
	) : Parcelable

	/**
	 * Status is the only var here, so it can change in place without copy().
	 */
	@Parcelize
	data class AssigneeUI(
			val contact: ContactUI? = null,
			val selectedTicket: TicketUI,
			var status: Status = Status.PENDING,
			val dependantTickets: List<TicketUI>? = null,
			val assignOperation: AssignOperationUI? = null,
			val canCancel: Boolean = true,
			val canEdit: Boolean = true
	) : Parcelable {

		/**
		 * New assignees start as PENDING.
		 */
		enum class Status {
			ACCEPTED, PENDING
		}
	}

	@Parcelize
	data class ContactUI(
			val firstName: String,
			val lastName: String,
			val info: String,
			val type: Type
	) : Parcelable {

		enum class Type {
			MAIL, PHONE
		}
	}
}
