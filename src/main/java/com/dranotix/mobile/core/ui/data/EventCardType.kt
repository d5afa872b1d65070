/*
 * Names which kind of event card is meant, with three fixed values.
 */
package com.dranotix.mobile.core.ui.data

enum class EventCardType {
    Similar,
    Category,
    Presale
}
