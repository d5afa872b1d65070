package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

/**
 * The stored device key record: a key, or the mark that a recovery found none.
 */
sealed class DbStoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()
}
