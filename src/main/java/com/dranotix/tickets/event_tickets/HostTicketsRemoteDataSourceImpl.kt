/*
 * Requests an event's secure tickets through a Retrofit Service. The user id, integrity token and
 * package name go out as headers, and the NFC flag and optional device key values go out as query
 * parameters. The call runs on the IO dispatcher. Any failure other than cancellation is mapped
 * into an ErrorResponse, sent to the shared error handler and returned as an error with an empty
 * message. The companion's createInstance builds instances from a ServiceCreator.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Fetches the secure tickets of an event from the remote service
 */
internal class HostTicketsRemoteDataSourceImpl internal constructor(
    private val service: Service,
    private val packageName: String,
) : HostTicketsRemoteDataSource {
    override suspend fun fetchTickets(
        globalId: String,
        eventId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String,
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            // nfcCapableDevice is always sent as "true" or "false". The device key values are
            // added only when non-null, so a missing key leaves the parameter out rather than
            // sending it empty.
            val queryMap = mutableMapOf<String, String>()
            queryMap[NFC_CAPABLE_DEVICE] = isNfcSupported.toString()
            deviceKeyId?.let {
                queryMap[DEVICE_KEY_ID] = it
            }
            deviceKeySignature?.let {
                queryMap[DEVICE_KEY_SIGNATURE] = it
            }
            Either.Data(
                withContext(Dispatchers.IO) {
                    service.getTickets(
                        globalId = globalId,
                        integrityToken = token,
                        packageName = packageName,
                        eventId = eventId,
                        options = queryMap,
                    )
                }
            )
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a fetch
            // error.
            if (throwable is CancellationException) throw throwable
            val parsedError = when (throwable) {
                is HttpException -> {
                    ErrorResponse(
                        statusCode = throwable.code().toDouble(),
                        description = throwable.message(),
                    )
                }
                is IOException, is Exception -> {
                    // Every non-HTTP Exception lands here. Its status code is the hash of its
                    // cause, which is 0 when the cause is null.
                    ErrorResponse(
                        statusCode = throwable.cause.hashCode().toDouble(),
                        description = throwable.message ?: "",
                    )
                }
                else -> {
                    // Reached only for Throwables that are not Exceptions, such as Errors.
                    ErrorResponse(
                        statusCode = 0.0,
                        description = "",
                    )
                }
            }
            HandlerErrorResponse
                .handlerError
                .sendErrorResponse(error = parsedError)
            Either.Error("")
        }
    }

    internal companion object {
        fun createInstance(serviceCreator: ServiceCreator): HostTicketsRemoteDataSourceImpl {
            // The non-null assertion throws if the config manager has no package name.
            return HostTicketsRemoteDataSourceImpl(
                service = serviceCreator.createService(Service::class),
                packageName = serviceCreator.getConfigManager().packageName!!,
            )
        }

        private const val DEVICE_KEY_ID = "deviceKeyId"
        private const val DEVICE_KEY_SIGNATURE = "deviceKeySignature"
        private const val NFC_CAPABLE_DEVICE = "nfcCapableDevice"
    }

    interface Service {
        /**
         * The eventId fills the path segment before .json, and the query options come from the map
         * built in fetchTickets.
         */
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Header("x-play-integrity-token") integrityToken: String,
            @Header("x-play-integrity-package-name") packageName: String,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>,
        ): TmxEventTicketsResponseBody
    }
}
