/*
 * Builds and shows the pre-purchase screen for an optional entity. When the screen is not opened
 * from the favourites page, it first aligns the stored global country with the entity's market,
 * which may also switch to that market's Apigee key. It then combines a TMPrePurchase, optional
 * member details, a website configuration, authentication parameters and the country map into one
 * argument bundle. Listeners wired to the constructor callbacks are stored on the retail manager
 * and passed to a fragment factory. That factory's fragment receives the bundle and is handed to
 * showFragmentInfo.
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.retail.events.UpdateLocation
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseCountryPickerMarket
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseFavoritesListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseNavigationListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseUserAnalyticsListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseWebAnalyticsListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrepurchaseShareListener
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import java.util.Locale

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal class ShowPrePurchaseAction(
    private val entity: DiscoveryAbstractEntity?,
    private val activity: AppCompatActivity,
    private val isFromFavoritePage: Boolean = false,
    private val discreteId: String? = null,
    private val subChannelId: String? = null,
    private val originId: String? = null,
    private val originIdParamName: String? = null,
    private val retailManager: TMRetailManager,
    private val closeScreen: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val locationRequest: (request: LocationRequest) -> Unit,
    private val reloadScreen: () -> Unit,
    private val enableBadgeHandler: () -> Unit,
    private val classLoader: ClassLoader,
    private val showFragmentInfo: (fragment: Fragment, factory: FragmentFactory) -> Unit,
    private val changeMarket: (() -> Unit)? = null

) {

    suspend operator fun invoke() {

        // The flag is true exactly when an entity was supplied.
        PrePurchaseSDK.setLaunchingNonDiscoveryHomeScreen(entity != null)

        // This is a var because the market switch below may replace it, and that must happen
        // before TMPrePurchase is built.
        var apigeeKey = ApigeeKeyHelper.getApigeeKey(activity)

        // From the favourites page the stored country is left unchanged, even when the entity
        // belongs to another market.
        if (!isFromFavoritePage) {
            entity?.tmMarketDomain?.let { marketDomain ->
                retailManager.run {
                    // The later comparison ignores case, because the country is saved lowercased
                    // below while the enum name may be upper case.
                    UserPreference.getGlobalCountry(activity).also { currentMarket ->
                        Timber.i("showPrePurchase currentMarket: $currentMarket")
                        Timber.i("showPrePurchase entityMarket : ${marketDomain.name}")
                    }
                        .let { currentMarket ->
                            if (!currentMarket.equals(marketDomain.name, ignoreCase = true)) {
                                Timber.i("showPrePurchase change market")
                                // The market's key replaces apigeeKey only when it differs; an
                                // equal key leaves it as it is.
                                ApigeeKeyHelper.apigeeKeyForMarket(activity, marketDomain.name)
                                    .takeIf { it != apigeeKey }
                                    ?.let { apigeeKey = it }

                                marketDomain.name.lowercase(Locale.ROOT).let { newMarket ->
                                    UserPreference.setGlobalCountry(activity, newMarket)
                                }

                                // This runs only on the path where the stored and entity markets
                                // differed, after the new country has been saved.
                                CountryChangedHandler.updateAppCountryChange(ameliaHelper)
                            }
                        }
                }
            }
        }

        // This is built after the market check so that it uses the possibly switched apigeeKey;
        // the environment is always Production.
        val prePurchase = TMPrePurchase(
            environment =
                TMEnvironment.Production,
            headerColor = ContextCompat.getColor(activity, R.color.global_black),
            apigeeKey = apigeeKey
        )

        val memberPref = MemberPreference.getMember(activity)
        // The token is fetched even when no member is stored, but it is used only inside
        // memberInfo.
        val ticketmasterId = TMAuthenticationManager.getInstance().fetchAccessToken()
        // With no stored member, memberInfo is null and the configuration carries no member
        // details.
        val memberInfo = memberPref?.let { member ->
            MemberInfo(
                email = member.email,
                firstName = member.firstName,
                lastName = member.lastName,
                tapId = member.tapId,
                hmacId = member.hmacId,
                ticketmasterId = ticketmasterId,
                deviceId = "android_id",
                globalCountry = UserPreference.getGlobalCountry(activity)
            )
        }

        val config = TMPrePurchaseWebsiteConfiguration(
            entity = entity,
            marketDomain = currentMarketDomain,
            updateAnalyticsOnReturnResume = true,
            discreteId = discreteId,
            isDebug = SharedToolkit.isDebuggable(),
            memberInfo = memberInfo,
            subChannelId = subChannelId,
            originId = originId,
            originIdParamName = originIdParamName
        )

        // The parameters are derived from both prePurchase and config, so both must already exist.
        val authenticationParam = retailManager.setupTMAuthenticationParams(
            prePurchase,
            config
        )

        // Wraps the retail manager's country map, with the flag set to true.
        val countryConfig =
            TMPrePurchaseCountryConfiguration(retailManager.getCountryMap(), true)

        val bundle = prePurchase.getPrePurchaseBundle(
            config,
            authenticationParam,
            countryConfig
        )

        // BOTTOM_NAV_ENABLED is added on top of whatever getPrePurchaseBundle put into the bundle.
        bundle.let { bundl ->
            bundl.putBoolean("BOTTOM_NAV_ENABLED", true)

            // The six lambdas map screen events to this action's callbacks, in this order: show
            // purchase, close, back, location request, reload, and posting UpdateLocation on the
            // default EventBus.
            retailManager.prePurchaseNavigationListener =
                PrePurchaseNavigationListener(
                    activity,
                    {
                        // The purchase is shown with the same tracking ids this pre-purchase was
                        // opened with, and false as the third argument.
                        retailManager.showPurchase(
                            activity, it, false,
                            discreteId, subChannelId, originId, originIdParamName
                        )
                    },
                    {
                        closeScreen()
                    },
                    {
                        onBackPressed()
                    },
                    {
                        locationRequest(it)
                    },
                    {
                        reloadScreen()
                    },
                    {
                        EventBus.getDefault().post(UpdateLocation())
                    }
                )

            // Each listener is stored on retailManager, replacing any from an earlier launch, and
            // the factory below reads them back from there.
            retailManager.prePurchaseShareListener = PrepurchaseShareListener(activity)

            // The lambda forwards to enableBadgeHandler whenever the listener invokes it.
            retailManager.prePurchaseAnalyticsListener =
                PrePurchaseWebAnalyticsListener {
                    enableBadgeHandler()
                }
            retailManager.prePurchaseUserAnalyticsListener = PrePurchaseUserAnalyticsListener()
            // changeMarket is optional; when it is null, the picker callback does nothing.
            retailManager.prePurchaseCountrySelectorListener =
                PrePurchaseCountryPickerMarket(activity){
                    changeMarket?.invoke()
                }

            // The factory receives the listeners just stored, a new favourites listener with null
            // as its second argument, and null in the last slot.
            val fragmentFactory = TMPrePurchaseFragmentFactory(
                retailManager.prePurchaseNavigationListener,
                retailManager.prePurchaseShareListener,
                retailManager.prePurchaseUserAnalyticsListener,
                retailManager.prePurchaseAnalyticsListener,
                PrePurchaseFavoritesListener(activity, null),
                retailManager.prePurchaseCountrySelectorListener,
                null
            )

            // The arguments are set after instantiation and before showFragmentInfo, so the
            // fragment is handed over with the bundle already attached.
            val fragment = fragmentFactory.instantiatePrePurchase(classLoader)
            fragment.arguments = bundl
            showFragmentInfo(fragment, fragmentFactory)
        }
    }
}
