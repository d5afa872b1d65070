/*
 * Lets Retrofit service methods declared as Call<BaseResult<S, E>> return a
 * DeviceBindingResultCall. For any other return type it returns null, so Retrofit tries its other
 * factories.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class DeviceBindingResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null

        val resultWrapReturn = getParameterUpperBound(0, returnType)
        if (resultWrapReturn !is ParameterizedType) return null
        if (resultWrapReturn.rawType != BaseResult::class.java) return null

        return object : CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>> {
            override fun adapt(call: Call<Any>): Call<BaseResult<Any, DeviceBindingError>> =
                DeviceBindingResultCall(call)

            /**
             * The first BaseResult argument is the type the converter decodes the body into; for
             * Call<BaseResult<Foo, DeviceBindingError>> that is Foo. The error argument is never
             * read.
             */
            override fun responseType(): Type = getParameterUpperBound(
                0,
                resultWrapReturn
            )
        }
    }
}
