/*
 * Acts as a process-wide singleton that connects the host app to the prepurchase and purchase
 * SDKs. The show methods return at once and launch their work in a lifecycle-bound coroutine,
 * handing their callbacks to suspend helpers such as retailSave and prePurchaseSave;
 * showPurchaseWithFragment builds the purchase fragment itself. Location permission results,
 * location updates and market changes are forwarded to listeners that other module code stores in
 * the lateinit fields, and calls made before those fields are assigned are dropped. getCountryMap
 * reads the disabled markets from preferences and returns every market in locale-aware
 * alphabetical order.
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.android.shared.util.getTMXDeploymentRegion
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.eventUrlToTMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseCountryPickerMarket
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseNavigationListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseWebAnalyticsListener
import com.dranotix.mobile.android.library.retail.prepurchase.PrepurchaseShareListener
import com.dranotix.mobile.android.library.retail.purchase.PurchaseFavoritesListener
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class TMRetailManager {

    /**
     * Chat helper that other code in this module can read; it is stored and cleared only through
     * the two methods below, so readers must handle null.
     */
    internal var ameliaHelper: AmeliaChatHelper? = null

    /**
     * Replaces any helper already held, with no check for an existing one.
     */
    fun setAmeliaHelper(ameliaHelper: AmeliaChatHelper) {
        this.ameliaHelper = ameliaHelper
    }

    /**
     * Drops the reference so the helper can be released; ameliaHelper reads null from here on.
     */
    fun destroyAmeliaHelper() {
        ameliaHelper = null
    }

    /**
     * Only ever assigned prePurchaseNavigationListener, and reassigned on each forwarding call
     * instead of once.
     */
    private var navigationLocationListener: NavigationLocationListener? = null

    /**
     * PrePurchaseNavigationListener must be a subtype of this interface, or the assignments below
     * would not compile.
     */
    interface NavigationLocationListener {
        fun onRequestedLocationPermissions(isGranted: Boolean)
        fun onSetUpdateLocationInfo(updateLocationInfo: UpdateLocationInfo)
    }

    /**
     * The isInitialized check avoids UninitializedPropertyAccessException on the lateinit field;
     * before that field is assigned, the permission result is dropped and never retried.
     */
    fun onRequestedLocationPermissions(isGranted: Boolean) {
        if (this::prePurchaseNavigationListener.isInitialized) {
            Timber.i("XXX-TMRetailManager onRequestedLocationPermissions isGranted: $isGranted")
            navigationLocationListener = prePurchaseNavigationListener
            navigationLocationListener?.onRequestedLocationPermissions(isGranted)
        }
    }

    /**
     * PrePurchaseCountryPickerMarket must be a subtype of this interface, because
     * prePurchaseCountrySelectorListener is assigned to it below.
     */
    interface CountryMarketListener {
        fun changeCountryMarket(tmMarketDomain: TMMarketDomain)
    }

    private var countryMarketListener: CountryMarketListener? = null

    /**
     * Same guard as the permission forwarder: market changes made before the picker listener is
     * assigned are ignored.
     */
    fun changeCountryMarket(tmMarketDomain: TMMarketDomain) {
        if (this::prePurchaseCountrySelectorListener.isInitialized) {
            countryMarketListener = prePurchaseCountrySelectorListener
            countryMarketListener?.changeCountryMarket(tmMarketDomain)
        }
    }

    /**
     * The location may be null and is wrapped unchanged with the flag into UpdateLocationInfo; the
     * update is lost if the navigation listener has not been assigned yet.
     */
    fun updateLocationInPrePurchaseViewModel(location: Location?, shouldLoadHomeScreen: Boolean) {
        if (this::prePurchaseNavigationListener.isInitialized) {
            val updateLocationInfo = UpdateLocationInfo(location, shouldLoadHomeScreen)
            Timber.i("XXX-TMRetailManager invokeIntegratorLocationCallback() invoked updateLocationInfo: $updateLocationInfo")
            navigationLocationListener = prePurchaseNavigationListener
            navigationLocationListener?.onSetUpdateLocationInfo(updateLocationInfo)
        }
    }

    /**
     * Two paths depend on PrePurchaseSDK's static listener. With none registered, the given
     * location is not used: the default market model is serialized to JSON with Gson and stored in
     * PrePurchaseSDK.currentLocationPayload instead.
     */
    fun updateLocationInPrePurchaseFragment(location: Location) {
        Timber.i("XXX-TMRetailManager invokePrePurchaseSDKLocationUpdate() invoked location: $location")
        if (PrePurchaseSDK.locationlistener == null) {
            // No listener yet: hand the default market over as the pending location payload
            val marketModel: LocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
            val serializedObj = Gson().toJson(marketModel)
            PrePurchaseSDK.currentLocationPayload = serializedObj
            return
        }
        // The safe call reads the field again, so a listener cleared after the null check turns
        // this into a no-op instead of a crash.
        PrePurchaseSDK.locationlistener?.onLocationReceived(location)
    }

    // Purchase
    fun showPurchase(
        activity: AppCompatActivity,
        event: DiscoveryEvent,
        isLaunchedByDeeplink: Boolean? = null,
        discreteId: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null
    ) {
        // The activity's lifecycleScope cancels the coroutine if the activity is destroyed first;
        // the manager passes itself so the helper can reach its listeners.
        activity.lifecycleScope.launch {
            retailSaveEvent(activity, event, discreteId, subChannelId, originId, originIdParamName, this@TMRetailManager, isLaunchedByDeeplink = isLaunchedByDeeplink)
        }
    }

    // PrePurchase
    internal lateinit var prePurchaseCountrySelectorListener: PrePurchaseCountryPickerMarket
    /**
     * lateinit: the forwarding methods above check isInitialized, but any other read before
     * assignment throws.
     */
    internal lateinit var prePurchaseNavigationListener: PrePurchaseNavigationListener
    /**
     * These three listeners are nullable instead, so they may stay unset without a guard.
     */
    internal var prePurchaseAnalyticsListener: PrePurchaseWebAnalyticsListener? = null
    internal var prePurchaseShareListener: PrepurchaseShareListener? = null
    internal var prePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null

    /**
     * Passes every callback straight to prePurchaseSave and returns at once; nothing is shown
     * until the coroutine runs.
     */
    internal fun showPrePurchase(
        activity: AppCompatActivity,
        classLoader: ClassLoader,
        closeScreen: () -> Unit,
        onBackPressed: () -> Unit,
        entity: DiscoveryAbstractEntity? = null,
        showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
        locationRequest: ((LocationRequest) -> Unit)? = null,
        reloadScreen: (() -> Unit)? = null,
        enableBadgeHandler: (() -> Unit)? = null,
        changeMarket: (() -> Unit)? = null,
        discreteId: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        isFromFavoritePage: Boolean = false
    ) {
        activity.lifecycleScope.launch {
            prePurchaseSave(
                entity,
                activity,
                isFromFavoritePage,
                discreteId,
                subChannelId,
                originId,
                originIdParamName,
                this@TMRetailManager,
                closeScreen,
                onBackPressed,
                locationRequest,
                reloadScreen,
                enableBadgeHandler,
                classLoader,
                showFragmentInfo,
                changeMarket
            )
        }
    }

    /**
     * Deeplink variant of showPrePurchase: adds deepLinkPath, categoryId and classificationId, and
     * has no changeMarket or isFromFavoritePage.
     */
    internal fun showPrePurchaseDeeplink(
        activity: AppCompatActivity,
        classLoader: ClassLoader,
        closeScreen: () -> Unit,
        onBackPressed: () -> Unit,
        entity: DiscoveryAbstractEntity? = null,
        deepLinkPath: String? = null,
        showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
        locationRequest: ((LocationRequest) -> Unit)? = null,
        reloadScreen: (() -> Unit)? = null,
        enableBadgeHandler: (() -> Unit)? = null,
        discreteId: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        categoryId: String? = null,
        classificationId: String? = null
    ) {
        activity.lifecycleScope.launch {
            prePurchaseSaveDeeplink(
                entity,
                activity,
                discreteId,
                deepLinkPath,
                subChannelId,
                originId,
                originIdParamName,
                categoryId,
                classificationId,
                this@TMRetailManager,
                closeScreen,
                onBackPressed,
                locationRequest,
                reloadScreen,
                enableBadgeHandler,
                classLoader,
                showFragmentInfo
            )
        }
    }

    /**
     * closeScreen and changeMarket are nullable but have no default, so callers must pass them
     * explicitly, even as null.
     */
    fun showRetail(
        lifecycleOwner: LifecycleOwner,
        activity: AppCompatActivity,
        classLoader: ClassLoader,
        showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
        entity: DiscoveryAbstractEntity? = null,
        closeScreen: (() -> Unit)?,
        onBackPressed: () -> Unit,
        locationRequest: ((LocationRequest) -> Unit)? = null,
        reloadScreen: (() -> Unit)? = null,
        enableBadgeHandler: (() -> Unit)? = null,
        changeMarket: (() -> Unit)?,
        discreteId: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        isFromFavoritePage: Boolean = false
    ) {
        // Uses the lifecycleOwner's scope rather than the activity's, so the work is tied to that
        // owner's lifecycle while the activity is still passed for the UI.
        lifecycleOwner.lifecycleScope.launch {
            retailSave(
                activity, classLoader, closeScreen, onBackPressed, entity,
                showFragmentInfo, locationRequest, reloadScreen, enableBadgeHandler,
                changeMarket, discreteId, subChannelId, originId, originIdParamName,
                isFromFavoritePage
            )
        }
    }

    // deeplink
    fun showDeeplink(
        lifecycleOwner: LifecycleOwner,
        activity: AppCompatActivity,
        classLoader: ClassLoader,
        showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
        entity: DiscoveryAbstractEntity? = null,
        deepLinkPath: String? = null,
        closeScreen: () -> Unit,
        onBackPressed: () -> Unit,
        locationRequest: ((LocationRequest) -> Unit)? = null,
        reloadScreen: (() -> Unit)? = null,
        enableBadgeHandler: (() -> Unit)? = null,
        discreteId: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        categoryId: String? = null,
        classificationId: String? = null
    ) {
        // Same scope rule as showRetail; unlike showRetail, closeScreen here is non-null.
        lifecycleOwner.lifecycleScope.launch {
            retailSaveDeeplink(
                activity, classLoader, closeScreen, onBackPressed, entity,
                deepLinkPath, showFragmentInfo, locationRequest, reloadScreen,
                enableBadgeHandler, discreteId, subChannelId, originId, originIdParamName,
                categoryId, classificationId
            )
        }
    }

    // Markets in collator order, each mapped to whether it is enabled
    internal fun getCountryMap(): Map<TMMarketDomain, Boolean> {
        val application = SharedToolkit.getApplicationContext()
        // A null preference gives an empty list, which marks every market as enabled.
        val disabledMarkets: List<String> = AppPreference.getDisabledMarkets(application) ?: emptyList()
        // associateWith maps each enum entry to its enabled flag, then the entries are sorted and
        // rebuilt with associate, whose LinkedHashMap keeps the sorted order for callers.
        return TMMarketDomain.entries.associateWith {
            // Only the enum name lowercased in the default locale is compared, so an entry stored
            // with any other casing never disables its market.
            !disabledMarkets.contains(it.name.lowercase(Locale.getDefault()))
        }.entries.sortedWith(compareBy(Collator.getInstance(Locale.getDefault()).also { it.strength = Collator.PRIMARY }) { it.key.name }).toMutableList().associate { it.key to it.value }
    }

    fun showPurchaseWithFragment(
        lifecycleOwner: LifecycleOwner,
        activity: AppCompatActivity,
        classLoader: ClassLoader,
        eventId: String,
        eventUrl: String? = null,
        eventName: String? = null,
        eventDateTime: String? = null,
        forYouManager: DiscoveryFavoriteViewModel,
        shareListener: TMPurchaseSharingListener,
        userAnalyticsListener: TMPurchaseUserAnalyticsListener,
        webAnalyticsListener: TMPurchaseWebAnalyticsListener,
        navigationListener: TMPurchaseNavigationListener,
        showFragmentInfo: (Fragment, FragmentFactory) -> Unit
    ) {
        // The market domain is read once, before the coroutine starts, so a later market change
        // does not affect this screen.
        val marketDomain = currentMarketDomain
        // Always the production environment, whatever the build.
        val tmEnv = TMEnvironment.Production
        val apigeeKey = ApigeeKeyHelper.getApigeeKey(activity)
        val primaryColor = ContextCompat.getColor(activity, R.color.black)
        // The URI scheme comes from TM_PURCHASE_URL_SCHEME below.
        val retail = TMPurchase(
            apiKey = apigeeKey,
            environment = tmEnv,
            primaryColor = primaryColor,
            uriScheme = TM_PURCHASE_URL_SCHEME
        )
        // True for any build that SharedToolkit does not report as international.
        val isUS = !SharedToolkit.isInternationalBuild()
        // The boolean arguments are positional, so their meaning depends only on the constructor's
        // parameter order; isUS is the seventh, and changing an argument's position changes which
        // setting it sets.
        val hostType = TMPurchaseWebsiteConfiguration(
            eventId,
            marketDomain,
            false,
            false,
            false,
            true,
            isUS,
            true,
            false,
            eventUrl = eventUrl,
            eventName = eventName,
            eventDateTime = eventDateTime,
        )
        lifecycleOwner.lifecycleScope.launch {
            // The authentication region comes from the configuration's host type through the
            // purchase overload of setupTMAuthenticationParams.
            val authenticationParams = setupTMAuthenticationParams(retail, hostType)
            val purchaseBundle = retail.getPurchaseBundle(
                hostType,
                authenticationParams
            )
            // A new favorites listener is built on each call from this activity and view model.
            val favoritesListener = PurchaseFavoritesListener(activity, forYouManager)
            val fragmentFactory = TMPurchaseFragmentFactory(
                tmPurchaseNavigationListener = navigationListener,
                tmPurchaseShareListener = shareListener,
                tmPurchaseUserAnalyticsListener = userAnalyticsListener,
                tmPurchaseWebAnalyticsListener = webAnalyticsListener,
                tmPurchaseFavoritesListener = favoritesListener
            )
            // When the event URL maps to a market other than the current one, the not-found
            // fragment is shown, with the same bundle. A null eventUrl makes the right side null,
            // so it takes this branch whenever currentMarketDomain is non-null.
            val fragment = if (isExternalMarketDomain(eventUrl)) {
                fragmentFactory.instantiateNotFoundEvent(classLoader).apply {
                    arguments = purchaseBundle
                }
            } else {
                fragmentFactory.instantiatePurchase(classLoader).apply {
                    arguments = purchaseBundle
                }
            }
            // The caller receives both the fragment and the factory that holds its listeners.
            showFragmentInfo(fragment, fragmentFactory)
        }
    }

    private fun isExternalMarketDomain(eventUrl: String?): Boolean {
        // eventUrlToTMMarketDomain runs only when eventUrl is non-null; otherwise null is
        // compared.
        return currentMarketDomain != eventUrl?.eventUrlToTMMarketDomain()
    }

    /**
     * Prepurchase overload: the key comes from discoveryAPIKey. Both overloads fix the production
     * environment and turn both quick-login flags off.
     */
    internal fun setupTMAuthenticationParams(
        tmPrePurchase: TMPrePurchase,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    ): TMAuthenticationParams {
        val deploymentRegion: TMXDeploymentRegion = tmPrePurchaseWebsiteConfiguration.hostType.getTMXDeploymentRegion()
        return TMAuthenticationParams(
            apiKey = tmPrePurchase.discoveryAPIKey,
            clientName = "Ticketmaster",
            region = deploymentRegion,
            environment = TMXDeploymentEnvironment.Production,
            quickLogin = false,
            autoQuickLogin = false
        )
    }

    /**
     * Purchase overload: identical except that the key comes from the purchase object's apiKey.
     */
    internal fun setupTMAuthenticationParams(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMAuthenticationParams {
        val deploymentRegion: TMXDeploymentRegion = tmPurchaseWebsiteConfiguration.hostType.getTMXDeploymentRegion()
        return TMAuthenticationParams(
            apiKey = tmPurchase.apiKey,
            clientName = "Ticketmaster",
            region = deploymentRegion,
            environment = TMXDeploymentEnvironment.Production,
            quickLogin = false,
            autoQuickLogin = false
        )
    }

    companion object {
        const val TAG = "TMRetailManager"
        /**
         * Passed to TMPurchase as its uriScheme.
         */
        const val TM_PURCHASE_URL_SCHEME = "ticketmasterpayments"

        /**
         * Volatile makes a write done inside the lock visible to threads reading the field without
         * taking the lock.
         */
        @Volatile
        private var instance: TMRetailManager? = null

        @JvmStatic
        fun getInstance(): TMRetailManager {
            // Double-checked locking: the fast path skips the lock once an instance exists. The
            // second check inside synchronized stops two threads that both saw null from creating
            // two managers.
            return instance ?: synchronized(this) {
                instance ?: TMRetailManager().also { instance = it }
            }
        }
    }
}
