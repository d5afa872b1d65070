/*
 * Public, parcelable venue suppression rule built from the Apigee configuration response.
 * fromApigeeResponse copies each parsed rule and swaps a missing appName or appUrl for an empty
 * string and a missing venue ID list for an empty list.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class VenueSuppressionRule(
    val ruleIdentifier: String,
    val appName: String?,
    val appUrl: String?,
    val venueDiscoveryIds: List<String>?
): Parcelable {

    companion object {
        internal fun fromApigeeResponse(
            apigeeResponse: ApigeeService.ApigeeResponse
        ): List<VenueSuppressionRule>? {
            val venueSuppressionRules = apigeeResponse.venueSuppressionRules

            // A null rule list in the response gives null, not an empty list, while an empty list
            // maps to an empty list.
            return venueSuppressionRules?.map {
                VenueSuppressionRule(
                    ruleIdentifier = it.ruleIdentifier,
                    appName = it.appName ?: "",
                    appUrl = it.appUrl ?: "",
                    venueDiscoveryIds = it.venueDiscoveryIds?.discovery ?: listOf()
                )
            }
        }
    }
}
