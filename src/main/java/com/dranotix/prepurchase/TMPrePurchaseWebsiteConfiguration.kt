package com.dranotix.prepurchase

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the discovery page shows: the artist or venue (none for the discovery home), the market
 * site, the signed-in member, a deep link path or category, and the ids passed on to the site.
 * The entity travels as a raw value: each concrete entity (attraction, venue, event) is Parcelable.
 */
@Parcelize
data class TMPrePurchaseWebsiteConfiguration(
    val entity: @RawValue DiscoveryAbstractEntity? = null,
    val hostType: TMMarketDomain,
    val enableAnalytics: Boolean = false,
    val discreteID: String? = null,
    val showFirstCtaForEvent: Boolean = false,
    val info: MemberInfo? = null,
    val deepLinkPath: String? = null,
    val subChannelID: String? = null,
    val originID: String? = null,
    val originIDParameterName: String? = null,
    val categoryID: String? = null,
    val classificationID: String? = null,
    val isDebug: Boolean = false
) : Parcelable {

    /**
     * The same configuration under the names of the other launch path: marketDomain is the
     * hostType and updateAnalyticsOnReturnResume turns analytics on.
     */
    constructor(
        entity: DiscoveryAbstractEntity? = null,
        marketDomain: TMMarketDomain,
        updateAnalyticsOnReturnResume: Boolean = false,
        discreteId: String? = null,
        isDebug: Boolean = false,
        memberInfo: MemberInfo? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null
    ) : this(
        entity = entity,
        hostType = marketDomain,
        enableAnalytics = updateAnalyticsOnReturnResume,
        discreteID = discreteId,
        info = memberInfo,
        subChannelID = subChannelId,
        originID = originId,
        originIDParameterName = originIdParamName,
        isDebug = isDebug
    )
}
