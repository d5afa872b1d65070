@file:JvmName("ModuleViewAnalyticsConstantsKt")

package com.dranotix.tickets.newarchitecture.orders.ui

import android.os.Bundle
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions

/**
 * Helper function for creating a bundle for module viewing analytics
 * @param orderData The event orders data
 * @param moduleId Optional module identifier
 * @return Bundle containing analytics data
 */
fun createModuleAnalyticsBundle(orderData: EventOrders, moduleId: String?): Bundle {
    return Bundle().apply {
        putParcelable(UserAnalyticsActions.ActionData.EVENT_ORDERS.actionDataName, orderData)
        // A null or empty ID leaves the MODULE_ID key out entirely, so readers never see a blank
        // value. The order data at line 25 is always present.
        if (!moduleId.isNullOrEmpty()) {
            putString(UserAnalyticsActions.ActionData.MODULE_ID.actionDataName, moduleId)
        }
    }
}
