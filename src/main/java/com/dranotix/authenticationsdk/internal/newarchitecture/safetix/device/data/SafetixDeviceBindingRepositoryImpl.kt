/*
 * Runs the device-binding steps by combining the remote binding endpoints, an attestation token
 * source, a local key creator and signer, and local key storage. startDeviceBinding yields the
 * challenge and algorithm id that createDeviceKey takes, and the AttestedDeviceKey that
 * createDeviceKey returns is what signDeviceKey and completeDeviceBinding consume. attestDeviceKey
 * builds a fresh attestation for an existing key instead of creating one. Each step returns a
 * BaseResult, and chained steps stop at the first error. The only state kept across calls is the
 * key record saved after a successful completion.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.then
import com.dranotix.core.arch.domain.result.toSuccessResult

import org.koin.core.annotation.Factory
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance on each request, and the class keeps no mutable fields of its own.
 */
@Factory
internal class SafetixDeviceBindingRepositoryImpl(
    private val bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource
) : SafetixDeviceBindingRepository {
    override suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {

        // The builder is fetched from the global Koin context on each call, so each call gets a
        // builder parametrised by its own app id, API key and app name.
        val headersBuilder = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }

        // The returned map must be mutable, because the app id header is added to it next.
        val headers =
            headersBuilder.build(
                source.name,
                "",
                psid = source to authToken
            )

        // Set after build, so it replaces any value the builder may already have put under this
        // key.
        headers["x-tmx-app-id"] = appId

        val result = bindingRemoteDataSource.startDeviceBinding(
            headers = headers,
            request = StartDeviceBindingRequest(appId = appId)
        )

        // Only a success is transformed; each error variant is returned as it is.
        return when (result) {
            is BaseResult.Success -> with(result.value) {
                // The challenge arrives base64url-encoded and is decoded to raw bytes; a string
                // that fails to decode gives null.
                val challenge = options.challenge.fromBase64Url()
                // Only the first offered credential parameter is used; an empty list gives null.
                val alg = options.pubKeyCredParams.firstOrNull()?.alg

                if (challenge != null && alg != null) {
                    StartDeviceBindingInfo(
                        challenge = challenge,
                        algorithmId = alg
                    ).toSuccessResult()
                } else {
                    // A missing challenge or algorithm turns an HTTP success into a GenericError
                    // with no message.
                    BaseResult.GenericError()
                }
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    /**
     * Uses the same header construction as startDeviceBinding, including the app id header.
     */
    override suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> {

        val headersBuilder = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }

        val headers =
            headersBuilder.build(
                source.name,
                "",
                psid = source to authToken
            )

        headers["x-tmx-app-id"] = appId

        // The key id and attestation bytes are sent base64url-encoded. The key is stored locally
        // only when the server call succeeds, and the server result is returned unchanged either
        // way.
        return bindingRemoteDataSource.completeDeviceBinding(
            headers = headers,
            request = CompleteDeviceBindingRequest(
                attestedKey.key.deviceKeyId.toBase64Url(),
                attestedKey.attestation.toBase64Url()
            )
        ).also { result ->
            if (result.isSuccess()) {
                // Wrapping the key in Exists records that a bound key is present on the device.
                deviceKeyLocalDataSource.storeDeviceKeyData(
                    DbStoredDeviceKeyData.Exists(
                        dbDeviceKey = DbDeviceKey.fromDeviceKey(attestedKey.key)
                    )
                )
            }
        }
    }

    override suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {

        // An algorithm id with no matching DbSignatureAlgorithm becomes an error, so no token is
        // requested and no key is created.
        val signatureAlgorithm =
            DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(algorithmId)?.toSuccessResult()
                ?: BaseResult.GenericError("invalid cose algorithm id")

        // The integrity token is requested over the base64url form of the raw challenge. A null
        // token returns early from the inner then with a GenericError, so the local key is created
        // only when a token exists.
        return signatureAlgorithm.then { algorithm ->
            attestationRemoteDataSource.getToken(challenge.toBase64Url()).then { token ->
                bindingLocalDataSource.createDeviceKey(
                    challenge = challenge,
                    signatureAlgorithm = algorithm,
                    integrityToken = token ?: return@then BaseResult.GenericError("no integrity token")
                )
            }
        }.then { attestedDeviceKey ->
            val deviceKey =
                DeviceKey(
                    deviceKeyId = attestedDeviceKey.first.deviceKeyId,
                    signatureAlgorithm = attestedDeviceKey.first.signatureAlgorithm.toName()
                )
            // The local data source returns a pair: the created key data first and its attestation
            // bytes second.
            val keyAttestation = attestedDeviceKey.second
            BaseResult.Success(
                AttestedDeviceKey(
                    key = deviceKey,
                    attestation = keyAttestation
                )
            )
        }
    }

    /**
     * Not suspending. The domain key is converted back to its database form so the local data
     * source can sign the attestation bytes with it.
     */
    override fun signDeviceKey(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> {
        return bindingLocalDataSource.sign(
            DbDeviceKey.fromDeviceKey(attestedKey.key),
            attestedKey.attestation
        ).then {
            // The signature, signed data and format come from the signer, and the original
            // attested key is kept alongside them.
            BaseResult.Success(
                SignedDeviceKey(
                    signature = it.signature,
                    signedData = it.signedData,
                    key = attestedKey,
                    format = it.format
                )
            )
        }
    }

    override suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // The attestation challenge is the SHA-256 of the event id followed by the access token
        val hashedChallenge = sha256((eventId + accessToken).toByteArray())

        // A null token becomes a GenericError. Otherwise the token string is turned into bytes
        // with Kotlin's default UTF-8 encoding and used as the attestation for the unchanged key.
        return attestationRemoteDataSource.getToken(hashedChallenge.toBase64Url()).then {
            BaseResult.Success(
                AttestedDeviceKey(
                    key = key,
                    attestation = (it ?: return@then BaseResult.GenericError("no integrity token")).toByteArray()
                )
            )
        }
    }
}
