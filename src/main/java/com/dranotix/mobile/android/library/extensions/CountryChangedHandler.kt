/*
 * Switches the app to a new country market and notifies listeners. updateAppCountryChange clears
 * chat icons and two preference flags, then waits for the login configuration to call back. In
 * that callback it applies the default market location through updateMarketLocation, and only
 * afterwards reconfigures settings, push, retail, discovery and chat for the current market
 * domain. updateMarketLocation pushes the location into the pre-purchase screen and saves it in
 * user preferences. Listeners hear of the change in two ways: an EventBus MarketChanged post and
 * an emission on the marketChanged shared flow.
 */
package com.dranotix.mobile.android.library.extensions

import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.GlobalSFMCPushModule
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.android.library.retail.events.MarketChanged
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.data.Location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import org.greenrobot.eventbus.EventBus

object CountryChangedHandler {

    /**
     * Created with no replay and no buffer, so emit suspends until every active collector takes
     * the value, and a collector that subscribes later never sees it.
     */
    private val _marketChanged = MutableSharedFlow<Unit>()
    val marketChanged: SharedFlow<Unit> = _marketChanged

    fun updateAppCountryChange(
        ameliaChatHelper: AmeliaChatHelper?,
        completion: (() -> Unit)? = null
    ) {
        // Clear the active icons and reset prefs
        removeActiveChatIcon(ameliaChatHelper)
        resetPreferences()
        CountrySelectionManager.hasRequestedMarketChange = true

        // Everything below runs only when configureLogin calls back, so completion is never
        // invoked if that callback does not fire.
        TMAuthenticationManager.getInstance().configureLogin { loggedIn ->
            TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn()

            // Always applies the default market model from LocationManagerUtil, never one chosen
            // by the caller.
            updateMarketLocation(LocationManagerUtil.getDefaultLocationMarketModel())
            initialiseNewMarketAndNotify()
            completion?.invoke()
        }
    }

    private fun removeActiveChatIcon(ameliaChatHelper: AmeliaChatHelper?) {
        val liveChatHelper = LiveChatFactory.getLiveChatHelper()
        if (liveChatHelper.isLiveChatIconActive()){
            liveChatHelper.hideLiveChatIcon()
        }
        // Comparing with true treats a null helper the same as an inactive icon.
        if (ameliaChatHelper?.isLiveChatIconActive() == true) {
            ameliaChatHelper.removeChatIcon()
        }
    }

    private fun resetPreferences() {
        val context = SharedToolkit.getApplicationContext()
        AppPreference.setSmoochInitialized(context, false)
        AppPreference.setDefaultSettingLoaded(context, false)
    }

    /**
     * Public and callable on its own. It turns the model into a pre-purchase Location with a
     * lowercased country code and updates the fragment and view model. It then saves the
     * coordinates, market id and description before notifying the location managers.
     */
    fun updateMarketLocation(marketModel: LocationMarketModel) {
        val context = SharedToolkit.getApplicationContext()

        val location = Location(
            marketModel.latitude.toDouble(),
            marketModel.longitude.toDouble(),
            marketModel.userSelectedLocation,
            marketModel.marketId,
            marketModel.marketName,
            marketModel.countryCode.lowercase()
        )

        TMRetailManager.getInstance().updateLocationInPrePurchaseFragment(location)

        TMRetailManager.getInstance().updateLocationInPrePurchaseViewModel(
            location,
            shouldLoadHomeScreen = true
        )

        UserPreference.setMarketLocation(
            context, LatLon(
                marketModel.latitude.toDouble(),
                marketModel.longitude.toDouble()
            )
        )
        UserPreference.setCurrentMarketId(
            context, marketModel.marketId.let {
                // The id MFX-ID is saved as 0 and any other id is parsed, so "27" becomes 27 and a
                // non-numeric id throws NumberFormatException.
                if (it == "MFX-ID") 0 else it.toInt()
            }
        )
        UserPreference.setUserSelectedLocation(
            SharedToolkit.getApplicationContext(),
            marketModel.description
        )
        LocationManagerUtil.changeMarket(marketModel, true)
        // The second argument is always an empty string here.
        UserLocationPreferenceManager.changeMarketAndNotify(
            marketModel.description,
            "",
            marketModel.marketName,
            marketModel.countryCode
        ) // Location preference
    }

    /** Setup all services with new market */
    private fun initialiseNewMarketAndNotify() {
        CountrySelectionManager.hasModifiedGAUserAttribute = false
        CountrySelectionManager.hasRequestedMarketChange = true
        val context = SharedToolkit.getApplicationContext()
        // Read once and reused for the retail change, the key lookup by market name and the
        // discovery configuration.
        val currentMarket = getCurrentMarketDomain()
        //get app setting info from aws and set into SharePreference
        val handler = GlobalAppSettingHandler(AppInitializer())
        handler.start(AppPreference.getAwsSettings(context))

        GlobalSFMCPushModule.initSFMCSDK(null)

        // launch returns at once, so the bounding box is reset on the main thread at some later
        // point, possibly after the steps below have run.
        AppScope.scope.launch {

            withContext(Dispatchers.Main) {

                AppInitializer().setBoundingBox(null)
            }
        }
        TMRetailManager.getInstance().changeCountryMarket(currentMarket)

        val apiGeeApiKey = ApigeeKeyHelper.apigeeKeyForMarket(context, currentMarket.name)
        TMDiscoveryManager.getInstance().updateConfiguration(
            TMDiscoveryConfiguration(
                apiKey = apiGeeApiKey,
                marketDomain = currentMarket,
            )
        )

        LiveChatFactory.getLiveChatHelper().updateUnreadCountOnHandlerOnCountry()

        EventBus.getDefault().post(MarketChanged())


        // emit suspends, so it runs in the app scope; the EventBus post above has already gone out
        // by the time flow collectors receive the signal.
        AppScope.scope.launch {
            _marketChanged.emit(Unit)
        }
    }
}
