/*
 * Provides extension checks on DiscoveryEvent flags that decide which date text is shown. Nullable
 * flags count only when exactly true, and timed entry accepts two spellings of hostEventType.
 */
@file:JvmName("DiscoveryEventDateUtilKt")

package com.dranotix.android.shared

import com.dranotix.discoveryapi.models.DiscoveryEvent

val DiscoveryEvent.isStartDateMissing: Boolean
    get() = dateTBA == true || dateTBD == true

fun DiscoveryEvent.hasMultipleDatesAndTimes(): Boolean =
    spanMultipleDays == true && seriesMaster != true

val DiscoveryEvent.isTimedEntry: Boolean
    get() = hostEventType != null
            && (hostEventType == "TIMED_ENTRY" || hostEventType == "TIMEDENTRY")
