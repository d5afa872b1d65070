/*
 * Converts device-key records between domain and database types and keeps the stored key record in
 * step with the server's key list and with the private keys held on this device. Reads and writes
 * go through the key local data source, which holds one of three states: null,
 * EmptyAfterRecoveryAttempt, or an existing key. Recovery builds request headers, fetches the
 * server's keys, picks the first one whose private key still exists locally, and stores either
 * that key or the empty marker. Deletion removes the private key before the stored record. Error
 * results read from the data sources are returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.annotation.Factory
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance on each lookup, so the class keeps no state of its own and all
 * persistence lives in the three injected data sources.
 */
@Factory
internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
) : SafetixDeviceKeyRepository {

    override suspend fun getStoredDeviceKeyData(): BaseResult<
        StoredDeviceKeyData?,
        DeviceBindingError
    > {
        // A stored null stays null here. It is separate from EmptyAfterRecoveryAttempt, which
        // recoverValidDeviceKey writes when it finds no usable key.
        return when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> {
                BaseResult.Success(
                    when (val value = result.value) {
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                        is DbStoredDeviceKeyData.Exists -> {
                            StoredDeviceKeyData.Exists(value.dbDeviceKey.toDeviceKey())
                        }
                        null -> null
                    }
                )
            }
            is BaseResult.SpecificError -> {
                // The error branches return the read result as it is. The when has no else branch,
                // so each BaseResult case must stay listed.
                result
            }
            is BaseResult.GenericError -> {
                result
            }
            is BaseResult.NetworkError -> {
                result
            }
        }
    }

    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        // Overwrites the stored record. Nothing from the local data source is returned to the
        // caller.
        deviceKeyLocalDataSource.storeDeviceKeyData(
            when (data) {
                StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                }
                is StoredDeviceKeyData.Exists -> {
                    DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(data.key))
                }
            }
        )
    }

    override suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Headers come from a HeadersBuilder resolved from the SDK's Koin context with appId,
        // apiKey and appName as parameters. The source name, an empty string and the source paired
        // with authToken are passed to build.
        val headers: Map<String, String?> =
            AuthSdkKoinContext.koin.get<HeadersBuilder> {
                parametersOf(appId, apiKey, appName)
            }.build(
                source.name,
                "",
                psid = source to authToken
            )

        // The network call comes before any write, so a failed request returns its error and
        // leaves the stored record as it was.
        return when (val result = deviceBindingRemoteDataSource.getDeviceKeys(headers)) {
            is BaseResult.Success -> {
                // First server-side key whose private key is still present on this device
                val keyResponse = result.value.keys.firstNotNullOfOrNull {
                    // Server ids are base64url text. An id that fails to decode is skipped rather
                    // than ending the scan. With keys [A, B], where A's private key is gone and
                    // B's still exists, B is chosen.
                    val deviceKeyId = it.deviceKeyId.fromBase64Url()
                    if (deviceKeyId != null && deviceBindingLocalDataSource
                            .doesPrivateKeyExist(
                                deviceKeyId
                            )
                    ) {
                        return@firstNotNullOfOrNull it
                    } else {
                        return@firstNotNullOfOrNull null
                    }
                }
                val validKey: DeviceKey? = if (keyResponse != null) {
                    keyResponse.run {
                        // When pubKeyCredParams is null, let yields null. validKey is then null
                        // and neither branch below writes to storage.
                        pubKeyCredParams?.let {
                            val keyId = deviceKeyId.fromBase64Url()
                            // An identifier that fromCoseAlgorithmIdentifier does not map gives
                            // null, which sends this key to the empty-marker branch.
                            val alg =
                                DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(
                                    pubKeyCredParams.alg
                                )
                            if (keyId != null && alg != null) {
                                val dbDeviceKey = DbDeviceKey(
                                    deviceKeyId = keyId,
                                    signatureAlgorithm = alg,
                                )
                                // Storing the recovered key lets later getStoredDeviceKeyData
                                // calls find it without another request.
                                deviceKeyLocalDataSource.storeDeviceKeyData(
                                    DbStoredDeviceKeyData.Exists(dbDeviceKey)
                                )
                                dbDeviceKey.toDeviceKey()
                            } else {
                                deviceKeyLocalDataSource.storeDeviceKeyData(
                                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                                )
                                null
                            }
                        }
                    }
                } else {
                    // No server key matched a private key on this device. The marker records that
                    // recovery ran and came up empty.
                    deviceKeyLocalDataSource.storeDeviceKeyData(
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    )
                    null
                }
                // Finding no key still counts as Success, so callers tell "no key" apart from a
                // failed request by the result type.
                validKey.toSuccessResult()
            }
            is BaseResult.SpecificError -> {
                result
            }
            is BaseResult.GenericError -> {
                result
            }
            is BaseResult.NetworkError -> {
                result
            }
        }
    }

    override suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        return when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> {
                // With no record or only the empty marker, there is no private key to remove, and
                // the method reports success without touching anything.
                val dbDeviceKey = when (val value = result.value) {
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt, null -> {
                        return Unit.toSuccessResult()
                    }
                    is DbStoredDeviceKeyData.Exists -> value.dbDeviceKey
                }
                // The private key is deleted first. If that fails, the stored record remains, so a
                // later call can still find the same key id.
                when (val deviceKeyPrivateKeyDeletionResult =
                    deviceBindingLocalDataSource.deleteDeviceKey(
                        dbDeviceKey.deviceKeyId
                    )) {
                    is BaseResult.Success -> {
                        // Only after the private key is gone is the stored record deleted. That
                        // deletion's result becomes the method's result.
                        return deviceKeyLocalDataSource.deleteDeviceKeyData()
                    }
                    is BaseResult.SpecificError -> {
                        return deviceKeyPrivateKeyDeletionResult
                    }
                    is BaseResult.GenericError -> {
                        return deviceKeyPrivateKeyDeletionResult
                    }
                    is BaseResult.NetworkError -> {
                        return deviceKeyPrivateKeyDeletionResult
                    }
                }
            }
            is BaseResult.SpecificError -> {
                // A failed read returns before any deletion is attempted.
                return result
            }
            is BaseResult.GenericError -> {
                return result
            }
            is BaseResult.NetworkError -> {
                return result
            }
        }
    }
}
