package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * What is stored about the device key: a key, or the mark that a recovery found none.
 */
sealed class StoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : StoredDeviceKeyData()
    data class Exists(val key: DeviceKey) : StoredDeviceKeyData()
}
