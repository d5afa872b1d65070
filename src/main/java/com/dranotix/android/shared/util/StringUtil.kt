/*
 * Extensions that accept a string only when a pattern matches it whole, or replace null or empty
 * text with a default.
 */
package com.dranotix.android.shared.util

import java.util.regex.Pattern

fun String.sanitizeSegment(pattern: Pattern): String? {
    val matcher = pattern.matcher(this)
    return if (matcher.matches()) {
        matcher.group()
    } else {
        null
    }
}

fun <R : CharSequence> R?.ifNullOrEmpty(defaultValue: () -> R): R {
    return if (this == null || isEmpty())
        defaultValue()
    else
        this
}
