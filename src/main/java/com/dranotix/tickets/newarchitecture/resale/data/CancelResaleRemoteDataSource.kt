/*
 * Contract for the network call that cancels a resale posting by id.
 */
package com.dranotix.tickets.newarchitecture.resale.data

interface CancelResaleRemoteDataSource {
    suspend fun cancelResale(postingId: String)
}
