package com.dranotix.mobile.fansell.data.repository

import androidx.lifecycle.LiveData
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.Resource
import kotlinx.coroutines.flow.Flow

/**
 * An interface for the Fan Seller Repository
 */

interface FanSellerRepository {
    /**
     * Returns a Flow that emits a List of FanSellerEvent objects.
     */
    fun loadFanSellerEventsFlow(headerMap: Map<String, String>): Flow<Resource<List<FanSellerEvent>>>

    /**
     *  Deletes all fan seller event rows from the local database
     */
    fun deleteAllFanSellerEvents()

    /** Get event entries from the table as LiveData
     * @param email the email host the events belong to
     * @param statusList posting statuses to filter by
     * @return List of FanSellerEvent objects
     */
    fun getEventsLiveData(email: String, statusList: List<String>): LiveData<List<FanSellerEvent>>

    /**
     * Fetches the list of FanSellerEvent objects from the API and stores it in the database.
     * Should be called when a refresh of the list is desired.
     */
    suspend fun refreshFanSellerEvents(headerMap: Map<String, String>): Boolean?
}
