/*
 * Fetches an event's secure tickets over HTTP through the Retrofit Service below and wraps the
 * outcome in Either. fetchTickets builds a parameter map from NFC support and the optional device
 * key values. It then calls getTickets on the IO dispatcher, passing the user id, integrity token
 * and package name as headers, and returns the body as Either.Data. Failures are turned into an
 * ErrorResponse that goes to HandlerErrorResponse before an Either.Error is returned.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class ArchticsTicketsRemoteDataSourceImpl internal constructor(
    private val service: Service,
    private val packageName: String
) : ArchticsTicketsRemoteDataSource {

    override suspend fun fetchTickets(
        globalId: String,
        eventId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        // Every failure except cancellation is caught, reported to the shared error handler
        // and returned as Either.Error; cancellation is rethrown to the caller.
        return try {

            // These entries reach the request as URL query parameters, because getTickets takes
            // them through QueryMap.
            val headers = mutableMapOf<String, String>()
            headers["nfcCapableDevice"] = isNfcSupported.toString()
            // A null device key value is left out of the query instead of being sent empty.
            deviceKeyId?.let { headers["deviceKeyId"] = it }
            deviceKeySignature?.let { headers["deviceKeySignature"] = it }
            // The call runs on the IO dispatcher, and the result comes back in the caller's
            // context.
            val result = withContext(Dispatchers.IO) {
                service.getTickets(globalId, token, packageName, eventId, headers)
            }

            Either.Data(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // These defaults of 0 and an empty message stay for a Throwable that is not an
            // Exception, such as an Error.
            var httpCode = 0
            var httpMessage = ""
            when (e) {
                is HttpException -> {
                    httpCode = e.code()
                    httpMessage = e.message()
                }
                is IOException -> {
                    // The cause's hash is used as the code, and Kotlin's nullable hashCode gives 0
                    // when there is no cause.
                    httpCode = e.cause.hashCode()
                    httpMessage = e.message ?: ""
                }
                is Exception -> {
                    httpCode = e.cause.hashCode()
                    httpMessage = e.message ?: ""
                }
            }

            val errorCode: ErrorResponse = ErrorResponse(httpCode.toDouble(), httpMessage)
            HandlerErrorResponse.handlerError.sendErrorResponse(errorCode)
            Either.Error("")
        }
    }

    interface Service {
        /**
         * Every request carries this fixed isArchtics header along with the per-call headers
         * below.
         */
        @Headers("isArchtics: true")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }
}
