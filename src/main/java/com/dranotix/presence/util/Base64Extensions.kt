package com.dranotix.presence.util

import android.util.Base64

/**
 * Decodes standard Base64 text. Text that is not Base64 gives null.
 */
fun String.fromBase64(): ByteArray? = try {
    Base64.decode(this, Base64.DEFAULT)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Decodes URL-safe Base64 text ('-' and '_' in place of '+' and '/'). Text that is not Base64 gives
 * null.
 */
fun String.fromBase64Url(): ByteArray? = try {
    Base64.decode(this, Base64.URL_SAFE)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Encodes bytes as standard Base64 on one line.
 */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
