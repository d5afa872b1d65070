/*
 * Lists the date layouts that SubtitleDate uses to choose its formatting pattern.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

internal enum class DateType { START_DATE_WITH_TBA, TIMED_ENTRY, DEFAULT_DATE, MULTI_DAY }
