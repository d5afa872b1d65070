/*
 * Web carries an intent to launch; Native carries nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Intent

sealed interface ListingFlowType {

    data class Web(val intent: Intent) : ListingFlowType

    data object Native : ListingFlowType

}
