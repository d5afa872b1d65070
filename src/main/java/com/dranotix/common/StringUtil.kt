package com.dranotix.common

import java.util.regex.Pattern

/** returns the segment if it fully matches [pattern], otherwise null */
fun String.sanitizeSegment(pattern: Pattern): String? = pattern.matcher(this).let { matcher ->
    if (matcher.matches())
        // The whole match, which equals the receiver here.
        matcher.group()
    else
        null
}

/**
 * defaultValue runs only for null or "".
 */
inline fun <R : CharSequence> R?.ifNullOrEmpty(defaultValue: () -> R): R = if (isNullOrEmpty()) defaultValue() else this
