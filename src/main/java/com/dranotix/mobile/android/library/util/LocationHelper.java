package com.dranotix.mobile.android.library.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.IntDef;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.system.FusedLocator;
import com.dranotix.android.shared.system.LocatorListener;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Resolves the device location through the GoogleApiClient and the FusedLocator, and reports
 * results as EventBus posts. The flag isResolvingLocationInBackgrond marks one pending lookup. It
 * is set only in getLastLocation and cleared by every result path and every stop.
 */
public class LocationHelper implements LocatorListener {

  @RetryActionCode
  public static final int FETCH_NON_ZIPCODE_LOCATION_SUGGESTIONS = 0;

  @RetryActionCode
  public static final int GEOCODE_LOCATION_SUGGESTION = 1;

  @RetryActionCode
  public static final int FETCH_SEARCH_SUGGESTIONS = 2;

  @RetryActionCode
  public static final int FETCH_ZIPCODE_LOCATION_SUGGESTIONS = 3;

  // FusedLocationProvider variables
  private final FusedLocator fusedLocator;
  private final GoogleApiClient fusedLocationClient;
  private LocationRequest fusedLocationRequest;
  private LocationSettingsRequest.Builder builder;

  // Registered at most once while connecting, and unregistered when the connection arrives.
  private final GoogleApiClient.ConnectionCallbacks settingsConnectionCallbacks =
      onConnectedOnce(this::checkLocationSettingsStatus);

  private final GoogleApiClient.ConnectionCallbacks locationConnectionCallbacks =
      onConnectedOnce(this::getLastLocation);

  private boolean hasDeniedLocationPermission;
  private boolean isResolvingLocationInBackgrond;

  private final String US = "US";
  private final String USA = "USA";
  private final String UNITED_STATES = "United States";
  private final String UNITED_STATES_IN_FRENCH = "États-Unis";
  private final String UNITED_STATES_IN_SPANISH = "Estados Unidos";

  private final String EN_AU = "en_au";
  private final String AUSTRALIA = "Australia";
  private final String AUSTRALIA_IN_FRENCH = "Australie";
  private final String EN_NZ = "en_nz";
  private final String NEW_ZEALAND = "New Zealand";
  private final String NEW_ZEALAND_IN_SPANISH = "Nueva Zelanda";
  private final String NEW_ZEALAND_IN_FRENCH = "nouvelle Zélande";
  private final String EN_MX = "en_mx";
  private final String ES_MX = "es_mx";
  private final String MEXICO = "Mexico";
  private final String MEXICO_IN_SPANISH = "México";
  private final String MEXICO_IN_FRENCH = "Mexique";

  private final String GB = "GB";
  private final String UK = "UK";
  private final String UNITED_KINGDOM = "United Kingdom";
  private final String UNITED_KINGDOM_IN_FRENCH = "Royaume-Uni";
  private final String UNITED_KINGDOM_IN_SPANISH = "Reino Unido";

  private final String IE = "IE";
  private final String IRELAND = "Ireland";
  private final String IRELAND_IN_SPANISH = "Irlanda";
  private final String IRELAND_IN_FRENCH = "Irlande";

  private final String CA = "CA";
  private final String CANADA = "Canada";
  private final String CANADA_IN_SPANISH = "Canadá";

  public LocationHelper() {
    createLocationRequest();
    fusedLocationClient = new GoogleApiClient.Builder(SharedToolkit.getApplicationContext())
        .addApi(LocationServices.API)
        .build();
    fusedLocator = FusedLocator.getInstance();
    // The flag already defaults to false; this call makes the starting state explicit.
    stopBackgroundLocationResolution();
  }

  /**
   * Checks the device location settings against the location request,
   * connecting the client first if needed.
   */
  public void checkLocationSettingsStatus() {
    // Callers can call this while disconnected. onConnected then re-enters this method and takes
    // this branch.
    if (fusedLocationClient.isConnected()) {
      if (builder == null) {
        // Built once and reused. It wraps the request whose priority was fixed in the constructor.
        builder = new LocationSettingsRequest.Builder().addLocationRequest(fusedLocationRequest);
      }
      PendingResult<LocationSettingsResult> locationSettings =
          LocationServices.SettingsApi.checkLocationSettings(fusedLocationClient, builder.build());
      locationSettings.setResultCallback(new LocationSettingsResultCallback());
    } else {
      // Ask the client to connect before prompting for the Settings change dialog
      connectThen(settingsConnectionCallbacks);
    }
  }

