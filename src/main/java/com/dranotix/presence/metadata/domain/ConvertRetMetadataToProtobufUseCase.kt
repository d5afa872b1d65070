/*
 * Builds the top-level protobuf metadata from a RetMetadata and hands the device key binding to
 * its own converter.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBMetadata
import com.dranotix.presence.protobuf.PBTotp
import okio.ByteString.Companion.toByteString
import org.koin.core.annotation.Factory

@Factory
class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {
    operator fun invoke(metadata: RetMetadata): PBMetadata {
        // retFormat becomes a one-byte ByteString. PBTotp receives the TOTP and the timestamp
        // positionally, so their order must match its constructor.
        return PBMetadata(
            retFormat = byteArrayOf(metadata.retFormat).toByteString(),
            deviceKeyBinding = convertDeviceKeyBindingToProtobufUseCase(metadata.deviceKeyBinding),
            totp = PBTotp(metadata.eventTOTP, metadata.timestamp)
        )
    }
}
