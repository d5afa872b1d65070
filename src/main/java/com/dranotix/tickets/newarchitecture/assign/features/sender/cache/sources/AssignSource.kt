/*
 * Keeps the current AssignData and the assignee being edited in memory, and as a Koin single every
 * injector sees the same state. setAssignData and setAssigneeInProgress load that state,
 * updateContact rewrites the edited contact, and clear resets it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import org.koin.core.annotation.Single

@Single
class AssignSource {
    private var assignData: AssignData = AssignData()
    private var assigneeInProgress: AssigneeCache? = null

    fun getAssignData(): AssignData = assignData

    fun setAssignData(assignData: AssignData) {
        this.assignData = assignData
    }

    fun getAssigneeInProgress(): AssigneeCache? = assigneeInProgress

    fun setAssigneeInProgress(assigneeInProgress: AssigneeCache?) {
        this.assigneeInProgress = assigneeInProgress
    }

    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

    // Replaces the contact of the assignee being edited, both in the list and in the in-progress one
    fun updateContact(editedContact: ContactCache) {
        // Matching uses the old in-progress contact, so the list must be updated before
        // assigneeInProgress is. Every assignee with an equal contact is replaced, so [A(c1),
        // B(c2)] with c2 in progress becomes [A(c1), B(edited)]. A null list stays null.
        assignData =
            assignData.copy(assignees = assignData.assignees?.map { assignee ->
                if (assignee.contact == assigneeInProgress?.contact) {
                    assignee.copy(contact = editedContact)
                } else {
                    assignee
                }
            })
        assigneeInProgress = assigneeInProgress?.copy(
            contact = editedContact
        )
    }
}
