/*
 * Looks up the certificate chain stored for a device key in the system key store, using the key
 * id's standard Base64 text as the alias. It keeps only the X509Certificate entries, in the key
 * store's order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import java.security.cert.X509Certificate
import org.koin.core.annotation.Factory

/**
 * Reads the attestation certificate chain of a device key from the key store, leaf first.
 */
@Factory
internal class SafetixDeviceCertificateChainGenerator(
    private val safetixSystemKeyStoreProvider: SafetixSystemKeyStoreProvider
) {
    operator fun invoke(deviceKeyId: ByteArray): BaseResult<List<X509Certificate>, DeviceBindingError> {
        return try {
            // load(null) must run before any lookup on this key store. The alias is standard
            // Base64 with no wrapping, not the base64url form used elsewhere.
            val chain = safetixSystemKeyStoreProvider.getKeyStore()
                .apply { load(null) }
                .getCertificateChain(deviceKeyId.toBase64())
                ?.filterIsInstance<X509Certificate>()
            // An unknown alias (null) and a chain with no X.509 entries both become GenericError.
            if (chain.isNullOrEmpty()) {
                BaseResult.GenericError("No certificate chain for the device key")
            } else {
                chain.toSuccessResult()
            }
        } catch (e: Exception) {
            // Key store failures, such as a failed load, are returned as GenericError instead of
            // being thrown.
            e.toGenericError()
        }
    }
}
