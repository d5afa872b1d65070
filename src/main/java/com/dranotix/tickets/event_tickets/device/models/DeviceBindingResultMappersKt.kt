/*
 * Turns a signed device key from the authentication SDK into a Bound state, Base64Url-encoding the
 * key id, the whole signed key and its attestation token.
 */
package com.dranotix.tickets.event_tickets.device.models

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url

internal fun SignedDeviceKey.toBoundResult(): DeviceBindingState.Bound =
    DeviceBindingState.Bound(
        deviceKeyId = toBase64Url(key.key.deviceKeyId),
        deviceKeySignature = toBase64Url(toByteArray()),
        token = toBase64Url(key.attestation),
    )
