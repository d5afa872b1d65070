/*
 * Maps the domain DeviceKeyBinding onto its protobuf message, wrapping byte arrays as okio
 * ByteStrings and nesting the device signature inside an assertion.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.protobuf.PBAssertion
import com.dranotix.presence.protobuf.PBDeviceKeyBinding
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.koin.core.annotation.Factory

@Factory
class ConvertDeviceKeyBindingToProtobufUseCase {

    operator fun invoke(deviceKeyBinding: DeviceKeyBinding): PBDeviceKeyBinding {
        // The format byte becomes a one-byte string, and a null device signature becomes an empty
        // ByteString. authData and clientDataJsonHash are always empty here.
        val pbAssertion = PBAssertion(
            format = byteArrayOf(deviceKeyBinding.format).toByteString(),
            signature = (deviceKeyBinding.deviceSignature ?: byteArrayOf()).toByteString(),
            authData = ByteString.EMPTY,
            clientDataJsonHash = ByteString.EMPTY
        )

        return PBDeviceKeyBinding(
            timestamp = deviceKeyBinding.timestamp,
            devicePublicKey = deviceKeyBinding.devicePublicKey.toByteString(),
            devicePublicKeySignature = deviceKeyBinding.devicePublicKeySignature.toByteString(),
            assertion = pbAssertion
        )
    }
}
