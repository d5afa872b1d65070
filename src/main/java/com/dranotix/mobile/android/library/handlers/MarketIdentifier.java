/*
 * Works out which market the app should launch in and reports the result to AppInitializer. start
 * reads the stored market id. If auto location is on and a connection exists, it checks Google
 * Play services and starts location updates; otherwise it falls back to the stored id. A found
 * location is reverse geocoded to a city-level address and mapped to a market id, which is saved
 * as the launch market. The location failure callbacks continue with next(6) when the stored id is
 * above zero and otherwise call fireLocationUnknown. The market lookup results and the Play
 * services outcomes never consult the stored id.
 */
package com.dranotix.mobile.android.library.handlers;

import android.location.Address;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;

import timber.log.Timber;

public class MarketIdentifier implements LocatorCallback {

    private final AppCompatActivity contextReceivedActivity;
    /**
     * Exactly one of the two context fields is non-null, depending on which constructor was
     * called.
     */
    private final Fragment contextReceived;
    /**
     * Stays -1 until start runs. After that, a value above zero means a stored market can serve as
     * the fallback.
     */
    private int lastMarketId = -1;

    AppInitializer appInitializer;

    public MarketIdentifier(AppCompatActivity context, AppInitializer appInitializer ) {
        this.contextReceived = null;
        this.contextReceivedActivity = context;
        this.appInitializer = appInitializer;
    }


    public MarketIdentifier(Fragment fragment, AppInitializer appInitializer ) {
        this.contextReceived = fragment;
        this.contextReceivedActivity = null;
        this.appInitializer = appInitializer;
    }

    public void start() {
        lastMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext());
        Timber.i("MarketIdentifier.start() lastMarketId=" + lastMarketId );

        if ( MarketLocationManager.INSTANCE.isAutoLocationEnabled(SharedToolkit.getApplicationContext()) && SharedToolkit.hasActiveConnection ) {
            Timber.i("MarketIdentifier Starting GPS locator, time=" + System.currentTimeMillis() );
            // -1 marks that no availability check ran, either because there is no application
            // context or because the check threw IllegalAccessError. That value matches neither
            // branch below, so it ends in cancel and fireLocationUnknown(false).
            int status = -1;
            if ( SharedToolkit.getApplicationContext() != null ) {
                try {
                    status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SharedToolkit.getApplicationContext());
                } catch (IllegalAccessError tableClippers) {
                    FirebaseCrashlytics.getInstance().log(tableClippers.toString());
                }
            }

            if (status == ConnectionResult.SUCCESS ) {
                try {
                    // These exceptions are printed and then handled like a failed location.
                    MarketLocationManager.INSTANCE.startLocationUpdate(this);
                } catch (CoreLocationManager.LocationUnavailableException e) {
                    e.printStackTrace();
                    locationFailed(e);
                } catch (CoreLocationManager.NoLocationPermissionException e) {
                    e.printStackTrace();
                    locationFailed(e);
                }
            } else if (status != -1 && GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                appInitializer.firePlayServicesUpdateRequired( status );
            } else {
                cancel();
                appInitializer.fireLocationUnknown( false );
            }
        } else {
            // checking on lastMarketId here is why the app retains a last state;
            // if not location services, then we rely on the last state
            if ( lastMarketId > 0 ) {
                // For example, with auto location off and a stored id of 12, no location request
                // is made and initialization continues directly. A stored id of 0 or -1 leads to
                // fireLocationUnknown(false) instead.
                appInitializer.next( 6 );
            } else {
                cancel();
                appInitializer.fireLocationUnknown( false );
            }
        }

    }

    public void cancel() {
        MarketLocationManager.INSTANCE.stopLocationUpdate();
    }

    public void cancelLocation() {
        MarketLocationManager.INSTANCE.stopLocationUpdate();

    }

    @Override
    public void locationFound(Location loc) {
        Timber.d("MarketIdentifier locationFound: (" + loc.getLatitude() + ", " + loc.getLongitude() + "), time=" + System.currentTimeMillis() );

        // The geocode result arrives through the callback, while cancelLocation below stops
        // updates as soon as the request is issued, without waiting for that result.
        MarketLocationManager.INSTANCE.reverseGeocode(loc, list -> {
            if (!TmUtil.isEmpty(list)) {
                // The chosen address must carry a country code. An empty list or a missing code is
                // handled as a failed location, which falls back to the stored market when there
                // is one.
                Address returnedAddress = SystemGeocoder.Companion.getCityPrecisionFromAddressList(list);
                if (!(TmUtil.isEmpty(returnedAddress.getCountryCode()))) {
                    Address addressObj = ToolkitHelper.updateGeoCoderAddress(returnedAddress);
                    processLocationMarket(addressObj);
                } else {
                    locationFailed(null);
                }
            } else {
                locationFailed(null);
            }
        });
        cancelLocation();
    }

    private void processLocationMarket(Address addressObj){
        MarketLocationManager.INSTANCE.processAddressMarket(addressObj, new CityMarketLookupCallback() {
            @Override
            public void onSuccess(LocationMarketModel locationMarketModel) {
                // An empty id calls noMarketIdFound(true), which turns auto location off and
                // passes true on to fireLocationUnknown.
                if(locationMarketModel.getMarketId().isEmpty()){
                    noMarketIdFound(true);
                }else{
                    // The id string is parsed to an int and saved as the launch market, together
                    // with the full model, before initialization continues with next(6).
                    MarketLocationManager.INSTANCE.setAppLaunchMarketId(SharedToolkit.getApplicationContext(), Integer.parseInt(locationMarketModel.getMarketId()));
                    MarketLocationManager.INSTANCE.setAppLaunchLocationMarketModel(locationMarketModel);
                    appInitializer.next( 6 );
                }
            }

            @Override
            public void onFail() {
                // A failed lookup passes false, so auto location stays enabled.
                noMarketIdFound(false);
            }

        });
    }

    @Override
    public void locationFailed(Exception e) {
        Timber.i("MarketIdentifier locationFailed, time=" + System.currentTimeMillis() );

        if (lastMarketId > 0) {
            appInitializer.next( 6 );
        } else {
            appInitializer.fireLocationUnknown(false);
        }
        cancelLocation();
    }

    public void locationServicesDisabled() {
        Timber.i("MarketIdentifier locationServicesDisabled");

        if (lastMarketId > 0) {
            appInitializer.next( 6 );
        } else {
            // Without a stored market, auto location is switched off before reporting.
            // locationFailed, by contrast, leaves the setting unchanged.
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
            appInitializer.fireLocationUnknown(false);
        }
        cancelLocation();
    }

    public boolean locationTimeout() {
        Timber.i( "MarketIdentifier locationTimeout, time=" + System.currentTimeMillis() );

        if (lastMarketId > 0) {
            appInitializer.next( 6 );
        } else {
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
            appInitializer.fireLocationUnknown(false);
        }
        // Always true, whichever branch ran above.
        boolean timeOutEnabled = true;
        Timber.i("###FusedLocator### locationTimeout stop looking " + timeOutEnabled);
        cancelLocation();

        return timeOutEnabled;
    }

    public void noMarketIdFound(boolean showOutsideMessage) {
        if (showOutsideMessage) {
            // Only the true case disables auto location. Both cases report location unknown,
            // whatever lastMarketId holds.
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
        }

        appInitializer.fireLocationUnknown(showOutsideMessage);
    }

}
