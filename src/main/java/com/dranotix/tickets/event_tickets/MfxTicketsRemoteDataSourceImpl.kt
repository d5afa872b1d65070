/*
 * Fetches an event's secured tickets through a Retrofit service on the IO dispatcher, adding the
 * Microflex access token and member id read at call time. A success is wrapped in Either.Data. Any
 * failure other than coroutine cancellation is reported to the shared error handler with a numeric
 * code and a message, then returned as Either.Error with an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal class MfxTicketsRemoteDataSourceImpl(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : MfxTicketsFetcherRemoteDataSource {

    override suspend fun fetchTickets(
        globalId: String?,
        eventId: String?,
        isNfcSupported: Boolean
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            // The token and member id are read inside the IO context on every call, so each
            // request uses the values current at that moment.
            val tickets = withContext(Dispatchers.IO) {
                service.getTickets(
                    globalId,
                    tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
                    userInfoManager.getMemberId(),
                    eventId,
                    isNfcSupported
                )
            }
            Either.Data(tickets)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // HTTP failures give the status code. Other exceptions give the hash code of their
            // cause, which is 0 when there is no cause. Throwables that are not exceptions give
            // null.
            val errorCode = when (throwable) {
                is HttpException -> {
                    throwable.code()
                }
                is IOException, is java.lang.Exception -> {
                    throwable.cause.hashCode()
                }
                else -> null
            }
            val errorMessage = when (throwable) {
                is HttpException -> {
                    // For an HTTP failure this is the response's status message, not the
                    // exception's own message.
                    throwable.message()
                }
                is IOException, is java.lang.Exception -> {
                    throwable.message
                }
                else -> null
            }
            // A null code is reported as null; otherwise it is sent as a Double.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(errorCode?.toDouble(), errorMessage)
            )
            Either.Error("")
        }
    }

    interface Service {

        /**
         * The eventId is placed in the path, and the NFC flag is sent as the nfcCapableDevice
         * query parameter.
         */
        @Headers("X-Tmx-Service:MICROFLEX")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("Access-Token-Mfx") accessToken: String,
            @Header("x-microflex-member-id") memberId: String,
            @Path("eventId") eventId: String?,
            @Query("nfcCapableDevice") nfcCapableDevice: Boolean
        ): TmxEventTicketsResponseBody
    }
}
