package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource

/**
 * The Retrofit service of the device binding endpoints. Retrofit accepts no service interface that
 * extends another, so the service is the remote data source interface itself.
 */
internal typealias DeviceBindingService = SafetixDeviceBindingRemoteDataSource
