/*
 * Declares what this module needs from its host SDK: member setup, the current user, a shared
 * Retrofit instance, date formatting, a learn-more URL and event-ticket navigation.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import retrofit2.Retrofit

interface PSDKBridge {

    fun initialize(memberInfo: TMMemberInfo)

    val currentUser: CurrentUser

    val retrofit: Retrofit

    fun formatDateTimeToGivenPattern(pattern: String, dateTime: String): String

    val assignFlowLearnMoreURL : String

    fun openTicketsScreenByEvent(eventId: String)
}
