package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

/**
 * The elliptic-curve signature algorithms a device key may use, by COSE algorithm identifier, with
 * their JCA signature name, key algorithm, curve and digest.
 */
enum class DbSignatureAlgorithm(
    val coseIdentifier: Int,
    val algorithmName: String,
    val encryptionAlgorithm: String,
    val curve: String,
    val digestAlgorithm: String
) {
    ES256(-7, "SHA256withECDSA", "EC", "secp256r1", "SHA-256"),
    ES384(-35, "SHA384withECDSA", "EC", "secp384r1", "SHA-384"),
    ES512(-36, "SHA512withECDSA", "EC", "secp521r1", "SHA-512");

    /** The COSE name, e.g. "ES256". */
    fun toName(): String = name

    companion object {
        fun fromCoseAlgorithmIdentifier(identifier: Int): DbSignatureAlgorithm? =
            values().firstOrNull { it.coseIdentifier == identifier }

        fun fromName(name: String): DbSignatureAlgorithm? = values().firstOrNull { it.name == name }
    }
}
