/*
 * Models whether a transfer runs natively or through a prepared web Intent.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent

sealed interface TransferFlowType {
    data object Native: TransferFlowType
    data class Web(val intent: Intent): TransferFlowType
}