  public void getLocation() throws LocationUnavailableException, NoLocationPermissionsException {
    // Returns without throwing or posting while a lookup is pending, so overlapping calls never
    // start a second FusedLocator search.
    if(isResolvingLocationInBackgrond) return;
    // The permission check comes first, so a caller without permission gets that exception even
    // when offline.
    if (!hasLocationPermissions()) {
      throw new NoLocationPermissionsException();
    } else if (!SharedToolkit.isConnected()) {
      throw new LocationUnavailableException();
    } else if (fusedLocationClient.isConnected()) {
      getLastLocation();
    } else {
      // Ask the client to connect before requesting the current location, to ensure we prompt for the Settings change dialog if needed
      connectThen(locationConnectionCallbacks);
    }
  }

  /**
   * Callbacks that unregister themselves on the first connection and then run the action.
   */
  private GoogleApiClient.ConnectionCallbacks onConnectedOnce(Runnable action) {
    return new GoogleApiClient.ConnectionCallbacks() {
      @Override
      public void onConnected(Bundle bundle) {
        fusedLocationClient.unregisterConnectionCallbacks(this);
        action.run();
      }

      @Override
      public void onConnectionSuspended(int i) {
        // Do nothing
      }
    };
  }

  /**
   * Registers the callbacks unless they already are, then asks the client to connect.
   */
  private void connectThen(GoogleApiClient.ConnectionCallbacks callbacks) {
    if (!fusedLocationClient.isConnectionCallbacksRegistered(callbacks)) {
      fusedLocationClient.registerConnectionCallbacks(callbacks);
    }
    fusedLocationClient.connect();
  }

  /**
   * Starts resolving the current location through the FusedLocator, or checks the
   * location settings when location is disabled.
   */
  @SuppressWarnings("MissingPermission")
  private void getLastLocation() {
    // With location disabled, this asks for a settings check. Its SUCCESS result calls back into
    // this method, which checks isLocationEnabled again.
    if (!isLocationEnabled()) {
      checkLocationSettingsStatus();
    } else {
      // Set before findCurrentLocation because locationFound posts only while this flag is true.
      isResolvingLocationInBackgrond = true;
      fusedLocator.findCurrentLocation(this);
    }
  }

  /**
   * Disconnects the GoogleApiClient
   */
  public void disconnectLocationClient() {
    fusedLocationClient.disconnect();
  }

  /**
   * @return true if Location Services are enabled on the device.
   */
  public boolean isLocationEnabled() {
    return SharedToolkit.isLocationEnabled();
  }

  public boolean hasLocationPermissions() {
    return PermissionUtil.hasCoarseLocationPermission();
  }

  public String getLocationPermission() {
    return Manifest.permission.ACCESS_FINE_LOCATION;
  }

  public PermissionsRequest getLocationPermissionRequest() {
    // The request code must match the check in setPermissionsResult.
    return new PermissionsRequest(PermissionsRequest.REQUEST_CODE_LOCATION_PERMISSIONS, getLocationPermission());
  }

  public void setPermissionsResult(PermissionsRequest.PermissionsResult result) {
    // Only the first fine-location entry of a REQUEST_CODE_LOCATION_PERMISSIONS result is used. If
    // that permission is absent, the denial flag keeps its previous value.
    if (PermissionsRequest.REQUEST_CODE_LOCATION_PERMISSIONS == result.requestCode) {
      final int length = result.permissions.length;
      for (int i = 0; i < length; i++) {
        if (getLocationPermission().equals(result.permissions[i])) {
          hasDeniedLocationPermission = PackageManager.PERMISSION_DENIED == result.grantResults[i];
          return;
        }
      }
    }
  }

  /**
   * Returns at most one {@link Address address} for a location name, returns null on lookup failure
   *
   * @param locationName name of the location to look up
   * @return list of matching addresses
   */
  public List<Address> lookupAddressFromLocationName(final String locationName) {
    //If locator is trying to resolve location, then it has to be stopped first
    stopBackgroundLocationResolution();

    // The pending background lookup was stopped above, so a late locationFound from it posts
    // nothing.
    Geocoder geo = new Geocoder(SharedToolkit.getApplicationContext(), AndroidLibToolkit.getInstance().getGeoCoderLocale());

    List<Address> addresses = null;

    try {
      // Asks for at most one match. Returns null after an IOException and may return an empty
      // list, so callers must handle both.
      addresses = geo.getFromLocationName(locationName, 1);
    } catch (IOException e) {
      Timber.i("IOException while looking up address" + e);
      FirebaseCrashlytics.getInstance().log(e.toString());
    }

    return addresses;
  }

