/*
 * Connects the pre-purchase screens to the host app. Navigation callbacks (open event, close,
 * back, login) are passed on to lambdas supplied by the host, and requests for the device's
 * current location are answered here. If location permission is missing, the market domain and
 * completion are stored in fields and the host is asked for permission;
 * onRequestedLocationPermissions later resumes from those fields. With permission,
 * fetchCurrentLocation gets one location fix and reverse-geocodes it, processLocation and
 * processLocationMarket resolve the address to a market, and the completion receives a Location
 * before changedMarket runs. onDidUpdateCurrentLocation saves a location chosen on the
 * pre-purchase side and switches market, reloading global settings when the country changes.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import android.content.Context
import android.location.Address
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.LocationAnalyticsUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener

import java.util.Locale
import java.util.regex.Pattern

import timber.log.Timber

/**
 * The host activity is used for toasts and the location prompt dialog. locationRequest lets the
 * host ask for permission or open location settings. reloadScreen is called on the failure paths
 * that show the location error toast, and changedMarket is called after each successful fetch.
 */
class PrePurchaseNavigationListener(
    internal val activity: AppCompatActivity,
    private val openEvent: (DiscoveryEvent) -> Unit,
    private val closeScreen: (() -> Unit)? = null,
    private val onBackPressed: (() -> Unit),
    private val locationRequest: ((LocationRequest) -> Unit)? = null,
    internal val reloadScreen: (() -> Unit)? = null,
    internal val changedMarket: (() -> Unit)
) : TMPrePurchaseNavigationListener, TMRetailManager.NavigationLocationListener {

    /**
     * Set by updateCurrentLocation and replaced on every later call to it; while it is null,
     * incoming info is buffered in currentLocationInfo.
     */
    private var currentLocationListener: ((UpdateLocationInfo) -> Unit)? = null
    /**
     * Holds at most one UpdateLocationInfo that arrived before any listener existed. A newer
     * arrival overwrites an older one, and the value is cleared once it has been delivered.
     */
    private var currentLocationInfo: UpdateLocationInfo? = null
    /**
     * Set only when a location request arrives without permission. onRequestedLocationPermissions
     * resumes the request only while both this field and onDidRequestLocationCompletionCallback
     * are non-null.
     */
    private var globalMarketDomain: TMMarketDomain? = null
    /**
     * The completion of the request that is waiting for the permission result.
     */
    private var onDidRequestLocationCompletionCallback: ((Location?) -> Unit)? = null

    override fun openEventDetailsPage(
        abstractEntity: DiscoveryAbstractEntity,
        event: DiscoveryEvent
    ) {
        Timber.i("XXX-PrePurchaseNavListener openEvent called event: $event")
        // Only the event is passed to the host; the entity argument is not used.
        openEvent(event)
    }

    /**
     * Wraps the consumer with logging. If info was buffered before this call, it is delivered at
     * once and the buffer is emptied, so each buffered value reaches a consumer only once.
     */
    override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) {
        currentLocationListener = { location ->
            Timber.i("XXX-TMPrePurchaseNavigationListener updateCurrentLocation called location: $location")
            updateLocationInfo(location)
        }
        currentLocationInfo?.let {
            currentLocationListener?.invoke(it)
            currentLocationInfo = null
        }
    }

    override fun onPrePurchaseClosed() {
        // Does nothing when the host supplied no closeScreen.
        closeScreen?.let { it() }
    }

    /**
     * The completion runs only after an address has been turned into a market model. If the market
     * lookup fails, the default model is used instead. The paths that show the error toast call
     * reloadScreen and never call the completion.
     */
    override fun onDidRequestCurrentLocation(
        globalMarketDomain: TMMarketDomain,
        completion: (Location?) -> Unit
    ) {
        Timber.i("XXX-PrePurchaseNavigationListener onDidRequestCurrentLocation")

        if (!MarketLocationManager.hasLocationPermissions()) {
            Timber.i("XXX-PrePurchaseNavigationListener has no location permissions")
            this.globalMarketDomain = globalMarketDomain
            onDidRequestLocationCompletionCallback = completion
            // The answer comes back through onRequestedLocationPermissions, which uses the two
            // fields set above. If no locationRequest was supplied, the request simply stays
            // stored.
            locationRequest?.invoke(LocationRequest.LOCATION_PERMISSION)
        } else {
            fetchCurrentLocation(globalMarketDomain, completion)
        }
    }

    /**
     * Both parameters are nullable because the permission path passes the stored fields back in
     * here.
     */
    private fun fetchCurrentLocation(
        globalMarketDomain: TMMarketDomain?,
        completion: ((Location) -> Unit)?
    ) {
        try {
            Timber.i("XXX-PrePurchaseNavigationListener has location permissions")

            // Starting updates can throw either of the two exceptions caught below. The callback
            // methods run later, after this call has returned.
            MarketLocationManager.startLocationUpdate(object : LocatorCallback {
                override fun locationFound(location: android.location.Location) {
                    Timber.i("XXX-PrePurchaseNavigationListener locationFoundCallback location: $location")
                    // Updates are stopped at the first fix, and only that fix is reverse-geocoded.
                    MarketLocationManager.stopLocationUpdate()
                    MarketLocationManager.reverseGeocode(location, object : GeocoderCallback {
                        override fun addressFound(addressList: List<Address>?) {
                            Timber.i("XXX-PrePurchaseNavigationListener startLocationUpdate addressFound addressList: $addressList")
                            // A null or empty address list counts as failure: error toast and
                            // reload, with no completion.
                            if (!addressList.isNullOrEmpty()) {
                                var locality = ""
                                var adminArea = ""
                                var countryName = ""
                                var countryCode = ""

                                // Walks the list from last to first. Each field keeps the first
                                // non-empty value it meets, so each field independently comes from
                                // the last address that has it. For example, if the last address
                                // has no locality but the first has "Springfield", locality
                                // becomes "Springfield" while adminArea can still come from the
                                // last address.
                                for (address in addressList.reversed()) {
                                    val lat = address.latitude
                                    val lon = address.longitude

                                    if (locality.isBlank() &&
                                        !address.locality.isNullOrEmpty()
                                    ) locality = address.locality
                                    if (adminArea.isBlank() &&
                                        !address.adminArea.isNullOrEmpty()
                                    ) adminArea = address.adminArea
                                    if (countryName.isBlank() &&
                                        !address.countryName.isNullOrEmpty()
                                    ) countryName = address.countryName
                                    if (countryCode.isBlank() &&
                                        !address.countryCode.isNullOrEmpty()
                                    ) countryCode = address.countryCode
                                }

                                // The fields collected above only affect the display name.
                                // Coordinates, market id, market name and country code all come
                                // from the resolved market model.
                                processLocation(addressList) { locationMarketModel ->
                                    val localizedName: String =
                                        if (locationMarketModel.userSelectedLocation.isNullOrBlank())
                                            locationMarketModel.name
                                        else locationMarketModel.userSelectedLocation

                                    val localizedNameFromAddress =
                                        locality + ", " + adminArea
                                    // The address name wins whenever a locality was found; for
                                    // example, locality "Austin" and adminArea "TX" give "Austin,
                                    // TX". Otherwise the model's userSelectedLocation is used, or
                                    // its name when that is blank.
                                    val locationName =
                                        if (locality.isNotEmpty()) localizedNameFromAddress
                                        else localizedName

                                    val newLocation = Location(
                                        locationMarketModel.latitude.toDouble(),
                                        locationMarketModel.longitude.toDouble(),
                                        locationName,
                                        locationMarketModel.marketId,
                                        locationMarketModel.marketName,
                                        locationMarketModel.countryCode
                                    )
                                    Timber.i("XXX-PrePurchaseNavigationListener startLocationUpdate locationFound location: $newLocation")
                                    // The caller receives the location before the host is told
                                    // about the market change.
                                    completion?.invoke(newLocation)

                                    changedMarket()
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.find_your_location_error,
                                    Toast.LENGTH_LONG
                                ).show()
                                reloadScreen?.let { it() }
                            }
                        }
                    })
                }

                // No fix was obtained: updates are stopped and the screen reloads after the error
                // toast.
                override fun locationFailed(e: Exception?) {
                    Timber.i(
                        MarketLocationManager.getMessageFromFailure(
                            "XXX-PrePurchaseNavigationListener startLocationUpdate locationFailed", e
                        )
                    )
                    Toast.makeText(
                        activity,
                        R.string.find_your_location_error,
                        Toast.LENGTH_LONG
                    ).show()

                    MarketLocationManager.stopLocationUpdate()
                    reloadScreen?.let { it() }
                }
            })

            // Reached only when startLocationUpdate returned without throwing.
            MarketLocationManager.setAutoLocationEnabled(true)

        } catch (ex: CoreLocationManager.LocationUnavailableException) {
            // Both exceptions from starting updates are handled the same way: error toast and
            // reload, with no completion call.
            Timber.i("XXX-PrePurchaseNavigationListener onDidRequestCurrentLocation LocationUnavailableException")
            Toast.makeText(
                activity,
                R.string.find_your_location_error,
                Toast.LENGTH_LONG
            ).show()
            reloadScreen?.let {
                it()
            }
        } catch (ex: CoreLocationManager.NoLocationPermissionException) {
            Timber.i("XXX-PrePurchaseNavigationListener onDidRequestCurrentLocation NoLocationPermissionException")
            Toast.makeText(
                activity,
                R.string.find_your_location_error,
                Toast.LENGTH_LONG
            ).show()
            reloadScreen?.let {
                it()
            }
        }
    }

    override fun onDidRequestNativeLocationSelector() {
        // Asks the host to open the location settings activity; does nothing without a
        // locationRequest.
        locationRequest?.let {
            it(LocationRequest.SETTINGS_ACTIVITY)
        }
    }

    /**
     * Applies a location picked on the pre-purchase side. It does so only when the localized name
     * is non-empty, the market id equals the default id for the location's country, the name
     * contains no digit, and the name differs from the stored user-selected location. Otherwise
     * the call changes nothing.
     */
    override fun onDidUpdateCurrentLocation(
        globalMarketDomain: TMMarketDomain,
        location: Location
    ) {
        // This model and the flag below are read only for logging.
        val locationMarketModel = getMarketModel()
        val hasRequestedMarketChange = CountrySelectionManager.hasRequestedMarketChange

        Timber.i("XXX-PrePurchaseNavigationListener onDidUpdateCurrentLocation() invoked location: $location, " +
                "getMarketModel: $locationMarketModel globalMarketDomain: $globalMarketDomain " +
                "hasRequestedMarketChange: $hasRequestedMarketChange"

        )
        Timber.i("XXX-PrePurchaseNavigationListener " +
                "onDidUpdateCurrentLocation() invoked UserSelectedLocation: " +
                UserPreference.getUserSelectedLocation(SharedToolkit.getApplicationContext())
        )
        if (!TmUtil.isEmpty(location.localizedName)) {
            // For example, country code "CA" is lowercased to "ca", and location.marketID must
            // equal default_app_market_id_ca.
            if (isValidMarketIdForCountry(location)) {
                // Localized names containing digits are not taken over as the selected location
                val pattern = Pattern.compile(".*[0-9].*")
                val matcher = pattern.matcher(location.localizedName)
                val marketModel = getMarketModel()
                // The second condition makes repeated calls with the already stored name do
                // nothing.
                if (!matcher.matches() &&
                    marketModel.userSelectedLocation != location.localizedName
                ) {
                    CountrySelectionManager.hasModifiedGAUserAttribute = false
                    // The old country is read before it is overwritten so the two can be compared
                    // below.
                    val previousCountry =
                        UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
                    val currentCountry = location.countryCode

                    UserPreference.setGlobalCountry(
                        SharedToolkit.getApplicationContext(), currentCountry
                    )

                    Timber.i("XXX-PrePurchaseNavigationListener onDidUpdateCurrentLocation " +
                            "previous country: $previousCountry and current country: $currentCountry"
                    )

                    // The comparison ignores case, so "us" against "US" triggers no reload. On a
                    // real change, default settings are marked as not loaded,
                    // GlobalAppSettingHandler is restarted with the stored settings, and
                    // hasRequestedMarketChange is set.
                    if (!previousCountry.equals(currentCountry, ignoreCase = true)) {
                        AppPreference.setDefaultSettingLoaded(
                            SharedToolkit.getApplicationContext(),
                            false
                        )
                        val globalAppSettingHandler = GlobalAppSettingHandler(AppInitializer())
                        globalAppSettingHandler.start(
                            AppPreference.getAwsSettings(
                                SharedToolkit.getApplicationContext()
                            )
                        )
                        CountrySelectionManager.hasRequestedMarketChange = true
                    }

                    val locationModel = LocationManagerUtil
                        .createLocationMarketModel(location)
                    // The name is stored first so it can be read back into the model below.
                    UserPreference.setUserSelectedLocation(
                        SharedToolkit.getApplicationContext(),
                        location.localizedName
                    )

                    locationModel.userSelectedLocation =
                        UserPreference.getUserSelectedLocation(SharedToolkit.getApplicationContext())

                    // This path passes true to changeMarket, while processLocationMarket passes
                    // false.
                    LocationManagerUtil.changeMarket(
                        locationModel, true
                    )

                    UserLocationPreferenceManager.changeMarketAndNotify(
                        location.localizedName,
                        "",
                        location.marketName,
                        location.countryCode
                    )
                }
            }
        }
    }

    /**
     * Lowercases the country code with Locale.ROOT so the device locale cannot change the match,
     * then looks up that country's default market id resource; any code not listed falls back to
     * the mfx default. Returns true only on an exact string match, for example "DE" → "de" →
     * default_app_market_id_de.
     */
    private fun isValidMarketIdForCountry(location: Location): Boolean {
        val marketId: String?
        val context: Context = SharedToolkit.getApplicationContext()
        marketId = when (location.countryCode.lowercase(Locale.ROOT)) {
            "us" -> context.getString(R.string.default_app_market_id_us)
            "ca" -> context.getString(R.string.default_app_market_id_ca)
            "uk" -> context.getString(R.string.default_app_market_id_uk)
            "au" -> context.getString(R.string.default_app_market_id_au)
            "nz" -> context.getString(R.string.default_app_market_id_nz)
            "de" -> context.getString(R.string.default_app_market_id_de)
            "mx" -> context.getString(R.string.default_app_market_id_mx)
            "se" -> context.getString(R.string.default_app_market_id_se)
            "es" -> context.getString(R.string.default_app_market_id_es)
            "nl" -> context.getString(R.string.default_app_market_id_nl)
            else -> context.getString(R.string.default_app_market_id_mfx)
        }
        return location.marketID == marketId
    }

    /**
     * A single address is used directly. Several addresses are reduced to one by
     * SystemGeocoder.getCityPrecisionFromAddressList. The only caller has already ruled out an
     * empty list.
     */
    private fun processLocation(
        addressList: List<Address>,
        locationCallback: ((LocationMarketModel) -> Unit)
    ) {
        if (addressList.size == 1) {
            processLocation(addressList[0], locationCallback)
        } else {
            Timber.i("XXX-PrePurchaseNavigationListener processLocation addressList size > 1")
            processLocation(SystemGeocoder.getCityPrecisionFromAddressList(addressList), locationCallback)
        }
    }

    override fun onPrePurchaseBackPressed() {
        // Passed straight to the host.
        onBackPressed.invoke()
    }

    /**
     * The token is not used; sign-in state is checked again through TMAuthenticationManager.
     */
    override fun onLoginSuccess(accessToken: String) {
        Timber.i("XXX-TMPrePurchaseNavigationListener onLoginSuccess")

        TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn()
    }

    /**
     * Delivered immediately when a listener exists. Otherwise it is buffered for the next
     * updateCurrentLocation call, replacing any older buffered value.
     */
    override fun onSetUpdateLocationInfo(updateLocationInfo: UpdateLocationInfo) {
        currentLocationListener?.invoke(updateLocationInfo)

        if (currentLocationListener == null) {
            currentLocationInfo = updateLocationInfo
        }
    }

    /**
     * Resumes a request stored by onDidRequestCurrentLocation and does nothing when none is
     * stored. When permission is granted, the fetch runs. When it is denied, a prompt is shown
     * whose positive button retries the fetch and whose negative button reloads the screen.
     */
    override fun onRequestedLocationPermissions(isGranted: Boolean) {
        if (globalMarketDomain != null && onDidRequestLocationCompletionCallback != null) {
            Timber.i("XXX-PrePurchaseNavigationListener onRequestedLocationPermissions isGranted: $isGranted")

            if (isGranted) {
                fetchCurrentLocation(
                    globalMarketDomain,
                    onDidRequestLocationCompletionCallback
                )
            } else {
                getLocationPromptDialog(
                    globalMarketDomain,
                    onDidRequestLocationCompletionCallback
                )?.let {
                    it.show()
                }
            }
        }
    }

    /**
     * Without connectivity the method only logs, so neither the callback nor reloadScreen runs,
     * and the pending completion is not called.
     */
    private fun processLocation(
        givenAddress: Address,
        locationCallback: ((LocationMarketModel) -> Unit)
    ) {
        if (SharedToolkit.isConnected()) {
            val address = ToolkitHelper.updateGeoCoderAddress(givenAddress)
            if (SystemGeocoder.isValidLocation(address)) {
                Timber.i("XXX-PrePurchaseNavigationListener processLocation address was invalid")
                return
            }

            Timber.i("XXX-PrePurchaseNavigationListener processLocation givenAddress: $givenAddress")
            processLocationMarket(givenAddress, locationCallback)

        } else {
            Timber.i("XXX-PrePurchaseNavigationListener processLocation is not connected")
        }
    }

    /**
     * The previous global country is read before being replaced by the address's country, so the
     * lookup result can be compared against it. The market lookup starts inside the setBoundingBox
     * callback, so it runs only after that call reports back.
     */
    private fun processLocationMarket(
        address: Address,
        locationCallback: ((LocationMarketModel) -> Unit)
    ) {
        val previousCountry =
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), address.countryCode)
        AppInitializer().setBoundingBox { success ->
            MarketLocationManager.processAddressMarket(
                address,
                object : CityMarketLookupCallback {
                    override fun onSuccess(locationMarketModel: LocationMarketModel) {
                        Timber.i("XXX-PrePurchaseNavigationListener processLocationMarket succeeded")
                        val currentCountry = locationMarketModel.countryCode
                        MarketLocationManager.setLocationMarketModel(locationMarketModel)
                        // Compares against the country of the resolved model, not the address; on
                        // a change, global settings are reloaded as in onDidUpdateCurrentLocation.
                        if (!previousCountry.equals(currentCountry, ignoreCase = true)) {
                            AppPreference.setDefaultSettingLoaded(
                                SharedToolkit.getApplicationContext(),
                                false
                            )
                            val globalAppSettingHandler =
                                GlobalAppSettingHandler(AppInitializer())
                            globalAppSettingHandler.start(
                                AppPreference.getAwsSettings(
                                    SharedToolkit.getApplicationContext()
                                )
                            )
                            CountrySelectionManager.hasRequestedMarketChange = true
                        }

                        // An empty userSelectedLocation falls back to marketName. For example, a
                        // model with no user selection and market name "Chicago" notifies with
                        // "Chicago".
                        val attributeSegmentString =
                            if (locationMarketModel.userSelectedLocation.isEmpty())
                                locationMarketModel.marketName
                            else locationMarketModel.userSelectedLocation

                        UserLocationPreferenceManager.changeMarketAndNotify(
                            attributeSegmentString,
                            "",
                            locationMarketModel.marketName,
                            locationMarketModel.countryCode
                        )
                        LocationManagerUtil.changeMarket(locationMarketModel, false)
                        // The callback runs last, after the model has been stored and the market
                        // changed, so fetchCurrentLocation builds its Location from settled state.
                        locationCallback(locationMarketModel)
                    }

                    // On failure, the global country is set to the address's country and the
                    // default market model is stored and passed on. The completion therefore still
                    // receives a Location.
                    override fun onFail() {
                        Timber.i("XXX-PrePurchaseNavigationListener processLocationMarket failed")
                        UserPreference.setGlobalCountry(
                            SharedToolkit.getApplicationContext(), address.countryCode
                        )
                        val defaultLocationMarketModel =
                            LocationManagerUtil.getDefaultLocationMarketModel()
                        MarketLocationManager.setLocationMarketModel(defaultLocationMarketModel)
                        locationCallback(defaultLocationMarketModel)
                    }
                })
        }
    }

    private fun getMarketModel(): LocationMarketModel {
        // Used to compare against the stored user-selected location before accepting a new one.
        return LocationManagerUtil.getDefaultLocationMarketModel()
    }

    /**
     * Builds the dialog but does not show it; the caller shows it. The positive button retries
     * fetchCurrentLocation and logs a positive-click analytics event. The negative button logs a
     * negative-click event and reloads the screen.
     */
    private fun getLocationPromptDialog(
        globalMarketDomain: TMMarketDomain?,
        completion: ((Location) -> Unit)?
    ): AlertDialog? {
        val nagDialog = AlertDialogBox.locationPromptDialog(
            activity,
            { dialog, which ->
                Timber.i("XXX-PrePurchaseNavigationListener getLocationPromptDialog okay clicked")
                // The retry can hit the same exceptions again, which end in the error toast and
                // reload.
                fetchCurrentLocation(globalMarketDomain, completion)
                dialog.dismiss()
                LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(
                    SharedToolkit.getApplicationContext()
                )
            },
            { dialog, which ->
                Timber.i("XXX-PrePurchaseNavigationListener getLocationPromptDialog closed")
                dialog.dismiss()
                LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(
                    SharedToolkit.getApplicationContext()
                )
                reloadScreen?.let {
                    reloadScreen.invoke()
                }
            }
        )

        return nagDialog
    }
}
