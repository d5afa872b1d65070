/*
 * Puts the two Geocoder lookups behind an interface. SystemGeocoder passes each call straight to
 * an android.location.Geocoder built once from a context and a locale. Code that uses the
 * interface can therefore be given another implementation.
 */
package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns a place name into addresses and coordinates into addresses, for {@link GeoCoderThread}.
 */
public interface GeocoderInterface {

    /**
     * maxResults caps how many addresses come back; IOException means the lookup could not be
     * done, for instance without a network.
     */
    List<Address> getFromLocationName(String locationName, int maxResults) throws IOException;

    List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException;

    /**
     * The device's own geocoder, answering in the given locale.
     */
    class SystemGeocoder implements GeocoderInterface {

        /**
         * Created once in the constructor, so the locale is fixed for the life of this instance.
         */
        private final Geocoder geocoder;

        public SystemGeocoder(Context context, Locale locale) {
            geocoder = new Geocoder(context, locale);
        }

        @Override
        public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            return geocoder.getFromLocationName(locationName, maxResults);
        }

        @Override
        public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            return geocoder.getFromLocation(latitude, longitude, maxResults);
        }
    }
}
