/*
 * Supplies the headers and query parameters for ticketing calls. getTmxApiHeaders always sets the
 * API key and client SDK version, and adds the member email and the access token only when they
 * are present. getQueryMap flattens the order ids of qualifying events into one parameter for
 * getTickets.
 */
package com.dranotix.mobile.fansell.data.network

import android.content.Context
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent

object ApiHeaderHelper {

    const val KEY_X_TMX_EMAIL_HOST = "X-Tmx-Email-Host"

    suspend fun getTmxApiHeaders(context: Context): Map<String, String> {
        val headerMap: HashMap<String, String> = hashMapOf()
        headerMap["X-API-Key"] = ApigeeKeyHelper.getApigeeKey(context)
        headerMap["X-Tmx-Client-SDK"] = ApigeeKeyHelper.getClientSDKVersion(context)
        if (MemberPreference.getDecryptedMemberEmail(context) != null) {
            headerMap[KEY_X_TMX_EMAIL_HOST] = MemberPreference.getDecryptedMemberEmail(context)
        }
        val accessToken = TMAuthenticationManager.getInstance().fetchAccessToken()
        if (accessToken.isNotEmpty()) {
            headerMap["Access-Token-Host"] = accessToken
        }
        return headerMap
    }

    fun getQueryMap(events: Array<TmxEvent>): Map<String, String> {
        val queryMap = HashMap<String, String>()
        val orderIDs = StringBuilder()
        for (event in events) {
            // Events with no status or no order ids add nothing.
            if (event.event_status.isNullOrEmpty() || event.host_order_ids.isNullOrEmpty()) {
                continue
            }
            // Ids join into one comma-separated value across all events; e.g. events with [a, b]
            // and [c] give a,b,c.
            event.host_order_ids.forEach { orderID ->
                if (orderIDs.isEmpty()) {
                    orderIDs.append(orderID) //first one no need comma
                } else {
                    orderIDs.append(","+orderID)
                }
            }
        }
        queryMap.put("orderIds[]", orderIDs.toString())
        // These two carry the four-letter text null, not an absent value.
        queryMap.put("tapOrderIds[]", "null")
        queryMap.put("tapEventIds[]", "null")

        return queryMap
    }

    fun getSOTCCookie(): String {
        return ""
    }

}