  /**
   * Returns true if the user denied the location permission
   */
  public boolean hasDeniedLocationPermission() {
    return hasDeniedLocationPermission;
  }

  public List<Address> lookupAddressFromLocation(Location location) {
    List<Address> addresses = null;
    Geocoder geo = new Geocoder(SharedToolkit.getApplicationContext(), AndroidLibToolkit.getInstance().getGeoCoderLocale());
    try {
      // location is dereferenced and must not be null. A lookup failure returns null, as above.
      addresses = geo.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
    } catch (IOException e) {
      Timber.i("IOException while looking up address from LatLng" + e);
      FirebaseCrashlytics.getInstance().log(e.toString());
    }
    return addresses;
  }

  /**
   * Sets up the location request.
   */
  private void createLocationRequest() {
    fusedLocationRequest = new LocationRequest();
    // Priority is chosen once, from the Wi-Fi state at construction time, and is not re-evaluated
    // later.
    if (SharedToolkit.isConnectedWiFi()) {
      fusedLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    } else {
      fusedLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    }
  }

  @Override
  public void locationFound(Location location) {
    // A result that arrives after a stop or cancel is dropped. The flag is cleared either way.
    if (isResolvingLocationInBackgrond) {
      EventBus.getDefault().post(new LocationFoundEvent(location));
    }
    stopBackgroundLocationResolution();
  }

  @Override
  public void locationFailed() {
    // The exception instance is posted as an event, not thrown. The flag is cleared first.
    stopBackgroundLocationResolution();
    EventBus.getDefault().post(new LocationUnavailableException());
  }

  public void cancelFusedLocator() {
    stopBackgroundLocationResolution();
    // fusedLocator is final and set in the constructor.
    if (fusedLocator != null) {
      fusedLocator.cancel();
    }
  }

  /**
   * Does the passed in String equal a United States representation:
   * United States, USA, US, or the French or Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedUnitedStates(String country) {
    // equalsIgnoreCase returns false for null, so a null country matches nothing. The same holds
    // for the other country checks.
    return UNITED_STATES.equalsIgnoreCase(country) ||
        USA.equalsIgnoreCase(country) ||
        US.equalsIgnoreCase(country) ||
        UNITED_STATES_IN_FRENCH.equalsIgnoreCase(country) ||
        UNITED_STATES_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal a Canada representation:
   * Canada or the Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedCanada(String country) {
    return CANADA.equalsIgnoreCase(country) ||
        CANADA_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal an Australia representation:
   * Australia or the French name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedAustralia(String country) {
    return AUSTRALIA.equalsIgnoreCase(country) ||
        AUSTRALIA_IN_FRENCH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal a New Zealand representation:
   * New Zealand or the French or Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedNewZealand(String country) {
    return NEW_ZEALAND.equalsIgnoreCase(country) ||
        NEW_ZEALAND_IN_FRENCH.equalsIgnoreCase(country) ||
        NEW_ZEALAND_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal a Mexico representation:
   * Mexico or the French or Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedMexico(String country) {
    return MEXICO.equalsIgnoreCase(country) ||
        MEXICO_IN_FRENCH.equalsIgnoreCase(country) ||
        MEXICO_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal a UK representation:
   * United Kingdom, UK, GB, or the French or Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedUK(String country) {
    return UNITED_KINGDOM.equalsIgnoreCase(country) ||
        UK.equalsIgnoreCase(country) ||
        GB.equalsIgnoreCase(country) ||
        UNITED_KINGDOM_IN_FRENCH.equalsIgnoreCase(country) ||
        UNITED_KINGDOM_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Does the passed in String equal an Ireland representation:
   * Ireland or the French or Spanish name
   *
   * @param country Country to check
   * @return true if any of the country representations match, else false
   */
  private boolean isCountrySuggestedIE(String country) {
    return IRELAND.equalsIgnoreCase(country) ||
        IRELAND_IN_FRENCH.equalsIgnoreCase(country) ||
        IRELAND_IN_SPANISH.equalsIgnoreCase(country);
  }

