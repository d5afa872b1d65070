/*
 * Declares three suspend Retrofit calls: two POSTs with a request body, and one GET for the device
 * keys. Headers are passed per call as a map. Each result wraps either the payload or a
 * DeviceBindingError. @JvmSuppressWildcards keeps Kotlin from emitting wildcard types for the Map
 * parameters, which Retrofit's reflection rejects.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.DeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The device binding endpoints, relative to the environment's base URL. Retrofit implements this
 * interface (see DeviceBindingService); every call answers with a BaseResult.
 */
@JvmSuppressWildcards
interface SafetixDeviceBindingRemoteDataSource {
    @POST("safetix/device-binding/start")
    suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * On success there is no payload, only Unit.
     */
    @POST("safetix/device-binding/complete")
    suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * The value type admits null, but Retrofit rejects a header map entry whose value is null, so
     * every value passed must be set.
     */
    @GET("safetix/device-keys")
    suspend fun getDeviceKeys(
        @HeaderMap headers: Map<String, String?>
    ): BaseResult<DeviceKeysResponse, DeviceBindingError>
}
