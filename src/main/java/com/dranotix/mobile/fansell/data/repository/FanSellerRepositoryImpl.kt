package com.dranotix.mobile.fansell.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.Resource
import com.dranotix.mobile.fansell.data.network.ResponseHandler
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.mobile.fansell.data.network.TmxApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A Repository is a class that manages which data to be requested from api or database based on specific needs.
 * A single source of truth between the app and its data.
 */
class FanSellerRepositoryImpl @Inject constructor(
    val fanSellerEventDao: FanSellerEventDao,
    @ApplicationContext private val context: Context
) : FanSellerRepository {
    private val tmxService = TmxApiService()

    /**
     * Returns a list of fan seller event from the database.
     * Also, fetches newer data from the API if there are any posting tickets in the database.
     * If there are none, it returns new data from the API.
     * @return List of FanSellerEvent
     */
    override fun loadFanSellerEventsFlow(headerMap: Map<String, String>): Flow<Resource<List<FanSellerEvent>>> = flow {
        tmxService.setupTmxService(context)
        val userEmail = headerMap["X-Tmx-Email-Host"] ?: "email"

        val eventList = fanSellerEventDao.getAllEvents(userEmail)

        // If there are cached posting tickets, show the cached data.
        val responseHandler = ResponseHandler()
        // If any cached row has a posting status, the cache is emitted first and then refreshed,
        // but the flow ends without emitting the refreshed list.
        if (hasPostingTickets(eventList)) {
            emit(responseHandler.handleSuccess(eventList))

            // fetch newer data from the API
            withContext(Dispatchers.IO) {
                refreshFanSellerEvents(headerMap)
            }
            return@flow
        }

        // With no cached posting tickets, the API result alone decides what is emitted.
        val result = tmxService.getFanSellerEvents(headerMap)
        when (result.status) {
            Status.SUCCESS -> {
                withContext(Dispatchers.IO) {
                    // The cache is cleared before insert, so rows missing from the response are
                    // dropped, and null data leaves the table empty.
                    fanSellerEventDao.deleteAll()
                    result.data?.let {
                        fanSellerEventDao.bulkInsert(it)
                    }
                }
                // No cached posting tickets, so return the fresh data
                emit(result)
            }
            // A failure is handed on, so the loading screen leaves its spinner (its error dialog).
            Status.ERROR -> emit(result)
            Status.LOADING -> {
                // do nothing
            }
        }
    }

    /**
     * Returns true if the cached data contains any ticket where its status is POSTED, SOLD, PENDING POSTED,
     * EXPIRED or PENDING CANCELED. Otherwise, it returns false.
     * @param events the events to check
     * @return boolean.
     */
    private fun hasPostingTickets(events: List<FanSellerEvent>): Boolean {
        // Returns on the first matching status; an empty list gives false.
        events.forEach {
            if (it.postingStatus == "POSTED" ||
                it.postingStatus == "SOLD" ||
                it.postingStatus == "PENDING POSTED" ||
                it.postingStatus == "EXPIRED" ||
                it.postingStatus == "PENDING CANCELED"
            ) {
                return true
            }
        }
        return false
    }

    override fun deleteAllFanSellerEvents() {
        fanSellerEventDao.deleteAll()
    }

    /**
     * Returns the list of events from the database
     * @param email the email host the events belong to
     * @param statusList posting statuses to filter by
     * @return list of FanSellerEvent stored in the database
     */
    override fun getEventsLiveData(email: String, statusList: List<String>): LiveData<List<FanSellerEvent>> {
        return fanSellerEventDao.getEventsLiveData(email, statusList)
    }

    override suspend fun refreshFanSellerEvents(headerMap: Map<String, String>): Boolean? {
        tmxService.setupTmxService(context)
        val userEmail = headerMap["X-Tmx-Email-Host"] ?: "email"
        val result = tmxService.getFanSellerEvents(headerMap)
        when (result.status) {
            Status.SUCCESS -> {
                // If the status is SUCCESS
                fanSellerEventDao.deleteAll()
                result.data?.let {
                    fanSellerEventDao.bulkInsert(it)
                }
                // Null when data is null, otherwise true only if at least one event came back.
                return result.data?.isEmpty()?.not()
            }

            // On error the cached rows for this email are inserted again, and the result reports
            // whether any exist.
            Status.ERROR -> {
                val eventList = fanSellerEventDao.getAllEvents(userEmail)
                fanSellerEventDao.bulkInsert(eventList)
                return eventList.isEmpty().not()
            }

            Status.LOADING -> {
                return false
            }
        }
    }
}
