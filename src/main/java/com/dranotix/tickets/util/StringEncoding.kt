package com.dranotix.tickets.util

import android.util.Base64

/** The UTF-8 bytes of the string in URL-safe Base64 without padding or line breaks (deeplinks). */
fun String.toBase64Encoded(): String =
    Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

@JvmName("toBase64EncodedOf")
fun toBase64Encoded(value: String): String = value.toBase64Encoded()
