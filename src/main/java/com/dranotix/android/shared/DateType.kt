/*
 * Lists the date display cases that DiscoveryEventDateUtil chooses and passes to
 * EventDateFormatter.
 */
package com.dranotix.android.shared

enum class DateType {
    START_DATE_WITH_TBA,
    TIMED_ENTRY,
    DEFAULT_DATE,
    MULTI_DAY
}
