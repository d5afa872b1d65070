/*
 * Wraps a Retrofit call so that every outcome, including HTTP errors and transport failures,
 * reaches the caller as a successful Retrofit response whose body is a BaseResult. enqueue sorts
 * the delegate's response into Success, NetworkError or GenericError inside the delegate's
 * callback, and execute does the same inline. The other Call methods forward to the delegate, so
 * cancellation and request state are shared with it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeviceBindingResultCall<S : Any, E : DeviceBindingError>(
    private val delegate: Call<S>,
) : Call<BaseResult<S, E>> {

    companion object {
        /**
         * Built once and shared by every instance, and used only by enqueue to read an error body
         * as a ServerError.
         */
        internal val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    override fun enqueue(callback: Callback<BaseResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {

            override fun onResponse(call: Call<S>, response: Response<S>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx response can still have a null body, for example a 204. That case
                    // becomes a GenericError with no message, not a Success.
                    if (body != null) {
                        callback.onResponse(
                            this@DeviceBindingResultCall,
                            Response.success(BaseResult.Success(body)),
                        )
                    } else {
                        callback.onResponse(
                            this@DeviceBindingResultCall,
                            Response.success(BaseResult.GenericError()),
                        )
                    }
                } else {
                    // Starts from the status line and lets error-body fields override it: a 404
                    // whose body holds status 409 and message "x" yields NetworkError(409, "x"). A
                    // missing body, null JSON or null fields keep 404 and the reason phrase.
                    var errorCode = response.code()
                    var errorMessage = response.message()
                    try {
                        val jsonAdapter = moshi.adapter(ServerError::class.java)
                        val serverError = response.errorBody()?.string()?.let { jsonAdapter.fromJson(it) }
                        serverError?.status?.let { errorCode = it }
                        serverError?.message?.let { errorMessage = it }
                        callback.onResponse(
                            this@DeviceBindingResultCall,
                            Response.success(
                                BaseResult.NetworkError(
                                    status = errorCode,
                                    message = errorMessage,
                                ),
                            ),
                        )
                    } catch (ex: Exception) {
                        // An error body that cannot be read or parsed as ServerError discards both
                        // status and message and reports a GenericError instead.
                        callback.onResponse(
                            this@DeviceBindingResultCall,
                            Response.success(BaseResult.GenericError()),
                        )
                    }
                }
            }

            // Transport and conversion failures also go through onResponse and keep only the
            // throwable's message; this wrapper never calls the caller's onFailure.
            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(
                    this@DeviceBindingResultCall,
                    Response.success(BaseResult.GenericError(t.message)),
                )
            }
        })
    }

    override fun clone(): Call<BaseResult<S, E>> = DeviceBindingResultCall(delegate.clone())
    /**
     * Unlike enqueue, this path does not parse the error body, so NetworkError carries the raw
     * HTTP code and reason phrase.
     */
    override fun execute(): Response<BaseResult<S, E>> {
        return try {
            val response = delegate.execute()

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Response.success(BaseResult.Success(body))
                } else {
                    Response.success(BaseResult.GenericError())
                }
            } else {
                Response.success(
                    BaseResult.NetworkError(
                        status = response.code(),
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Response.success(BaseResult.GenericError(exception.message))
        }
    }

    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
