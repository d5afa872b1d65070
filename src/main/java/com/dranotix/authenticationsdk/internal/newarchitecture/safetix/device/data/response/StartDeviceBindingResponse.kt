package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The binding start answer: WebAuthn-like creation options.
 */
@JsonClass(generateAdapter = true)
data class StartDeviceBindingResponse(
    @Json(name = "options")
    val options: Options
) {
    @JsonClass(generateAdapter = true)
    data class Options(
        /** The challenge, base64url. */
        @Json(name = "challenge")
        val challenge: String,
        @Json(name = "attestationFormats")
        val attestationFormats: List<AttestationFormat>,
        @Json(name = "pubKeyCredParams")
        val pubKeyCredParams: List<PublicKeyCredentialParameters>
    )
}

/** A key type and COSE algorithm identifier that the server accepts. */
data class PublicKeyCredentialParameters(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "alg")
    val alg: Int
)

/** The attestation statement formats that the server accepts. */
enum class AttestationFormat {
    @Json(name = "packed") PACKED,
    @Json(name = "tpm") TPM,
    @Json(name = "android-key") ANDROID_KEY,
    @Json(name = "android-safetynet") ANDROID_SAFETYNET,
    @Json(name = "fido-u2f") FIDO_U2F,
    @Json(name = "apple") APPLE,
    @Json(name = "none") NONE
}
