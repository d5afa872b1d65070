/*
 * Builds and shows the pre-purchase deep-link screen inside a coroutine tied to the activity's
 * lifecycle. It reads the stored member and an access token, combines them with the deep-link
 * parameters into a website configuration, and turns that into an argument bundle. It then stores
 * new navigation, share, analytics and country-picker listeners on the manager and builds a
 * fragment factory from them. The deep-link fragment and that factory are passed to the caller's
 * showFragmentInfo callback. Moving on to checkout goes back through showPurchase, and location
 * and market changes are broadcast over EventBus.
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.mobile.android.library.retail.events.RefreshRetail
import com.dranotix.mobile.android.library.retail.events.UpdateLocation
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseCountryPickerMarket
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseFavoritesListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseNavigationListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseUserAnalyticsListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseWebAnalyticsListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrepurchaseShareListener
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

fun TMRetailManager.showPrePurchaseDeeplink(
    entity: DiscoveryAbstractEntity?,
    activity: AppCompatActivity,
    discreteId: String?,
    deepLinkPath: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    categoryId: String?,
    classificationId: String?,
    closeScreen: () -> Unit,
    onBackPressed: () -> Unit,
    locationRequest: (LocationRequest) -> Unit,
    reloadScreen: () -> Unit,
    enableBadgeHandler: () -> Unit,
    classLoader: ClassLoader,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit
) {
    // The work runs in the activity's lifecycleScope, so it stops if the activity is destroyed
    // first, and showFragmentInfo is only reached from inside this coroutine.
    activity.lifecycleScope.launch {

        // The flag is true whenever an entity is supplied and false for a bare deep link with a
        // null entity.
        PrePurchaseSDK.setLaunchingNonDiscoveryHomeScreen(entity != null)
        val environment = TMEnvironment.Production
        val tmprePurchase = TMPrePurchase(
            environment,
            false,
            false,
            ContextCompat.getColor(activity, com.dranotix.prepurchase.R.color.global_black),
            null,
            ApigeeKeyHelper.getApigeeKey(activity),
        )

        // With no stored member, tmMemberInfo stays null and the configuration carries no member
        // info, but the access token is fetched in both cases.
        val member = MemberPreference.getMember(activity)
        val authToken = TMAuthenticationManager.getInstance().fetchAccessToken()

        var tmMemberInfo: MemberInfo? = null
        if (member != null) {
            // The country comes from the user's global country preference, not from the member
            // record.
            val memberCountryCode = UserPreference.getGlobalCountry(activity)
            tmMemberInfo = MemberInfo(
                member.email,
                member.firstName,
                member.lastName,
                member.tapId,
                member.hmacId,
                authToken,
                "android_id",
                memberCountryCode
            )
        }
        val tmprePurchaseConfiguration = TMPrePurchaseWebsiteConfiguration(
            entity,
            getCurrentMarketDomain(),
            enableAnalytics = true,
            discreteID = discreteId,
            showFirstCtaForEvent = true,
            info = tmMemberInfo,
            deepLinkPath = deepLinkPath,
            subChannelID = subChannelId,
            originID = originId,
            originIDParameterName = originIdParamName,
            categoryID = categoryId,
            classificationID = classificationId
        )
        // The authentication params take both the SDK instance and the website configuration, so
        // both must be built before this call.
        val tmAuthenticationParams = setupTMAuthenticationParams(tmprePurchase, tmprePurchaseConfiguration)
        // The bundle joins the configuration, the auth params and a country configuration built
        // from getCountryMap().
        val bundle = tmprePurchase.getPrePurchaseBundle(
            tmprePurchaseConfiguration, tmAuthenticationParams, TMPrePurchaseCountryConfiguration(getCountryMap(), true)
        )

        // The listener is kept on the manager so it outlives this call. Its checkout callback
        // reopens the purchase flow through showPurchase with isLaunchedByDeeplink set to true and
        // the same tracking ids received here.
        prePurchaseNavigationListener = PrePurchaseNavigationListener(
            activity,
            {
                showPurchase(activity, it, true, discreteId, subChannelId, originId, originIdParamName)
            },
            closeScreen,
            onBackPressed,
            locationRequest,
            reloadScreen,
            {
                // Location updates are posted as an UpdateLocation event for subscribers rather
                // than being handled here.
                EventBus.getDefault().post(UpdateLocation())
            }
        )

        prePurchaseShareListener = PrepurchaseShareListener(activity)

        prePurchaseAnalyticsListener = PrePurchaseWebAnalyticsListener(
            enableBadgeHandler
        )
        prePurchaseUserAnalyticsListener = PrePurchaseUserAnalyticsListener()
        // Choosing a country posts RefreshRetail so that subscribers reload for the new market.
        prePurchaseCountrySelectorListener = PrePurchaseCountryPickerMarket(activity)  {
            EventBus.getDefault().post(RefreshRetail())
        }
        // The favorites listener is created inline and, unlike the other listeners, is not stored
        // on the manager.
        val factory = TMPrePurchaseFragmentFactory(
            prePurchaseNavigationListener,
            prePurchaseShareListener,
            prePurchaseUserAnalyticsListener,
            prePurchaseAnalyticsListener,
            PrePurchaseFavoritesListener(activity, reloadScreen),
            prePurchaseCountrySelectorListener,
            null
        )
        // Creating the fragment through the factory lets it reach the listeners above, and the
        // bundle supplies its configuration.
        val deeplinkFrag = factory.instantiateDeeplink(classLoader).apply {
            arguments = bundle // Pre-purchase configuration for the deeplink fragment
        }
        // The factory is passed along with the fragment so the caller can register it when
        // attaching the fragment.
        showFragmentInfo(deeplinkFrag,factory)
    }
}
