/*
 * Loads the event list as a BaseResult. When connectivity is reported missing, it returns
 * NetworkError without touching the data source. Otherwise it runs the remote call on the IO
 * dispatcher inside catchingResult, so failures come back as results instead of thrown exceptions.
 */
package com.dranotix.tickets.eventlist.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Koin builds a fresh repository for each injection rather than sharing one.
 */
@Factory
class EventListRepository(
    private val remoteDataSource: EventListRemoteDataSource,
    private val networkConnectivityManager: NetworkConnectivityManager
) {
    suspend fun getEventList(): BaseResult<TmxEventListResponseBody, Exception> {
        if (!networkConnectivityManager.isNetworkAvailable()) {
            return BaseResult.NetworkError(
                message = "No network connection"
            )
        }

        // NetworkException becomes NetworkError; any other exception becomes GenericError, keeping
        // the exception as cause.
        return catchingResult {
            withContext(Dispatchers.IO) {
                remoteDataSource.getEventList()
            }
        }
    }
}
