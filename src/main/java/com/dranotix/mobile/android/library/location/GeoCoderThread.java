/*
 * Runs one geocoding lookup on a background thread and posts the resulting address list to a
 * Handler, stored in a Message's Bundle under the key "address". The constructors and the set
 * overloads choose between place-name lookup and coordinate lookup by setting
 * reverseGeoCodeByString, which run reads once. Both processGeoCode overloads retry up to
 * MAX_RETRY times with a short sleep after each failure. They stop at once on an empty result.
 * When nothing came back and both coordinates are nonzero, they return a single Address holding
 * those coordinates. cancel clears the handler and geocoder, so a running lookup stops retrying
 * and sends nothing; receivers read the list back with getBundleAddress.
 */
package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The {@link GeoCoderThread} provides the geo point conversion of a location in
 * a dedicated Thread.
 */
public class GeoCoderThread extends Thread
{
	/**
	 * Attempts per processGeoCode call. Every failed attempt, including the last, sleeps
	 * THREAD_SLEEP_MS, so five failures add about 500 ms of sleep on top of the geocoder calls.
	 */
	private final int			MAX_RETRY		= 5;
	/**
	 * Upper bound on addresses requested from the geocoder per call.
	 */
	private final int			MAX_RESULTS		= 50;
	private final long			THREAD_SLEEP_MS = 100;
	private static final boolean USE_MAPS_GEOCODER = false;

	private String				locationName;
	private double				latitude		= 0;
	private double				longitude		= 0;
	/**
	 * True selects place-name lookup in run; false selects coordinate lookup.
	 */
	private boolean				reverseGeoCodeByString	= false;
	private GeocoderInterface	geocoder;
	private Handler				handler;
	/**
	 * Holds the last IllegalArgumentException or IOException caught by a geocoding attempt; cancel
	 * clears it.
	 */
	private Exception			e;
	private Locale				locale;

	/**
	 * Coordinate mode. The toolkit locale is also used later for the country affix and for the
	 * fallback Address.
	 */
	public GeoCoderThread(Context context, double lat, double lng, Handler h)
	{
		locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
		geocoder = new GeocoderInterface.SystemGeocoder(context, locale);
		latitude = lat;
		longitude = lng;
		reverseGeoCodeByString = false;
		handler = h;
	}
	
	/**
	 * Place-name mode. latitude and longitude stay 0 here, so the coordinate fallback in
	 * processGeoCode(String, boolean) does not fire until coordinates are stored.
	 */
	public GeoCoderThread(Context context, String locName, Handler h)
	{
		locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
		geocoder = new GeocoderInterface.SystemGeocoder(context, locale);
		locationName = locName;
		reverseGeoCodeByString = true;
		handler = h;
	}

	/**
	 * Cancel the current GeoCode, terminate the Thread as soon as possible by nuking the parameters.
	 */
	public void cancel()
	{
		// With handler null, run returns without sending. With geocoder null, the retry loop
		// breaks at its next attempt.
		handler = null;
		geocoder = null;
		locationName = null;
		latitude = 0;
		longitude = 0;
		e = null;
	}

	/**
	 * Builds a fresh geocoder with this thread's locale; the geocoder field is left unchanged.
	 */
	public GeocoderInterface getGeocoderInterface(Context context) {
		return new GeocoderInterface.SystemGeocoder(context, locale);
	}

	/**
	 * Use this to reset parameters and reuse the same Thread.
	 */
	public void set(String locName, Handler h)
	{
		// Leaves latitude and longitude as they were, so an earlier coordinate pair still feeds
		// the string-lookup fallback.
		locationName = locName;
		reverseGeoCodeByString = true;
		handler = h;
	}
	
	/**
	 * Use this to reset parameters and reuse the same Thread.
	 */
	public void set(double lat, double lng, Handler h)
	{
		latitude = lat;
		longitude = lng;
		reverseGeoCodeByString = false;
		handler = h;
	}
	
	/**
	 * Runs the GeoCode process and sends the resulting addresses to the handler.
	 */
	@Override
	public void run()
	{
		List<Address> addressList = null;
		Timber.i("---### GeoCoderThread.run()");

		if (reverseGeoCodeByString)
        {
            Timber.i("---GeoCoderThread search for location text:  " + locationName);

            addressList = processGeoCode(locationName, false);

            // Only a null result triggers the second pass with the country affix. An empty list is
            // non-null and is sent as it is.
            if(addressList==null) {
                addressList = processGeoCode(locationName, true);
            }

            Timber.i("---GeoCoderThread addressList:  " + addressList);

        }
		else
        {
            Timber.d("---GeoCoderThread search for latitude:   longitude:   = " + latitude + ", " + longitude);
            addressList = processGeoCode(Double.valueOf(latitude), Double.valueOf(longitude));
        }

		
		// Local copy, so a cancel between the null check and sendMessage cannot null the reference
		// in use.
		Handler h = this.handler;
		if(h==null) {
            Timber.i("---GeoCoderThread completed, thread handler is null");
            return;
        }

        Timber.i("---GeoCoderThread completed, sending location found back.");
		Message message = new Message();
		Bundle bundle = new Bundle();

		// A null list is stored as null, so getBundleAddress can return null to the receiver.
		setBundleAddress(bundle, (ArrayList<Address>) addressList);
		message.setData(bundle);
		h.sendMessage(message);
	}
	
