/*
 * Drives the location picker: it maps a slider position to a search distance, forwards chosen
 * locations to the injected dialog and result holder, and turns the device's current position into
 * a market. fetchCurrentLocation takes the first location fix, reverse geocodes it, and hands the
 * addresses through processAddressList, processLocation and processLocationMarket. That chain
 * looks up the market, stores it in MarketLocationManager and may update the saved global country
 * before calling back. onMarketIdSuccess does the same country bookkeeping for a market chosen
 * directly, and getOfflineModeDialog caches one offline dialog per activity.
 */
package com.dranotix.mobile.android.library.location.modal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.location.LocationDialog
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The three injected collaborators come from the Dagger modules; dialogResult is a component
 * singleton, so every instance of this view model shares it.
 */
class LocationModalViewModelResult @Inject constructor(
    private val locationDialog: LocationDialog,
    internal val ameliaChatHelper: AmeliaChatHelper,
    private val dialogResult: GetLocationDialogResult
    ) : ViewModel() {
    /**
     * Built lazily and reused while the requesting activity stays the same. It is dropped in
     * onCleared so the view model stops referencing a dialog tied to an old context.
     */
    private var offlineDialog: AlertDialog? = null
    /**
     * Slider steps map to these six distances in order, so the slider's range must be 0 to 5.
     */
    val distanceOptions = listOf(10, 25, 50, 75, 100, 200)

    override fun onCleared() {
        super.onCleared()
        offlineDialog = null
    }

    /**
     * Progress is used directly as a list index: progress 2 gives 50 and progress 5 gives 200,
     * while progress 6 or a negative value throws IndexOutOfBoundsException.
     */
    fun getDistanceOption(progress: Int): Int {
        return distanceOptions[progress]
    }

    /**
     * Only forwards to the injected LocationDialog; this view model keeps no copy of the location.
     */
    fun updateLocation(locationMarketModel: LocationMarketModel) {
        locationDialog.onLocationUpdate(locationMarketModel)
    }

    fun onDone(location: Pair<LocationMarketModel, Int>) {
        // Runs inside viewModelScope, so the call to dialogResult is tied to this view model and
        // is cancelled if the view model is cleared first.
        viewModelScope.launch {
            dialogResult.onDone(location)
        }
    }
    /**
     * The completion receives the resolved market model only when the market lookup finishes.
     * Location failures and the two caught exceptions show an error toast instead, and the offline
     * and early-return paths in processLocation end with neither a callback nor a toast.
     */
    fun fetchCurrentLocation(context: Context, completion: ((location: LocationMarketModel) -> Unit)?){
        try {
            Timber.i("LocationDialogFragment has location permissions")
            MarketLocationManager.startLocationUpdate(object : LocatorCallback {
                override fun locationFound(loc: Location) {
                    Timber.i("LocationDialogFragment locationFoundCallback location: $loc")
                    // Updates stop on the first fix, so only one location is geocoded and the
                    // locator does not keep running after this.
                    MarketLocationManager.stopLocationUpdate()
                    MarketLocationManager.reverseGeocode(loc, object : GeocoderCallback {
                        override fun addressFound(addressList: List<Address>?) {
                            Timber.i("LocationDialogFragment startLocationUpdate addressFound addressList: $addressList")
                            // A null or empty address list skips all processing and shows the
                            // error toast in the else branch.
                            if (!addressList.isNullOrEmpty()) {
                                var city = ""
                                var state = ""
                                var stateLong = ""

                                var country = ""
                                // Walk from the last address back, keeping the first non-empty value of each field
                                for (address in addressList.reversed()) {
                                    val latitude = address.latitude
                                    val longitude = address.longitude

                                    // For example, with a first address whose locality is
                                    // "Springfield" and a last address with no locality, the last
                                    // one is checked first and skipped, so city becomes
                                    // "Springfield".
                                    if (city.isBlank()){
                                        address.locality.takeIf { !it.isNullOrEmpty() }?.let {
                                            city = it
                                        }
                                    }

                                    if (stateLong.isBlank()){
                                        address.adminArea.takeIf { !it.isNullOrEmpty() }?.let {
                                            stateLong = it
                                        }
                                    }

                                    if (country.isBlank()){
                                        address.countryName.takeIf { !it.isNullOrEmpty() }?.let {
                                            country = it
                                        }
                                    }

                                    if (state.isBlank()){
                                        address.countryCode.takeIf { !it.isNullOrEmpty() }?.let {
                                            state = it
                                        }
                                    }
                                }
                                // The city and admin area gathered above are used only to build
                                // the display name; the market itself comes from the address that
                                // processAddressList picks.
                                processAddressList(addressList) { locationMarketModel ->
                                    var name = "${locationMarketModel.userSelectedLocation.ifBlank { locationMarketModel.name }}"
                                    val cityState = "${city}, ${stateLong}"
                                    // With city "Austin" and stateLong "Texas" the name is
                                    // "Austin, Texas"; if no admin area was found it is "Austin,
                                    // ". With no city, userSelectedLocation is used, or the market
                                    // name when that is blank.
                                    name = if (city.length > 0) cityState else name
                                    val latitude: Double = locationMarketModel.latitude.toDouble()
                                    val longitude: Double = locationMarketModel.longitude.toDouble()
                                    // These locals shadow the outer state and country, so from
                                    // here they hold the market's country code and market name,
                                    // not the geocoded values.
                                    val state = locationMarketModel.countryCode
                                    val country = locationMarketModel.marketName
                                    val id = locationMarketModel.marketId
                                    val location = com.dranotix.prepurchase.data.Location(
                                        latitude = latitude,
                                        longitude = longitude,
                                        localizedName = name,
                                        marketID = id,
                                        marketName = country,
                                        countryCode = state,
                                    )
                                    Timber.i("LocationDialogFragment startLocationUpdate locationFound location: ${location}")

                                    // The caller receives the market model, not the name or
                                    // Location built above.
                                    completion?.invoke(locationMarketModel)
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.find_your_location_error,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    })
                }

                // A failed fix logs the failure, shows the error toast and stops updates; the
                // completion is not called.
                override fun locationFailed(e: java.lang.Exception?) {
                    Timber.i(
                        MarketLocationManager.getMessageFromFailure(
                            "LocationDialogFragment startLocationUpdate locationFailed",
                            e
                        )
                    )
                    Toast.makeText(context, R.string.find_your_location_error, Toast.LENGTH_LONG)
                        .show()
                    MarketLocationManager.stopLocationUpdate()
                }
            })
            // Auto location is enabled only after the callback is registered, and it is skipped
            // when startLocationUpdate throws.
            MarketLocationManager.setAutoLocationEnabled(true)
        } catch (e: CoreLocationManager.LocationUnavailableException) {
            // Both caught exceptions end in the same error toast, and neither calls the
            // completion.
            Timber.i("LocationDialogFragment onDidRequestCurrentLocation LocationUnavailableException")
            Toast.makeText(context, R.string.find_your_location_error, Toast.LENGTH_LONG).show()
        } catch (e: CoreLocationManager.NoLocationPermissionException) {
            Timber.i("LocationDialogFragment onDidRequestCurrentLocation NoLocationPermissionException")
            Toast.makeText(context, R.string.find_your_location_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * One address is used as it is; for several, SystemGeocoder picks one at city precision.
     * fetchCurrentLocation passes only non-empty lists; an empty list would take the multi-address
     * branch.
     */
    fun processAddressList(addressList: List<Address>, locationCallback: (LocationMarketModel) -> Unit) {
        // One address that matches our query
        if (addressList.size == 1) {
            processLocation(addressList[0], locationCallback)
        } else {
            Timber.i("LocationDialogFragment processLocation addressList size > 1")
            processLocation(SystemGeocoder.getCityPrecisionFromAddressList(addressList), locationCallback)
        }
    }
    private fun processLocation(givenAddress: Address, locationCallback: (LocationMarketModel) -> Unit) {
        // Offline, the method returns silently: no market lookup, no callback and no toast.
        if (!SharedToolkit.isConnected()) {
            Timber.i("LocationDialogFragment processLocation is not connected")
            return
        }
        // The updated address is used only for the validity check below; the market lookup still
        // receives the original givenAddress.
        val address = ToolkitHelper.updateGeoCoderAddress(givenAddress)
        val validLocation = SystemGeocoder.isValidLocation(address)
        val country = givenAddress.countryCode
        val previousCountry =
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        // The flag is set before any early return, from a case-sensitive comparison of the
        // geocoded code with the saved country, unlike the case-insensitive check in
        // processLocationMarket.
        CountrySelectionManager.hasRequestedMarketChange = country != previousCountry
        if (validLocation) {
            Timber.i("LocationDialogFragment processLocation address was invalid")
            return
        }
        Timber.i("LocationDialogFragment processLocation givenAddress: $givenAddress")
        // Continues with the unmodified geocoder address.
        processLocationMarket(givenAddress, locationCallback)
    }
    private fun processLocationMarket(address: Address, locationCallback: (LocationMarketModel) -> Unit) {
        // The saved country is read before the asynchronous lookup, so the comparison in onSuccess
        // uses the value stored when this method was called.
        val previousCountry =
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        val appInitializer = AppInitializer()
        // The market lookup runs only once AppInitializer invokes this block; the block's argument
        // is ignored.
        appInitializer.setBoundingBox { _ ->
            MarketLocationManager.processAddressMarket(address, object : CityMarketLookupCallback {
                override fun onSuccess(location: LocationMarketModel) {
                    Timber.i("LocationDialogFragment processLocationMarket succeeded")
                    val country = location.countryCode
                    MarketLocationManager.setLocationMarketModel(location)
                    // The comparison ignores case, so a saved "us" and a market code "US" take the
                    // else branch. On a change, the geocoder's country code is saved, not the
                    // market's, and the callback waits until updateAppCountryChange invokes its
                    // block.
                    if (!previousCountry.equals(country, ignoreCase = true)) {
                        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), address.countryCode)
                        CountryChangedHandler.updateAppCountryChange(ameliaChatHelper) {
                            locationCallback(
                                location
                            )
                        }
                    } else {
                        // When the country is unchanged, the market update is broadcast before the
                        // caller is notified.
                        notifyLocationChange(location)
                        locationCallback(location)
                    }
                }

                // On failure the geocoded country is still saved, and the default market model is
                // stored and returned. This path calls neither updateAppCountryChange nor
                // notifyLocationChange.
                override fun onFail() {
                    Timber.i("LocationDialogFragment processLocationMarket failed")
                    UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), address.countryCode)
                    val locationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
                    MarketLocationManager.setLocationMarketModel(locationMarketModel)
                    locationCallback(locationMarketModel)
                }
            })
        }
    }

    /**
     * Called only on the unchanged-country paths; a country change goes through
     * CountryChangedHandler.updateAppCountryChange instead.
     */
    fun notifyLocationChange(locationMarketModel: LocationMarketModel){
        CountryChangedHandler.updateMarketLocation(locationMarketModel)
    }

    /**
     * The cache is keyed on the dialog's owner activity by identity. A context that is not an
     * Activity is never set as the owner, so ownerActivity stays null, the check stays true, and a
     * new dialog is built on every call.
     */
    fun getOfflineModeDialog(context : Context) : AlertDialog? {

        // Login state is checked only when the dialog is built, once per requesting activity. The
        // cached dialog does not follow later login changes.
        if (offlineDialog == null || offlineDialog?.ownerActivity !== context) {
            // Logged-in users get a dialog with a second action that opens the My Tickets tab;
            // other users get the plain dialog with a single dismiss action.
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(context,
                    { dialog, _ -> dialog.dismiss() },
                    { dialog, _ ->
                        dialog.dismiss()
                        val bottomNavigationIntent =
                            Intent(context, BottomNavigationActivity::class.java)
                        // The tab is passed as an enum ordinal, so reordering BottomNavTab changes
                        // which tab this opens.
                        bottomNavigationIntent.putExtra(
                            "BOTTOM_NAV_TAB_KEY",
                            BottomNavigationActivity.BottomNavTab.MyTickets.ordinal
                        )
                        context.startActivity(bottomNavigationIntent)
                    })
            } else {
                offlineDialog = AlertDialogBox.offlineModeDialog(
                    context,
                    { dialog, _ -> dialog.dismiss() })
            }
            (context as? Activity)?.let { offlineDialog?.setOwnerActivity(it) }
        }
        return offlineDialog
    }

    fun onMarketIdSuccess(
        currentMarket: LocationMarketModel,
        function: ((LocationMarketModel) -> Unit)?
    ) {
        // Lowercasing with Locale.ROOT gives the same result on every device locale, so "TR"
        // always becomes "tr". This path saves the lowercase code, while processLocationMarket
        // saves the geocoder's code as returned.
        val currentCountry: String = currentMarket.countryCode.lowercase(Locale.ROOT)


        val previousCountry =
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        Timber.i("ABCD-LocationSettingActivity onMarketIdSuccess() invoked currentCountry: $currentCountry previousCountry: $previousCountry")
        val currentMarketLatLon = LatLon(currentMarket.latitude.toDouble(), currentMarket.longitude.toDouble())
        // The market's coordinates, id and model are stored before the country check, so they are
        // saved whether or not the country changed.
        UserPreference.setMarketLocation(SharedToolkit.getApplicationContext(), currentMarketLatLon);
        UserPreference.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.valueOf(currentMarket.marketId));
        MarketLocationManager.setLocationMarketModel(currentMarket);
        // Both branches invoke the optional callback with the same market. On a country change it
        // runs only after updateAppCountryChange invokes its block, and notifyLocationChange is
        // skipped, as in processLocationMarket.
        if (!currentCountry.equals(previousCountry, ignoreCase = true)) {
            UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), currentCountry)
            CountryChangedHandler.updateAppCountryChange(ameliaChatHelper) {
                function?.invoke(currentMarket)
            }
        } else {
            notifyLocationChange(currentMarket)
            function?.invoke(currentMarket)
        }
    }
}
