/*
 * Runs the device binding flow as one fixed chain of steps. It deletes any existing device key,
 * starts a binding to obtain a challenge and algorithm id, creates a device key from them,
 * completes the binding, attests the key and finally signs the attested key. Each step returns a
 * BaseResult. The first failing step from start onward ends the chain, and its error is returned
 * unchanged. A failed delete is only logged. The class holds no state of its own, so each call
 * runs the whole sequence from scratch.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog

import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation makes every injection get a new instance with its six step
 * dependencies wired in.
 */
@Factory
internal class BindDeviceUseCase(
    private val startDeviceBindingUseCase: StartDeviceBindingUseCase,
    private val deviceBindingRepository: SafetixDeviceBindingRepository,
    private val completeDeviceBindingUseCase: CompleteDeviceBindingUseCase,
    private val signDeviceUseCase: SignDeviceUseCase,
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase,
    private val deleteExistingDeviceKeyUseCase: DeleteExistingDeviceKeyUseCase
) {

    /**
     * Returns the SignedDeviceKey on full success, otherwise the error of the first step that
     * failed. authToken goes to start, complete and attest. appId, appName, apiKey and source go
     * only to start and complete. eventId is used only for key creation and attestation. For
     * example, if start succeeds but createDeviceKey returns NetworkError, completion, attestation
     * and signing never run, and the caller receives that NetworkError.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        eventId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // Delete existing device key before starting a new binding process
        val deleteResult = deleteExistingDeviceKeyUseCase()
        // This outcome only decides which log line is written. Binding continues the same way
        // whether the delete succeeded or failed.
        when (deleteResult) {
            is BaseResult.Success<*> -> {
                TMLog.d(TAG, "Successfully delete existing device key")
            }

            is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> {
                TMLog.e(TAG, "Failed to delete existing device key: $deleteResult")
            }
        }
        // The server's reply to this call carries the challenge and algorithm id that the key
        // creation below depends on.
        val startDeviceBindingResult =
            startDeviceBindingUseCase(
                authToken,
                appId,
                appName,
                apiKey,
                source
            )
        // Any non-success here is returned at once, so no key is created for a binding that never
        // started.
        when (startDeviceBindingResult) {
            is BaseResult.Success<StartDeviceBindingInfo> -> {
                TMLog.d(TAG, "Successfully started device binding")
                // The challenge and algorithmId are passed straight to createDeviceKey together
                // with the caller's eventId.
                val challenge = startDeviceBindingResult.value.challenge
                val algorithmId = startDeviceBindingResult.value.algorithmId
                val createDeviceKeyResult =
                    deviceBindingRepository.createDeviceKey(challenge, algorithmId, eventId)
                // The logging pass is kept apart from the branching pass below. Both when blocks
                // must stay exhaustive over the same four result kinds.
                when (createDeviceKeyResult) {
                    is BaseResult.Success<AttestedDeviceKey> -> {
                        TMLog.d(TAG, "Successfully created device key")
                    }

                    is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> {
                        TMLog.e(TAG, "Failed to create device key: $createDeviceKeyResult")
                    }
                }

                // Only a created key lets the flow go on. The three error kinds are returned as
                // they are.
                when (createDeviceKeyResult) {
                    is BaseResult.Success<AttestedDeviceKey> -> {
                        val deviceKey = createDeviceKeyResult.value
                        // Completion sends the freshly created AttestedDeviceKey to the server
                        // along with the same credentials used to start.
                        val completeDeviceBindingResult =
                            completeDeviceBindingUseCase(
                                authToken,
                                deviceKey,
                                appId,
                                appName,
                                apiKey,
                                source
                            )
                        when (completeDeviceBindingResult) {
                            is BaseResult.Success<Unit> -> {
                                TMLog.d(TAG, "Successfully completed device binding")
                            }

                            is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> {
                                TMLog.e(
                                    TAG,
                                    "Failed to complete device binding: $completeDeviceBindingResult"
                                )
                            }
                        }

                        // Completion carries no value (Unit). Its success is just the gate for
                        // attestation, and its errors are returned from the branches below.
                        when (completeDeviceBindingResult) {
                            is BaseResult.Success<Unit> -> {
                                // Attestation uses only the raw key field of the created device
                                // key. Its result is a new AttestedDeviceKey, and that value, not
                                // deviceKey, is what gets signed.
                                val attestDeviceKeyResult = attestDeviceKeyUseCase(
                                    deviceKey.key,
                                    eventId,
                                    authToken
                                )
                                when (attestDeviceKeyResult) {
                                    is BaseResult.Success<AttestedDeviceKey> -> {
                                        TMLog.d(TAG, "Successfully attested device key")
                                    }

                                    is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> {
                                        TMLog.e(
                                            TAG,
                                            "Failed to attest device key: $attestDeviceKeyResult"
                                        )
                                    }
                                }

                                // This when is the method's return value on the attestation path,
                                // so each branch must yield a BaseResult compatible with the
                                // declared return type.
                                return when (attestDeviceKeyResult) {
                                    is BaseResult.Success<AttestedDeviceKey> -> {
                                        val signResult =
                                            signDeviceUseCase(attestDeviceKeyResult.value)
                                        // Every branch hands back signResult unchanged. The
                                        // branches differ only in which log call runs.
                                        when (signResult) {
                                            is BaseResult.Success<SignedDeviceKey> -> {
                                                TMLog.d(TAG, "Successfully signed device")
                                                signResult
                                            }

                                            is BaseResult.SpecificError -> {
                                                TMLog.e(TAG, "Failed to sign device: $signResult")
                                                signResult
                                            }

                                            is BaseResult.GenericError -> {
                                                TMLog.e(TAG, "Failed to sign device: $signResult")
                                                signResult
                                            }

                                            is BaseResult.NetworkError -> {
                                                TMLog.e(TAG, "Failed to sign device: $signResult")
                                                signResult
                                            }
                                        }
                                    }

                                    is BaseResult.SpecificError -> {
                                        // Attestation errors were already logged above, so they
                                        // are returned here without a second log line.
                                        attestDeviceKeyResult
                                    }

                                    is BaseResult.GenericError -> {
                                        attestDeviceKeyResult
                                    }

                                    is BaseResult.NetworkError -> {
                                        attestDeviceKeyResult
                                    }
                                }
                            }

                            is BaseResult.SpecificError -> {
                                // Completion errors are returned before any attestation or signing
                                // is attempted.
                                return completeDeviceBindingResult
                            }

                            is BaseResult.GenericError -> {
                                return completeDeviceBindingResult
                            }

                            is BaseResult.NetworkError -> {
                                return completeDeviceBindingResult
                            }
                        }
                    }

                    is BaseResult.SpecificError -> {
                        // Key creation errors skip completion entirely, so the server never
                        // receives a key for this binding.
                        return createDeviceKeyResult
                    }

                    is BaseResult.GenericError -> {
                        return createDeviceKeyResult
                    }

                    is BaseResult.NetworkError -> {
                        return createDeviceKeyResult
                    }
                }
            }

            is BaseResult.SpecificError -> {
                // Start errors are returned directly. Only the earlier delete step has run at this
                // point.
                return startDeviceBindingResult
            }

            is BaseResult.GenericError -> {
                return startDeviceBindingResult
            }

            is BaseResult.NetworkError -> {
                return startDeviceBindingResult
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every debug and error line in this use case.
         */
        private const val TAG = "BindDeviceUseCase"
    }
}
