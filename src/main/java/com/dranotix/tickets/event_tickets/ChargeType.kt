package com.dranotix.tickets.event_tickets

/**
 * The actual charge type of this line of the breakdown. Represents the originator of this charge.
 */
internal enum class ChargeType {
    FACE_VALUE,
    FEE,
    TAX,
    INSURANCE,
    DISCOUNT,
    DELIVERY,
    EXTERNAL_BOOKING;

    companion object {
        /**
         * Parses the wire string (e.g. "FACE_VALUE") into a [ChargeType], ignoring case.
         * Returns null for any blank, missing, or unrecognized value, which the caller
         * should treat as the unknown charge type and apply a default display.
         */
        fun fromWireType(rawType: String?): ChargeType? {
            // Blank input returns null before any entry is compared.
            val nonBlankType = rawType?.takeIf { it.isNotBlank() } ?: return null
            // Matching uses the enum constant names, so renaming a constant changes which wire
            // strings parse. Both "fee" and "FEE" map to FEE.
            return entries.firstOrNull { it.name.equals(nonBlankType, ignoreCase = true) }
        }
    }
}
