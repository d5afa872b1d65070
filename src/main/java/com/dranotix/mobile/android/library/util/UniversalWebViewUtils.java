package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringDef;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistDetailNoDeeplinkActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Used to generate JSON parameters as strings for the universal web views
 */
public class UniversalWebViewUtils {

    private static final String FAVORITES = "favorites";
    private static final String SIGNIN_SOURCE = "source";

    //discoveryIds
    public static final String DISCOVERY_EVENT = "eventID";
    public static final String DISCOVERY_ATTRACTION = "attractionID";
    public static final String DISCOVERY_VENUE = "venueID";
    public static final String DISCOVERY_HOME = "home";

    @StringDef({DISCOVERY_EVENT, DISCOVERY_ATTRACTION, DISCOVERY_VENUE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscoveryIDs {
    }

    private static final String PREFERRED_DESTINATION = "preferredDestination";

    /**
     * Creates the JSON string parameter for use in the universal favorites webview
     *
     * @return JSON string of all device data for discovery to initialize
     */
    public static String getJsonDeviceInfoString() {

        JSONObject json = new JSONObject();
        try {
            putDeviceID(json);
            putHmac(json);
            putMemberID(json);
            putShowPushScreen(json);
            putLanguage(json);
            putDeviceType(json);
            putAccessToken(json);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return json.toString();
    }

    /**
     * Creates the JSON string used in the universal signIn webview
     *
     * @return JSON string of sign in details
     */
    public static String getJsonSignInString() {

        JSONObject json = new JSONObject();
        try {
            putMemberID(json);
            putHmac(json);
            putDeviceType(json);
            putAccessToken(json);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return json.toString();
    }

    /**
     * Parses the result from JavaScript to give us the correct URL used to navigate to
     *
     * @param discoveryDetails result jsonString from the JS call
     * @param discoveryIDType  parameter type to get correct ID
     * @return ID of the event, attraction, venue or msf landing page (home)
     */
    @SuppressWarnings(value = "all")
    public static String parseDiscoveryID(String discoveryDetails, @DiscoveryIDs String discoveryIDType) {

        String discoveryID;

        try {
            JSONObject jsonDiscovery = new JSONObject(discoveryDetails);
            switch (discoveryIDType) {
                case DISCOVERY_EVENT:
                    discoveryID = jsonDiscovery.optString(DISCOVERY_EVENT);
                    break;
                case DISCOVERY_ATTRACTION:
                    discoveryID = jsonDiscovery.optString(DISCOVERY_ATTRACTION);
                    break;
                case DISCOVERY_VENUE:
                    discoveryID = jsonDiscovery.optString(DISCOVERY_VENUE);
                    break;
                default:
                    discoveryID = DISCOVERY_HOME;
            }

        } catch (JSONException e) {
            discoveryID = DISCOVERY_HOME;
            Timber.tag("FAVORITES_WEBVIEW").i(discoveryIDType + " parsing error" + e.getMessage());
        }
        return discoveryID;
    }

    /**
     * Creates the Intent to navigate to native ArtistDetailActivity
     *
     * @param context      activity context
     * @param attractionId universal string lib id for an artist
     * @return
     */
    public static Intent createArtistIntent(Context context, String attractionId) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra("ARTIST_ID", attractionId);
        return intent;
    }

    /**
     * Creates the Intent to navigate to native ArtistDetailNoDeeplinkActivity
     *
     * @param context      activity context
     * @param attractionId universal string lib id for an artist
     * @return
     */
    public static Intent createArtistIntentWithNoDeeplink(Context context, String attractionId) {
        Intent intent = new Intent(context, ArtistDetailNoDeeplinkActivity.class);
        intent.putExtra("ARTIST_ID", attractionId);
        return intent;
    }

    /**
     * Creates the Intent to navigate to native VenueDetailActivity
     *
     * @param context activity context
     * @param venueId universal string lib id for a venue
     * @return
     */
    public static Intent createVenueIntent(Context context, String venueId) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra("VENUE_ID", venueId);
        return intent;
    }

    /**
     * Creates the Intent to navigate to native VenueDetailActivity
     *
     * @param context activity context
     * @param venueId universal string lib id for a venue
     * @return
     */
    public static Intent createVenueIntentWithNoDeeplink(Context context, String venueId) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra("VENUE_ID", venueId);
        return intent;
    }

    /**
     * Creates the Intent to navigate to native EventDetailsPageRoutingActivity
     *
     * @param context activity context
     * @param eventId universal string lib id for an event
     * @return
     */
    public static Intent createEdpIntent(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailsPageRoutingActivity.class);
        intent.putExtra("EVENT_TAP_ID", eventId);
        return intent;
    }

