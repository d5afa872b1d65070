/*
 * Supplies the device-binding network stack: a singleton Retrofit builder set up with Moshi, a
 * base URL chosen by configuration and the BaseResult call adapter, plus the remote data source
 * built from that builder.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.network.AuthNetworkConfig
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import org.koin.core.annotation.Module
import org.koin.core.annotation.Provided
import org.koin.core.annotation.Single
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal class SafetixDeviceRemoteModule {

    @Single
    fun retrofitBuilder(@Provided config: AuthNetworkConfig): Retrofit.Builder {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // The base URL is derived from the injected configuration's environment and region.
        val baseUrl = UrlMapper().toUrl(config.environment, config.region)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
    }

    @Single
    fun safetixDeviceBindingRemoteDataSource(retrofitBuilder: Retrofit.Builder): SafetixDeviceBindingRemoteDataSource {
        // The builder is a shared singleton, so anything added to it reaches every Retrofit built
        // from it. The resulting DeviceBindingService proxy is the data source.
        val retrofit = retrofitBuilder.build()
        return retrofit.create(DeviceBindingService::class.java)
    }
}
