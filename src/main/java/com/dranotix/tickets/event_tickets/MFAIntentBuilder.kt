/*
 * Builds a multi-factor authentication Intent for an activity and member through the SDK's
 * authentication object, after chained calls set the smart-queue flag and extra properties.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/** @suppress */
class MFAIntentBuilder(private val activity: Activity,
                       private val memberId: String) {

    /**
     * Stays false, and the properties stay empty, unless the setters are called before build.
     */
    private var smartQueue = false
    private var additionalProperties: Map<String, String> = emptyMap()

    internal fun smartQueue(smartQueue: Boolean): MFAIntentBuilder {
        this.smartQueue = smartQueue
        return this
    }
    /**
     * Replaces any earlier map; it does not merge with it.
     */
    internal fun additionalProperties(properties: Map<String, String>): MFAIntentBuilder {
        this.additionalProperties = properties
        return this
    }
    internal fun build(): Intent? {
        // Returns null when the SDK has no authentication object.
        return TicketsSDKSingleton.tmAuthentication?.getMFAIntent(activity, memberId, smartQueue, additionalProperties)
    }
}
