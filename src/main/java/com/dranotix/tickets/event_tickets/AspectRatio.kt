/*
 * Holds a positive width and height parsed from a string of two integers joined by an underscore,
 * and exposes their ratio and orientation.
 */
package com.dranotix.tickets.event_tickets

data class AspectRatio(
    val raw: String,
    val width: Int,
    val height: Int,
) {
    val ratio: Double get() = width.toDouble() / height

    val isPortrait: Boolean get() = width < height

    companion object {
        /**
         * Returns null for null or blank input, for anything that does not split into exactly two
         * parts, or for a part that is not a positive integer; "4_3" gives ratio of about 1.33,
         * while "4_3_1" and "0_3" give null.
         */
        fun parseOrNull(raw: String?): AspectRatio? =
            when {
                raw.isNullOrBlank() -> null
                else -> raw.split('_').run {
                    val width = getOrNull(0)?.toIntOrNull()?.takeIf { it > 0 }
                    val height = getOrNull(1)?.toIntOrNull()?.takeIf { it > 0 }
                    when {
                        // Width and height must be both presented.
                        size != 2 || width == null || height == null -> null
                        else -> AspectRatio(raw = raw, width = width, height = height)
                    }
                }
            }
    }
}
