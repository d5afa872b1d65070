/*
 * Creates an elliptic-curve signing key pair inside the platform key store that the provider
 * names, under the Base64 form of the device key id as alias. The challenge is embedded for key
 * attestation. The key algorithm, curve and digest all come from the given DbSignatureAlgorithm.
 * Returns null instead of throwing when generation fails.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

import org.koin.core.annotation.Factory

@Factory
internal class SafetixDeviceKeyPairGenerator(private val keyStoreProvider: SafetixSystemKeyStoreProvider) {

    operator fun invoke(
        deviceKeyId: ByteArray,
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm
    ): KeyPair? {
        return try {
            KeyPairGenerator.getInstance(
                signatureAlgorithm.encryptionAlgorithm,
                keyStoreProvider.getKeyStoreName()
            ).apply {
                // The key is restricted to signing with the given digest and can be used without
                // user authentication. The attestation challenge is included in the key's
                // attestation certificate.
                initialize(
                    KeyGenParameterSpec.Builder(
                        deviceKeyId.toBase64(),
                        KeyProperties.PURPOSE_SIGN
                    )
                        .setAlgorithmParameterSpec(ECGenParameterSpec(signatureAlgorithm.curve))
                        .setUserAuthenticationRequired(false)
                        .setAttestationChallenge(challenge)
                        .setDigests(signatureAlgorithm.digestAlgorithm)
                        .build()
                )
            }.generateKeyPair()
        } catch (e: Exception) {
            // Every failure, from an unknown algorithm or provider to an invalid curve or spec,
            // collapses to null, so callers cannot tell the causes apart.
            null
        }
    }
}