    //used to initialize view the intial view for favorites/MSF experience
    private static void putDeviceID(JSONObject json) throws JSONException {
        String deviceID = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        json.put("deviceID", deviceID);
    }

    private static void putHmac(JSONObject json) throws JSONException {
        String hmac = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        if (TmUtil.isEmpty(hmac)) hmac = null;
        json.put("hmac", hmac);
    }

    private static void putMemberID(JSONObject json) throws JSONException {
        json.put("memberID", MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext()));
    }

    /**
     * The web push notification prompt is kept disabled.
     *
     * @param json
     * @throws JSONException
     */
    private static void putShowPushScreen(JSONObject json) throws JSONException {
        json.put("shouldShowPushNotifictaionsScreen", false);
    }

    private static void putLanguage(JSONObject json) throws JSONException {
        json.put("language", WebViewUtil.getCurrentLanguage());
    }

    private static void putDeviceType(JSONObject json) throws JSONException {
        json.put("deviceType", "ANDROID");
    }

    // The token cached by the last fetch (the sign-in fetches it) is read at once, so the string
    // returned holds it.
    private static void putAccessToken(JSONObject json) throws JSONException {

        String accessToken = TMAuthenticationManager.getInstance().getAccessToken();
        String accessTokenVal = accessToken.isEmpty() ? null : accessToken;
        json.put("accessToken", accessTokenVal);
    }


    /**
     * Retieves the appropriate source for analytics
     *
     * @param jsonSourceParam JS result to pass to extract source
     * @return if the jsonSourceParam is a valid JSONObject, and has the key of SIGNIN_SOURCE we
     * will return that value, else we will return an empty String as the source value.
     */
    public static String getAnalyticsPrefix(String jsonSourceParam) {
        String analyticsPrefix = "";
        try {
            JSONObject json = new JSONObject(jsonSourceParam);
            analyticsPrefix = json.optString(SIGNIN_SOURCE);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return analyticsPrefix;
    }

    public static boolean isURLWhiteListed(String link) {
        boolean whiteListed = false;
        if (TmUtil.isEmpty(link)) {
            return whiteListed;
        }

        String host = Uri.parse(link).getHost();
        if (TmUtil.isEmpty(host)) {
            return whiteListed;
        }
        host = host.toLowerCase(Locale.ROOT);

        for (String domain : AppPreference.getUniversalInAppLandingDomains(SharedToolkit.getApplicationContext())) {
            // Check if the url's host is the domain in white list
            // or one of its subdomains.
            if (TmUtil.isEmpty(domain)) {
                continue;
            }
            String listedDomain = domain.toLowerCase(Locale.ROOT);
            if (host.equals(listedDomain) || host.endsWith("." + listedDomain)) {
                whiteListed = true;
                break;
            }
        }
        return whiteListed;
    }

    /**
     * Reads the destination that the web page asks to open next from its dismiss payload.
     *
     * @param jsonString JS result holding PREFERRED_DESTINATION
     * @return the destination, 0 when the payload holds none
     */
    public static int getPrefferedDestination(String jsonString) {
        int preferredDestination = 0;
        try {
            JSONObject json = new JSONObject(jsonString);
            preferredDestination = json.optInt(PREFERRED_DESTINATION);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return preferredDestination;
    }

    /**
     * Stores the location that the web page set (latitude, longitude, localizedName, marketID) as
     * the user's current location.
     *
     * @param jsonString JS result with the location details
     */
    public static void updateUserLocation(String jsonString) {
        Context context = SharedToolkit.getApplicationContext();
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("latitude") && json.has("longitude")) {
                MarketLocationManager.INSTANCE.setCurrentLocation(context, json.getDouble("latitude"), json.getDouble("longitude"));
            }
            String localizedName = json.optString("localizedName");
            if (!TmUtil.isEmpty(localizedName)) {
                MarketLocationManager.INSTANCE.setCurrentLocationName(context, localizedName);
            }
            String marketId = json.optString("marketID");
            if (!TmUtil.isEmpty(marketId) && TmUtil.isInteger(marketId)) {
                MarketLocationManager.INSTANCE.setCurrentMarketId(context, Integer.parseInt(marketId));
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

}