	public List<Address> processGeoCode(String loc, boolean addCountryAffix)
	{
		List<Address> addressList = null;
		
        if(addCountryAffix)
        {
            // With a US locale, "Paris" becomes "Paris ,US". The contains check keeps the affix
            // from being appended twice.
            String affix = " ," +locale.getCountry();

            if(!loc.contains(affix))
            {
                loc = loc + affix;
            }
        }

		for (int i = 0; addressList == null && i < MAX_RETRY; i++)
		{
			try
			{
				Timber.i("---->  loc:  " + loc);

				// Read once per attempt, so cancel takes effect at the next attempt rather than
				// partway through a call.
				GeocoderInterface gc = geocoder;
				if (gc == null)
				{
					break;
				}
				addressList = gc.getFromLocationName(loc, MAX_RESULTS);
				
				if (addressList != null && addressList.size() > 0)
				{
					Timber.i("---GeoCoderThread location found, address " + loc);
				}
				else
				{
					// addressList is now an empty list, or null if the geocoder returned null. An
					// empty list also skips the fallback below.
					Timber.i("GeoCoderThread location cannot be found");
					// No reason to retry as we have found nothing on the first hit.  We're done.
					break;
				}
			}
			catch (IllegalArgumentException iae)
			{
				Timber.d("GeoCoderThread location IllegalArgumentException, attempt  /  = " + i + ", " + MAX_RETRY);
				
				this.e = iae;
				// Resetting to null keeps the loop condition true, so another attempt follows.
				addressList = null;
			}
			catch (IOException io)
			{
				io.printStackTrace();
				
				this.e = io;
				addressList = null;
			}
			
			if (addressList == null)
			{
				Timber.d("GeoCoderThread location fail attempt  /  = " + i + ", " + MAX_RETRY);
				
				try
				{
					Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
					// retry timing
					Thread.sleep(THREAD_SLEEP_MS);
				}
				catch (InterruptedException e)
				{
					// An interrupt is only logged, and the loop goes on with its remaining
					// attempts.
					e.printStackTrace();
				}
			}
		}

		// Uses the latitude and longitude fields, not the name. For 48.85 and 2.35 the result is
		// one Address carrying just those coordinates. An exact 0 in either value disables it.
		if(addressList==null && latitude!=0 && longitude!=0) {
			Address address = new Address(this.locale);
			address.setLongitude(longitude);
			address.setLatitude(latitude);
			ArrayList<Address> list = new ArrayList<Address>();
			list.add(address);
			addressList = list;
		}

		return addressList;
	}

	public List<Address> processGeoCode(Double lat, Double lng)
	{
		List<Address> addressList = null;

		// Same retry rules as the string overload, applied to getFromLocation.
		for (int i = 0; addressList == null && i < MAX_RETRY; i++)
		{
			try
			{
				Timber.d("GeoCoderThread search for latitude:   longitude:   = " + lat + ", " + lng);
				
				GeocoderInterface gc = geocoder;
				if (gc == null)
				{
					break;
				}
				addressList = gc.getFromLocation(lat.doubleValue(), lng.doubleValue(), MAX_RESULTS);
				
				if (addressList != null && addressList.size() > 0)
				{
					Timber.i("GeoCoderThread location found");
				}
				else
				{
					Timber.i("GeoCoderThread location cannot be found");
					// No reason to retry as we have found nothing on the first hit.  We're done.
					break;
				}
			}
			catch (IllegalArgumentException iae)
			{
				Timber.d("GeoCoderThread location IllegalArgumentException, attempt  /  = " + i + ", " + MAX_RETRY);
				
				this.e = iae;
				addressList = null;
			}
			catch (IOException io)
			{
				io.printStackTrace();
				
				this.e = io;
				addressList = null;
			}

			if(addressList==null)
			{
				Timber.d("GeoCoderThread location fail attempt  /  = " + i + ", " + MAX_RETRY);
				
				try
				{
					Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
					// retry timing
					Thread.sleep(THREAD_SLEEP_MS);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}

		// The Double parameters are unboxed for the comparison, and the fallback uses them rather
		// than the fields.
		if(addressList==null && lat!=0 && lng!=0) {
			Address address = new Address(this.locale);
			address.setLongitude(lng);
			address.setLatitude(lat);
			ArrayList<Address> list = new ArrayList<Address>();
			list.add(address);
			addressList = list;
		}
		
		return addressList;
	}
	
	public static ArrayList<Address> getBundleAddress(Bundle bundle)
	{
		if (bundle == null)
		{
			return null;
		}

		// The stored list may itself be null when run sent a failed lookup.
		return bundle.getParcelableArrayList("address");
	}

	public static void setBundleAddress(Bundle bundle, ArrayList<Address> address)
	{
		bundle.putParcelableArrayList("address", address);
	}
}
