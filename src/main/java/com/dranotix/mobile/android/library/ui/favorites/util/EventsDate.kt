/*
 * Holds an event's start as a parsed date plus ready-to-show time, month, day-of-month and weekday
 * text.
 */
package com.dranotix.mobile.android.library.ui.favorites.util

import java.time.LocalDate

data class EventsDate(
    val parsedTime: String,
    val parsedDate: LocalDate,
    val month: String,
    val dayOfMonth: String,
    val dayOfWeek: String
)
