/*
 * Declares the single suspend call that loads the raw event list response.
 */
package com.dranotix.tickets.eventlist.data

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

interface EventListRemoteDataSource {
    suspend fun getEventList(): TmxEventListResponseBody
}
