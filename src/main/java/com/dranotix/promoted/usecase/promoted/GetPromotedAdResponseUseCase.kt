/*
 * Fetches a promoted ad response body for a URL as a suspending use case by turning Retrofit's
 * callback-based call into a coroutine result. execute awaits makeNetworkCall and wraps the body
 * in Resource.Success, or any thrown Exception in Resource.Error.
 */
package com.dranotix.promoted.usecase.promoted

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.promoted.PromotedAdService

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class GetPromotedAdResponseUseCase(private val promotedRepository: PromotedAdService, coroutineDispatcher: CoroutineDispatcher) : SuspendUseCase<String?, ResponseBody>(coroutineDispatcher) {

    override suspend fun execute(parameter: String?): Resource<ResponseBody> {
        return try {
            val fetchedPromotedAds = makeNetworkCall(parameter)
            Resource.Success(fetchedPromotedAds)
        } catch (exception: Exception) {
            Resource.Error(exception)
        }
    }

    private suspend fun makeNetworkCall(url: String?): ResponseBody {
        // The coroutine stays suspended until exactly one of the two callbacks resumes it.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val ads = promotedRepository.getPromotedAdCall(url)
            ads.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    // A non-2xx status and a null body are treated alike, each resuming with an
                    // HttpException built from the response.
                    if (response.isSuccessful && body != null) {
                        cancellableContinuation.resume(body)
                    } else {
                        cancellableContinuation.resumeWithException(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    cancellableContinuation.resumeWithException(t)
                }
            })
            // Cancelling the coroutine also cancels the pending request
            cancellableContinuation.invokeOnCancellation { ads.cancel() }
        }
    }
}
