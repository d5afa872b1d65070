/*
 * Assembles RetMetadata for a given timestamp. It wraps the caller's device key material in a
 * DeviceKeyBinding and computes an event TOTP from the hex event key at that same timestamp. The
 * one timestamp value is stored both on the binding and on the metadata. DeviceKeyBindingData
 * holds byte arrays, so it overrides equality to compare their contents.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.totp.TOTP
import org.koin.core.annotation.Factory

@Factory
class CreateRetMetadataUseCase {

    operator fun invoke(
        timestamp: Int,
        eventKey: String,
        deviceKeyBindingData: DeviceKeyBindingData
    ): RetMetadata {
        val deviceKeyBinding = DeviceKeyBinding(
            timestamp = timestamp,
            devicePublicKey = deviceKeyBindingData.publicKey,
            devicePublicKeySignature = deviceKeyBindingData.publicKeySignature,
            deviceSignature = deviceKeyBindingData.assertion
        )

        // eventKey must be a hex string with two characters per byte, so "0a1b" yields two bytes.
        // Kotlin's hexToByteArray throws IllegalArgumentException on other input.
        val totpGenerator = TOTP(eventKey.hexToByteArray())
        val totp = totpGenerator.generate(timestamp, false).toInt()

        return RetMetadata(
            timestamp = timestamp,
            eventTOTP = totp,
            retFormat = RET_FORMAT,
            deviceKeyBinding = deviceKeyBinding
        )
    }

    /**
     * Array properties would make the generated equals and hashCode compare identity, which is why
     * the content-based overrides below exist.
     */
    data class DeviceKeyBindingData(
        val publicKey: ByteArray,
        val publicKeySignature: ByteArray,
        val assertion: ByteArray?,
        val format: Byte = ASSERTION_FORMAT
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeviceKeyBindingData

            if (!publicKey.contentEquals(other.publicKey)) return false
            if (!publicKeySignature.contentEquals(other.publicKeySignature)) return false
            // Two null assertions count as equal, but null against non-null does not.
            if (assertion != null) {
                if (other.assertion == null) return false
                if (!assertion.contentEquals(other.assertion)) return false
            } else if (other.assertion != null) return false
            return format == other.format
        }

        /**
         * Mixes the same fields as equals with the usual 31 multiplier, so equal instances hash
         * alike. A null assertion contributes 0.
         */
        override fun hashCode(): Int {
            var result = publicKey.contentHashCode()
            result = 31 * result + publicKeySignature.contentHashCode()
            result = 31 * result + (assertion?.contentHashCode() ?: 0)
            result = 31 * result + format
            return result
        }

        private companion object {
            const val ASSERTION_FORMAT: Byte = 1
        }
    }

    private companion object {
        private const val RET_FORMAT: Byte = 2
    }
}
