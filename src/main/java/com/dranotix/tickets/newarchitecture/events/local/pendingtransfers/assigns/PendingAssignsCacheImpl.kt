/*
 * Keeps pending assigns in memory in one Koin singleton; the content is lost with the process and
 * is empty until the first save.
 */
package com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.DbPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import org.koin.core.annotation.Single

@Single
internal class PendingAssignsCacheImpl : PendingAssignLocalDataSource {
    private val _assigns = mutableListOf<DbPendingAssign>()
    override suspend fun savePendingAssigns(assigns: List<DbPendingAssign>) {
        _assigns.clear()
        // Clearing first makes each save a full replacement; duplicates in the input are kept.
        _assigns.addAll(assigns.map { it })
    }

    override suspend fun getPendingAssigns(): List<DbPendingAssign> {
        return _assigns
    }
}
