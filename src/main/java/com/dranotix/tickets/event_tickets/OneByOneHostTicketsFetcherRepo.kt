/*
 * Fetches the tickets for an event by calling the ticket service once for each host order and
 * merging the replies into one response body. fetchTickets builds a query map per order and awaits
 * each call in turn through makeGetTicketsCallAsync. That helper moves the call to the IO
 * dispatcher and turns failures into an error report plus an Either.Error. The merge step ignores
 * those errors, so callers always get Either.Data holding whatever the successful calls returned.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class OneByOneHostTicketsFetcherRepo(private val service: HostTicketsFetcherRepository.Service) : TicketsFetcherRepository {
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        // Holds one result per host order, in the order the orders are listed.
        val tmxEventTicketsResponseBodyList = ArrayList<Either<String, TmxEventTicketsResponseBody>>()
        // A null mHostOrders makes no calls, and the merged body then stays as freshly
        // constructed.
        eventInfo.mHostOrders?.map {
            val queryMap = emptyMap<String, String>().toMutableMap()
            // A missing id is sent as the text "null", not left out of the query.
            queryMap["orderIds[]"] = it.mOrderId ?: ALTERNATE_EVENT_ID
            queryMap["tapOrderIds[]"] = it.mLegacyOrderId ?: ALTERNATE_EVENT_ID
            // A real tap event id is sent only for a series child with a non-blank id. For
            // example, isSeriesChild = false sends "null" even when tapEventId is set.
            queryMap["tapEventIds[]"] = if (eventInfo.tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild) ALTERNATE_EVENT_ID else eventInfo.tapEventId.toString()
            queryMap["nfcCapableDevice"] = isNfcSupported.toString()
            // Device key parameters are sent only when present.
            deviceKeyId?.run { queryMap["deviceKeyId"] = this }
            deviceKeySignature?.run { queryMap["deviceKeySignature"] = this }
            // Each call finishes before the next order is processed.
            tmxEventTicketsResponseBodyList.add(makeGetTicketsCallAsync(globalId, token, packageName, eventInfo.mEventId ?: "", queryMap))
        }

        val tmxEventTicketsResponseBodyFinal = TmxEventTicketsResponseBody()
        tmxEventTicketsResponseBodyList.map {
            // Failed calls are dropped silently, so their orders add nothing to the merged body.
            it.wrap({

            }, {
                val globalPass = it.globalPassData
                val combinedJwt = globalPass?.platform?.combinedJwt
                tmxEventTicketsResponseBodyFinal.run {
                    it.tickets?.run {
                        // Copies the response's combined JWT onto each of its tickets before they
                        // are merged.
                        if (!combinedJwt.isNullOrEmpty()) {
                            map { it.mCombinedJwt = combinedJwt }
                        }
                        // The merged body's lists receive additions only if they are non-null.
                        tickets?.addAll(this)
                    }
                    it.voidedOrders?.run { voidedOrders?.addAll(this) }
                    it.pollingOrders?.run { pollingOrders?.addAll(this) }
                }
                tmxEventTicketsResponseBodyFinal
            })
        }

        // Returned as Data even when every call failed.
        return Either.Data(tmxEventTicketsResponseBodyFinal)
    }

    private suspend fun makeGetTicketsCallAsync(
        globalId: String?,
        token: String?,
        packageName: String?,
        eventId: String,
        queryMap: Map<String, String>
    ): Either<String, TmxEventTicketsResponseBody> {
        // Any Throwable other than cancellation is reported via HandlerErrorResponse and becomes
        // Either.Error("").
        return try {
            // Runs the blocking service call off the caller's dispatcher.
            withContext(Dispatchers.IO) {
                Either.Data(
                    service.getTickets(
                        globalId,
                        token,
                        packageName,
                        eventId,
                        queryMap
                    )
                )
            }
        } catch (exception: Throwable) {
            // Rethrows cancellation so that cancelling the coroutine still stops it.
            if (exception is CancellationException) throw exception
            var code = 0
            val message: String?
            when(exception) {
                is HttpException -> {
                    code = exception.code()
                    message = exception.message()
                }
                is IOException -> {
                    // The code is the hash of the cause, which is 0 when there is no cause.
                    code = exception.cause.hashCode()
                    message = exception.message
                }
                is Exception -> {
                    code = exception.cause.hashCode()
                    message = exception.message
                }
                else -> {
                    // A Throwable that is not an Exception is reported with code 0.
                    message = ""
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    code.toDouble(),
                    message ?: ""
                )
            )
            Either.Error("")
        }
    }

    companion object {
        private const val ALTERNATE_EVENT_ID = "null"
    }
}
