/*
 * Fetches resale postings for an event through a Retrofit suspend call and wraps the result in
 * Either. Failures are reduced to a numeric code and a message for the shared error handler, and
 * the caller receives only an empty error value.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class TmxTicketPostingsRemoteDataSourceImpl (private val service: Service) : TicketPostingsRemoteDataSource {

    /**
     * A failed call never throws to the caller, except that cancellation is rethrown. Every other
     * Throwable is reported to the shared error handler and becomes Either.Error with an empty string.
     */
    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
         return try {
             Either.Data(service.getPostingTickets(eventId))
         } catch (exception: Throwable) {
             // Cancellation is rethrown so that the coroutine scope can cancel normally.
             if (exception is CancellationException) throw exception
             var code: Int  = 0
             var message: String = ""

             // A Throwable that is not an Exception, such as an Error, matches no branch and is
             // reported with code 0 and an empty message.
             when (exception) {
                 is IOException -> {
                     code = exception.cause.hashCode()
                     message = exception.message ?: ""
                 }
                 is HttpException -> {
                     // Only HTTP failures report the real status code.
                     code = exception.code()
                     message = exception.message()
                 }

                 is Exception -> {
                     code = (exception.cause).hashCode()
                     message = exception.message ?: ""
                 }
             }

             HandlerErrorResponse.handlerError
                 .sendErrorResponse(ErrorResponse(code.toDouble(), message))
             // The caller gets no details; they go only to the shared handler.
             Either.Error("")
         }
     }

    interface Service {
        @Headers("isArchtics: true")
        @GET("postings/postings")
        suspend fun getPostingTickets(@Query("event_id") eventId: String): List<TmxPostingDetailsResponseBody.TmxPostingItem>
    }
}
