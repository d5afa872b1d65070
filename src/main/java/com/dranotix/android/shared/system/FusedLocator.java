/*
 * Looks up the device location once through the Google Play fused location provider and reports it
 * to one LocatorListener. findCurrentLocation checks Play services, stores the listener and calls
 * findCurrentLocationFusedAPI, which asks for the last known fix and then either reuses a cached
 * result under ten minutes old or starts a one-shot update request. A found fix or a give-up ends
 * in finish, which stops updates, caches the result and, when a listener is set, notifies it and
 * clears it. One shared instance holds the listener, the cached result and a weak reference to the
 * fragment or activity used to ask for location permission.
 */
package com.dranotix.android.shared.system;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.PermissionUtil;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class FusedLocator {
    /**
     * Six seconds, used as the fastest interval at which the update request accepts fixes.
     */
    private static final int GPS_DELAY_MILLIS = 1000 * 6;
 /**
  * Five minutes, the preferred update interval of the request.
  */
 private static final int AUX_DELAY_MILLIS = 1000 * 60 * 5;
 /**
  * Serves both as the maximum age for reusing the cached result and as the maximum wait time for
  * batched updates.
  */
 private static final int LOCATION_EXPIRATION_LIMIT_MILLIS = 10 * 60 * 1000; // 10 min
    private LocationRequest fusedLocationRequest;
    private static FusedLocator instance = null;
    private LocatorListener listener;
    /**
     * Last value passed to finish; finish(null) overwrites it, so a failed lookup also drops the
     * cache.
     */
    private Location result;
    /**
     * Created when the instance is built, so SharedToolkit must already hold the application
     * context at that point.
     */
    private FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(SharedToolkit.getApplicationContext());
    /**
     * At most one of these two references is set at a time; each getInstance overload clears the
     * other, and they are only used to request permission.
     */
    private WeakReference<Fragment> contextReceived;
    private WeakReference<AppCompatActivity> contextReceivedFromActivity;

    /**
     * Private constructor to protect singleton instance
     */
    private FusedLocator() {
    }

    /**
     * Get an instance.
     *
     * @return instance of the FusedLocator
     */
    public static FusedLocator getInstance() {
        if (instance == null) {
            instance = new FusedLocator();
        }
        return instance;
    }

    /**
     * Get an instance from Fragment, required if request permission.
     *
     * @return instance of the FusedLocator
     */
    public static FusedLocator getInstance(Fragment context) {
        if (instance == null) {
            instance = new FusedLocator();
        }
        instance.contextReceived = new WeakReference<>(context);
        instance.contextReceivedFromActivity = null;
        return instance;
    }

    /**
     * Get an instance from Activity, required if request permission.
     *
     * @return instance of the FusedLocator
     */
    public static FusedLocator getInstance(AppCompatActivity activity) {
        if (instance == null) {
            instance = new FusedLocator();
        }
        instance.contextReceivedFromActivity = new WeakReference<>(activity);
        instance.contextReceived = null;
        return instance;

    }

    /**
     * Builds the request only once, so the priority chosen from the Wi-Fi state on the first call
     * is kept for every later lookup. One update is asked for, so the callback gets a single
     * result per start.
     */
    protected void createLocationRequest() {
        Timber.d("-----FusedLocator** creating the locton request");
        if (fusedLocationRequest == null) {
            fusedLocationRequest = new LocationRequest();
            fusedLocationRequest.setInterval(AUX_DELAY_MILLIS);
            fusedLocationRequest.setFastestInterval(GPS_DELAY_MILLIS);
            fusedLocationRequest.setMaxWaitTime(LOCATION_EXPIRATION_LIMIT_MILLIS);
            fusedLocationRequest.setNumUpdates(1);
            if (SharedToolkit.isConnectedWiFi()) {
                fusedLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            } else {
                fusedLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            }
        }
    }

    /**
     * Find the user's best estimated location
     *
     * @param listener the Locator listener
     */
    public void findCurrentLocation(LocatorListener listener) {
        // When Play services is unavailable nothing happens: the listener is not stored and is
        // never called.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SharedToolkit.getApplicationContext());
        if (resultCode == ConnectionResult.SUCCESS) {
            setListener(listener);
            findCurrentLocationFusedAPI();
        }
    }

    @SuppressLint({"MissingPermission"})
    public void findCurrentLocationFusedAPI() {
        Timber.d("**FusedLocator** finding current location");
        try {
            // With neither coarse nor fine permission, a permission request is made and the
            // listener is left without any answer.
            if(!PermissionUtil.hasCoarseLocationPermission() && !PermissionUtil.hasFineLocationPermission()){
                actIfNoPermissionOrCaughtException();
                return;
            }
            // Completes asynchronously, after the freshness check below has run. A non-null fix
            // ends the lookup through finish; otherwise the pending updates answer the listener.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        // The listener check ignores a late last-location fix that arrives after
                        // an earlier finish has already cleared the listener.
                        if (listener != null) {
                            if(location!=null) {
                                finish(location);
                            }
                        }
                    })
                    .addOnFailureListener(exception -> {
                        Timber.d("**FusedLocator** last location unavailable: " + exception);
                    });
            // Example: a cached fix 4 minutes old gives 240000 < 600000 and finishes at once; one
            // 11 minutes old starts fresh updates.
            if(result!=null && System.currentTimeMillis() - result.getTime() < LOCATION_EXPIRATION_LIMIT_MILLIS) {
                finish(result);
            } else {
                startLocationUpdates();
            }
        } catch (SecurityException exception) {
          actIfNoPermissionOrCaughtException();
        }
    }

    /**
     * The fragment is preferred over the activity; if both references are gone, no permission
     * request is made.
     */
    private void actIfNoPermissionOrCaughtException() {
        if (contextReceived != null && contextReceived.get() != null) {
            PermissionUtil.requestCoarseLocationPermission(contextReceived.get());
        } else if (contextReceivedFromActivity != null && contextReceivedFromActivity.get() != null) {
            PermissionUtil.requestCoarseLocationPermission(contextReceivedFromActivity.get());
        }
    }

    /**
     * Register this LocatorListener to receive events.
     *
     * @param listener the LocatorListener to register
     */
    public void setListener(LocatorListener listener) {
        this.listener = listener;
    }

    /**
     * Fire the locationFound event if there is a listener.
     */
    private void fireLocationUpdate() {
        Timber.d("**FusedLocator** fireLocationUpdate, listener=" + listener);
        if (listener == null) {
            return;
        }

        // Only with a non-null result are the coordinates saved to preferences and sent to the
        // location tracker before the listener is told.
        if (result != null) {
            UserPreference.setCurrentLocation(SharedToolkit.getApplicationContext(), result.getLatitude(), result.getLongitude());
            SharedToolkit.getLocationTracker().locationChange(result);
            listener.locationFound(result);
        } else {
            listener.locationFailed();
        }
        // Clearing the listener makes each lookup one-shot, so later finish calls reach no one
        // until setListener is called again.
        listener = null;
    }

    /**
     * Fire the locationFailed event if there is a listener.
     */
    private void fireLocationFailed() {
        Timber.d("**FusedLocator** fireLocationFailed, listener=" + listener);
        if (listener != null) {
            listener.locationFailed();
        }
        listener = null;
    }

    /**
     * Cancel the FusedLocator
     */
    public void cancel() {
        if (fusedLocationClient != null) {
            stopLocationUpdates();
        }
    }

    /**
     * Stop all location services and listeners, and call success if the result
     * is not null or else call failed.
     *
     */
    public void finish(Location result) {
        // Updates are stopped before anyone is notified, so the callback cannot call finish again
        // for the same request.
        cancel();
        this.result = result;
        if (result != null) {
            Timber.d("**FusedLocator**  Location found :" + result);
            fireLocationUpdate();
        } else {
            Timber.d("**FusedLocator** NO LOCATION FOUND.");
            fireLocationFailed();
        }
    }

    /**
     * The same callback object is passed to both requestLocationUpdates and removeLocationUpdates,
     * which is how the client matches the request to remove.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Timber.d("**FusedLocator** onLocationResult location found:" + locationResult.getLastLocation());
            // getLastLocation is the newest fix in the delivered batch.
            finish(locationResult.getLastLocation());
        }
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Timber.d("**FusedLocator** onLocationAvailability :" + locationAvailability.isLocationAvailable());
            // When the provider reports location unavailable, the lookup gives up through
            // finish(null), which reports locationFailed.
            if(!locationAvailability.isLocationAvailable()){
                Timber.i("**FusedLocator** onLocationAvailability: Location not found due to some device's settings or environment.");
                finish(null);
            }
        }
    };

    @SuppressLint({"MissingPermission"})
    private void startLocationUpdates() {
        createLocationRequest();
        if (fusedLocationClient != null) {
            Timber.d("-----FusedLocator** starting the location updates");
            try {
                if(!PermissionUtil.hasCoarseLocationPermission() && !PermissionUtil.hasFineLocationPermission()){
                    actIfNoPermissionOrCaughtException();
                    return;
                }
                // Results are delivered on the looper of the thread that called this method.
                fusedLocationClient.requestLocationUpdates(fusedLocationRequest, locationCallback, Looper.myLooper());
            } catch (SecurityException exception) {
                actIfNoPermissionOrCaughtException();
            }
        }
    }

    protected void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
        Timber.d("-----FusedLocator** location updates stopped");
    }
}
