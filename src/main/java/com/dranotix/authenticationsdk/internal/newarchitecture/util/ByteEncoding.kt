package com.dranotix.authenticationsdk.internal.newarchitecture.util

import android.util.Base64
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/** Standard Base64 without line breaks (the key store alias of a device key id). */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/** URL-safe Base64 without padding or line breaks. */
fun ByteArray.toBase64Url(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/** Same as [ByteArray.toBase64Url], as a plain function. */
@JvmName("encodeBase64Url")
fun toBase64Url(bytes: ByteArray): String = bytes.toBase64Url()

/** Decodes URL-safe Base64 (padded or not); null when the text is not valid Base64. */
fun String.fromBase64Url(): ByteArray? =
    try {
        Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } catch (e: IllegalArgumentException) {
        null
    }

/** The UUID's 16 bytes, most significant half first. */
fun UUID.fromUUID(): ByteArray =
    ByteBuffer.allocate(16)
        .putLong(mostSignificantBits)
        .putLong(leastSignificantBits)
        .array()

fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)
