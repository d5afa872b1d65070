/*
 * Manages device-binding keys in the platform key store and returns every outcome as a BaseResult.
 * Creating a key generates a key pair and certificate chain for a new random id, then wraps a
 * signature over the integrity token as CMS signed data. Deleting, existence checks and signing
 * all look up the entry under the Base64 form of the same id bytes. That alias must match the one
 * the key pair generator registers, or later lookups find nothing. Each key-store access calls
 * load(null) on the instance from the provider before touching entries.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.BaseResult.GenericError
import com.dranotix.core.arch.domain.result.BaseResult.Success
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.UUID

import org.koin.core.annotation.Factory

@Factory
internal class SafetixDeviceBindingKeyStore(
    private val cmsSignedDataGenerator: CMSSignedDataGenerator,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceBindingLocalDataSource {

    /**
     * Returns the new DbDeviceKey together with the CMS-encoded signature of the integrity token's
     * bytes. Errors from building the chain or from signing are handed back unchanged, so the
     * caller sees their original error type.
     */
    override fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> {
        return try {
            // A fresh random id on every call means each call creates a new key-store entry rather
            // than replacing an existing one.
            val deviceKeyId = UUID.randomUUID().fromUUID()
            // Returns null instead of throwing when generation fails; the null is handled at the
            // private-key check below.
            val keyPair = keyPairGenerator(deviceKeyId, challenge, signatureAlgorithm)
            // Uses the same id as the key pair. Any non-success result skips signing and is
            // returned as it is.
            when (val certChain = certificateChainGenerator(deviceKeyId)) {
                is Success -> {
                    // A null key pair, or one without a private key, falls through to the elvis
                    // and yields an empty GenericError.
                    keyPair?.private?.let { privateKey ->
                        val automaticBindingResponse = cmsSignedDataGenerator.sign(
                            data = integrityToken.toByteArray(),
                            privateKey = privateKey,
                            signatureAlgorithm = signatureAlgorithm,
                            certificateChain = certChain.value
                        )
                        // The when is exhaustive over BaseResult: only Success is rebuilt into the
                        // pair, and the three error cases pass through untouched.
                        when (automaticBindingResponse) {
                            is Success ->
                                Pair(
                                    DbDeviceKey(
                                        deviceKeyId = deviceKeyId,
                                        signatureAlgorithm = signatureAlgorithm
                                    ),
                                    automaticBindingResponse.value
                                ).toSuccessResult()
                            is BaseResult.SpecificError -> automaticBindingResponse
                            is BaseResult.GenericError -> automaticBindingResponse
                            is BaseResult.NetworkError -> automaticBindingResponse
                        }
                    } ?: GenericError()
                }
                is BaseResult.SpecificError -> certChain
                is BaseResult.GenericError -> certChain
                is BaseResult.NetworkError -> certChain
            }
        } catch (e: Exception) {
            // Catches any exception from generation, chain building or CMS signing, so this method
            // never throws.
            e.toGenericError()
        }
    }

    override fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError> {
        return try {
            // The JCA KeyStore must be loaded before its entries can be read or removed;
            // load(null) loads it without an input stream or password.
            keyStoreProvider.getKeyStore().apply {
                load(null)
                deleteEntry(deviceKeyId.toBase64())
            }
            Unit.toSuccessResult()
        } catch (e: KeyStoreException) {
            // Only KeyStoreException is mapped to an error here; other exceptions propagate to the
            // caller.
            e.toGenericError()
        }
    }

    /**
     * True only when the lookup succeeded and found a private key. Any lookup error is reported as
     * "no key".
     */
    override fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean {
        val privateKey = getPrivateKey(deviceKeyId)
        return privateKey.isSuccess() && (privateKey as Success).value != null
    }

    /**
     * Signs with the stored private key, using the JCA algorithm named by the key's
     * DbSignatureAlgorithm. The result carries the signature bytes, the original data and the key.
     */
    override fun sign(
        key: DbDeviceKey,
        data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError> {
        return try {
            when (val privateKey = getPrivateKey(key.deviceKeyId)) {
                is Success -> privateKey.value?.let { privateKeyValue ->
                    val signatureObj = Signature.getInstance(key.signatureAlgorithm.algorithmName)
                    // JCA requires initSign, then update, then sign, in that order; calling sign
                    // before initSign throws SignatureException.
                    signatureObj.initSign(privateKeyValue)
                    signatureObj.update(data)
                    DbKeyStoreSignature(
                        signature = signatureObj.sign(),
                        data = data,
                        deviceKey = key
                    )
                }?.toSuccessResult() ?: GenericError()
                is BaseResult.SpecificError -> privateKey
                is BaseResult.GenericError -> privateKey
                is BaseResult.NetworkError -> privateKey
            }
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        }
    }

    /**
     * Returns Success(null) when no entry exists under the alias, because KeyStore.getEntry
     * returns null in that case. Callers must therefore check the value as well as the result
     * type.
     */
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceBindingError> {
        return try {
            keyStoreProvider.getKeyStore().apply {
                load(null)
            }.run {
                // No protection parameter is passed. An entry of a different kind makes the cast
                // throw ClassCastException, which is caught below.
                getEntry(deviceKeyId.toBase64(), null) as KeyStore.PrivateKeyEntry?
            }.run { this?.privateKey }.toSuccessResult()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            e.toGenericError()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: java.lang.ClassCastException) {
            e.toGenericError()
        }
    }
}
