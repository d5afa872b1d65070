/*
 * Contract for reading and saving the locally stored pending assign records.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

internal interface PendingAssignLocalDataSource {

    suspend fun getPendingAssigns(): List<DbPendingAssign>

    suspend fun savePendingAssigns(assigns: List<DbPendingAssign>)
}