  /**
   * Treats the passed in String as a zipcode if it contains any digit
   *
   * @param s String
   * @return true if it is a zipcode
   */
  public boolean isZipcode(String s) {
    boolean isZipCode = false;
    // s must be non-null. One digit anywhere is enough: "Apt 5" gives true, and "" gives false.
    for (int x = 0; x < s.toCharArray().length; x++) {
      if (Character.isDigit(s.charAt(x))) {
        isZipCode = true;
        break;
      }
    }

    return isZipCode;
  }

  /**
   * Clears only the flag and leaves the FusedLocator search running. cancelFusedLocator does both.
   */
  public void stopBackgroundLocationResolution() {
    isResolvingLocationInBackgrond = false;
  }

  public void stopFetchingLocationSuggestions() {

  }

  public static class MarketIdAvailableEvent {
  }


  public boolean isLocationBeingResolvedInBackground() {
    return isResolvingLocationInBackgrond;
  }

  public static final class AppLaunchCompleteEvent {

  }

  /**
   * Posted when the FusedLocator finds a Location
   */
  public static final class LocationFoundEvent {

    private final Location location;
    private String countryName;

    /**
     * countryName stays null with this constructor.
     */
    public LocationFoundEvent(Location location) {
      this.location = location;
    }

    public LocationFoundEvent(Location location, String countryName) {
      this.location = location;
      this.countryName = countryName;
    }

    public Location getLocation() {
      return location;
    }

    public String getCountryName() {
      return countryName;
    }
  }

  /**
   * Carries the action to retry when the Google API is unavailable
   */
  public static class GoogleApiUnavailableEvent {

    private final int actionCode;
    private final String dataForRetrying;

    /**
     * actionCode is one of the RetryActionCode values.
     */
    public GoogleApiUnavailableEvent(int actionCode, String dataForRetrying) {
      this.actionCode = actionCode;
      this.dataForRetrying = dataForRetrying;
    }

    public int getActionCode() {
      return actionCode;
    }

    public String getDataForRetrying() {
      return dataForRetrying;
    }
  }

  public static final class NoLocationPermissionsEvent {

  }

  public static final class LocationUnavailableEvent {

  }

  public static class LocationUnavailableException extends Exception {

  }

  public static class NoLocationPermissionsException extends Exception {

  }

  /**
   * Posted when the location settings are not satisfied but can be resolved by the user
   */
  public static class ShowLocationSettingsPopup {

    private final Status status;

    public ShowLocationSettingsPopup(Status status) {
      this.status = status;
    }

    public Status getStatus() {
      return status;
    }
  }

  public static class LocationSettingsDeniedEvent {

  }

  public static class AddressAvailableFromLatLng {

    private final Address address;
    private final boolean turnOnAutoLocate;

    public AddressAvailableFromLatLng(Address address, boolean turnOnAutoLocate) {
      this.address = address;
      this.turnOnAutoLocate = turnOnAutoLocate;
    }

    public Address getAddress() {
      return address;
    }

    public boolean hasTurnedOnAutoLocate() {
      return turnOnAutoLocate;
    }
  }

  /**
   * The IntDef is checked only by lint. Adding a retry action means adding its constant here too.
   */
  @IntDef(value = {FETCH_SEARCH_SUGGESTIONS, GEOCODE_LOCATION_SUGGESTION,
      FETCH_NON_ZIPCODE_LOCATION_SUGGESTIONS, FETCH_ZIPCODE_LOCATION_SUGGESTIONS})
  public @interface RetryActionCode {

  }

  class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
      final Status status = locationSettingsResult.getStatus();
      // Any other status code posts nothing and leaves the flag as it is.
      switch (status.getStatusCode()) {
        case LocationSettingsStatusCodes.SUCCESS:
          // All good, get the Location
          getLastLocation();
          break;
        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
          //Location Settings are not satisfied, but this can be fixed by showing the dialog to user.
          EventBus.getDefault().post(new ShowLocationSettingsPopup(status));
          break;
        // The flag is cleared after the denial is posted, so a later getLocation can start again.
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
          // Location Settings are not satisfied and we have no way to fix the settings.
          EventBus.getDefault().post(new LocationSettingsDeniedEvent());
          stopBackgroundLocationResolution();
          break;
      }
    }
  }

}
