/*
 * Holds string resource ids for an accessibility entry's title and description, plus an optional
 * icon.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import androidx.annotation.StringRes

data class AccessibilityInfo(
    val icon: Int? = null,
    @StringRes val title: Int,
    @StringRes val description: Int,
)
