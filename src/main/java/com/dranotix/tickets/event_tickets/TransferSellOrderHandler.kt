/*
 * Declares three actions that each turn an event id and an encoded order id into an Intent, with
 * the base order URL supplied by the use case the caller passes in; order also takes a separate
 * URL that an implementation may use instead.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase

interface TransferSellOrderHandler {
    fun transfer(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent

    fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent

    fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        mfxUrl : String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent
}
