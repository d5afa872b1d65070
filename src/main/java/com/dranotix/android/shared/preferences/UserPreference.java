/*
 * Stores per-user settings as static accessors over the preference name TM_USER_PREF, with every
 * persisted value read and written through getSharedPreferences and getSharedPreferencesEditor,
 * which switch to the secured variants whenever AppPreference reports GDPR as enabled. City,
 * state, market, location name and coordinate keys are built from resource format strings filled
 * with the code from getGlobalCountry, so a call to setGlobalCountry changes which stored set
 * every later read and write sees. Coordinates are kept as the long bits of a double, with -999 as
 * the unset marker. Post code, country code, radius, the startup sync flag and the collected offer
 * codes live only in static fields for the life of the process. Location search history is one
 * semicolon-joined string, oldest entry first.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.text.TextUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.MarketId;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.StateToAbbrevUtil;
import com.dranotix.android.shared.util.TmUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * User-specific preferences, rather than application wide. This class is responsible for
 * keeping track of related user information, such as location, market and notification settings.
 */
@SuppressWarnings("JavaDoc")
public class UserPreference extends AbstractSharedPreference {

    public static final int MAX_SEARCH_HISTORY_COUNT = 5;
    /**
     * Caps the location search history: pushNewEntry drops the oldest entry once the list has
     * reached this size, so a sixth distinct search evicts the first.
     */
    public static final int MAX_LOCATION_SEARCH_HISTORY_COUNT = 5;

    /**
     * Shared static scratch keys, overwritten by getMarketLocation and setMarketLocation on every
     * call with the market keys for the current global country; getCurrentLocation and
     * setCurrentLocation use their own local variables of the same names instead.
     */
    private static String latKey; // will be modified
    private static String lonKey; // will be modified

    /**
     * Default returned by getCurrentMarketId when no market id has been stored under the chosen
     * key.
     */
    private static final int lastMarketId                               = -1;
    private static final long lastMarketDownload                        = 0;
    private static final boolean isNotificationSet                      = false;
    /**
     * Separator for the stored location search history; String.split drops trailing empty pieces,
     * so a value ending in the separator yields no blank entry.
     */
    private final static String DELIMITER_FOR_RECENT_SEARCH = ";";

    // to store zip code value
    private static String postCode;
    /**
     * Like postCode above, countryCode and radius sit only in static memory: they are never
     * written to preferences and start again at 0 when a new process loads the class.
     */
    private static int countryCode = 0;
    private static int radius;

    /**
     * The stored value is a lowercase country code, because setGlobalCountry lowercases it;
     * getGlobalCountry falls back to "us" when nothing is stored.
     */
    private static final String
            SELECTED_GLOBAL_COUNTRY                                     = "SELECTED_GLOBAL_DOMAIN";

    private static final String PREF_NAME                               = "TM_USER_PREF";

    /**
     * Prefixes for per-event keys: the event id is appended, so event "123" is kept under
     * RESERVE_EVENT_ID_123 in the same preferences as every other setting.
     */
    private static final String RESERVE_EVENT_ID                         = "RESERVE_EVENT_ID_";
    private static final String ONSALE_NOTIFICATION_EVENT_ID             = "ONSALE_NOTIFICATION_EVENT_ID_";

    private static final String GCM_REGISTRATION_ID                     = "GCM_REGISTRATION_ID";
    private static final String GCM_PROPERTY_APP_VERSION                = "GCM_PROPERTY_APP_VERSION";
    private static final String GCM_SERVER_REGISTRATION_ID              = "GCM_SERVER_REGISTRATION_ID";
    private static final String FAV_MANAGEMENT_HEADER_SORT_INVOKED     = "FAV_MANAGEMENT_HEADER_SORT_INVOKED";
    private static final String ET_DEVICE_ID                            = "ET_DEVICE_ID";
    private static final String ALREADY_SEEN_NATIVE_ONBOARDING          = "ALREADY_SEEN_NATIVE_ONBOARDING";
    private static final String NEW_ONBOARDING_COMPLETED                = "NEW_ONBOARDING_COMPLETED";

    private static final String FAVORITES_DEVICE_ID                     = "FAVORITES_DEVICE_ID";
    private static final String ONE_TRUST_SEEN                          = "ONE_TRUST_SEEN";
    public static final String DEFAULT_MARKET_ID                        = "DEFAULT_MARKET_ID";
    public static final String DEFAULT_MARKET_NAME                      = "DEFAULT_MARKET_NAME";
    public static final String DEFAULT_MARKET_NAME_ES                   = "DEFAULT_MARKET_NAME_ES";

    private static final String CURRENT_MARKET                          = "CURRENT_MARKET";
    private static final String CURRENT_STATE                           = "CURRENT_STATE";
    private static final String CURRENT_CITY                            = "CURRENT_CITY";
    private static final String CURRENT_COUNTRY                         = "CURRENT_COUNTRY";
    private static final String CURRENT_LOCATION_NAME                   = "CURRENT_LOCATION_NAME";
    private static final String CURRENT_LOCATION_LATITUDE               = "CURRENT_LOCATION_LATITUDE_DOUBLE";
    private static final String CURRENT_LOCATION_LONGITUDE              = "CURRENT_LOCATION_LONGITUDE_DOUBLE";
    private static final String MARKET_LOCATION_LATITUDE                = "MARKET_LOCATION_LATITUDE";
    private static final String MARKET_LOCATION_LONGITUDE               = "MARKET_LOCATION_LONGITUDE";
    private static final String SEARCH_HISTORY                          = "SEARCH_HISTORY";
    private static final String IS_AUTO_LOCATION_ENABLED                = "IS_AUTO_LOCATION_ENABLED";
    private static final String IS_FAVORITE_SYNCHRONIZED_INSTALLATION   = "IS_FAVORITE_SYNCHRONIZED_INSTALLATION";
    private static final String ALL_NOTIFICATIONS                       = "ALL_NOTIFICATIONS";
    private static final String STAY_SIGNED_IN                          = "STAY_SIGNED_IN";
    private static final String BULK_UPLOAD_LEGACY_FAVORITES_COMPLETED  = "BULK_UPLOAD_LEGACY_FAVORITES_COMPLETED";
    private static final String INSTALLATION_ID                         = "INSTALLATION_ID";
    private static final String USER_FAVORITES_COUNT                    = "USER_FAVORITES_COUNT";
    private static final String PREVIOUSLY_LAUNCHED                     = "PREVIOUSLY_LAUNCHED";
    private static final String USER_ALLOWS_MEDIA_SCRAPE                = "USER_ALLOWS_MEDIA_SCRAPE";
    private static final String USER_ALLOWS_INCLUDE_RESALE              = "USER_ALLOWS_INCLUDE_RESALE";
    private static final String MEDIA_STORE_LAST_DATE_MODIFIED          = "MEDIA_STORE_LAST_DATE_MODIFIED";
    private static final String MEDIA_SCRAPE_LAST_DATE_SCRAPPED         = "MEDIA_SCRAPE_LAST_DATE_SCRAPPED";
    private static final String CLOUD_MUSIC_SERVICE_LAST_ARTIST_ADDED   = "CLOUD_MUSIC_SERVICE_LAST_ARTIST_ADDED";
    private static final String DISPLAY_SIMILAR_FAVORITE_ARTISTS        = "DISPLAY_SIMILAR_FAVORITE_ARTISTS";
    private static final String USER_PREFERENCES_DOWNLOADED             = "USER_PREFERENCES_DOWNLOADED";
    private static final String USER_PREFERENCES_HAS_SET_NOTIFICATION_PREF = "USER_PREFERENCES_HAS_SET_NOTIFICATION_PREF";
    private static final String USER_SELECTED_LOCATION                  = "USER_SELECTED_LOCATION";
    public static final String LAST_MARKET_ID                           = "LAST_MARKET_ID";
    private static final String FAVORITES_SELECTED_TAB                  = "FAVORITES_SELECTED_TAB";
    private static final String FEE_DISPLAY_PRICES_WITH_FEES            = "FEE_DISPLAY_PRICES_WITH_FEES";
    public static final String SEARCH_HISTORY_V2                        = "SEARCH_HISTORY_V2";
    private static final String LOCATION_SEARCH_HISTORY                 = "LOCATION_SEARCH_HISTORY";
    private static final String AMELIA_TOKEN                            = "AMELIA_TOKEN";
    private static final String AMELIA_ACTIVE_CHAT                      = "AMELIA_ACTIVE_CHAT";
    private static final String CACHED_TMX_OAUTH_TOKEN                  = "CACHED_TMX_OAUTH_TOKEN";
    private static final String CACHED_TMX_OAUTH_REFRESH_TOKEN          = "CACHED_TMX_OAUTH_REFRESH_TOKEN";
    private static final String CACHED_TMX_OAUTH_TTL                    = "CACHED_TMX_OAUTH_TTL";
    private static final String DISTANCE                                = "DISTANCE";

    /**
     * Marker for an unset coordinate: it is the read default for both latitude and longitude, and
     * clearGeoLocation writes it to blank the current location.
     */
    public static final int DEFAULT_LAT_LONG_VALUE = -999;
    /**
     * Handed, together with the preference name, to the secured accessors whenever GDPR is
     * enabled; it holds the constant key names listed here, not the country-formatted keys
     * produced from resources.
     */
    private static final Set<String> PERSONAL_IDENTIFIERS = new HashSet<>(Arrays.asList(
            CURRENT_STATE, CURRENT_CITY, CURRENT_MARKET, CURRENT_LOCATION_NAME,
            CURRENT_LOCATION_LATITUDE, CURRENT_LOCATION_LONGITUDE, MARKET_LOCATION_LATITUDE,
            MARKET_LOCATION_LONGITUDE, SEARCH_HISTORY, SEARCH_HISTORY_V2, DEFAULT_MARKET_NAME, LOCATION_SEARCH_HISTORY
    ));

    /**
     * Process-wide set that accumulates every ticket type id passed to setValidatedTicketTypeIds
     * until clearValidateTicketTypeIdsPreference empties it, so each save stores all ids gathered
     * so far, not only the newest list.
     */
    private static final Set<String> offerCodes = new HashSet<>();
    private static String lastCurrentLocationName;

    /**
     * Held in memory only, so it reads false again after each process start, unlike the persisted
     * per-installation flag below.
     */
    private static boolean isFavoriteSynchronizeUponStartup = false;

    public static String getPreferenceName() {
        return PREF_NAME;
    }

    /**
     * Each setter asks for a fresh editor here, so the GDPR check is repeated on every write and a
     * change to that setting takes effect on the next call.
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor(Context c){
        if (AppPreference.isGDPREnabled(c)) {
            return getSecuredSharedPreferencesEditor(c, getPreferenceName(), PERSONAL_IDENTIFIERS);
        }
        return getSharedPreferencesEditor(c, getPreferenceName());
    }

    /**
     * Reads must use the same branch as the editor above, or values written through one variant
     * would not be visible through the other.
     */
    public static SharedPreferences getSharedPreferences(Context c){
        if (AppPreference.isGDPREnabled(c)) {
            return getSecuredSharedPreferences(c, getPreferenceName(), PERSONAL_IDENTIFIERS);
        }
        return getSharedPreferences(c, getPreferenceName());
    }

    public static boolean isStaySignedIn(Context c){
        // Defaults to true, so a user who has never changed the setting counts as staying signed
        // in.
        return getSharedPreferences(c).getBoolean(STAY_SIGNED_IN, true);
    }

    public static void setStaySignedIn(Context c, boolean s){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putBoolean(STAY_SIGNED_IN, s);
        editor.apply();
    }

    public static boolean isBulkUploadLegacyFavoritesCompleted(Context c){
        return getSharedPreferences(c).getBoolean(BULK_UPLOAD_LEGACY_FAVORITES_COMPLETED, false);
    }

    public static void setBulkUploadLegacyFavoritesCompleted(Context c, boolean isCompleted){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putBoolean(BULK_UPLOAD_LEGACY_FAVORITES_COMPLETED, isCompleted);
        editor.apply();
    }

    public static int getUserFavoritesCount(Context c){
        return getSharedPreferences(c).getInt(USER_FAVORITES_COUNT, 0);
    }

    public static void setUserFavoritesCount(Context c, int count){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putInt(USER_FAVORITES_COUNT, count);
        editor.apply();
    }

    public static String getInstallationId(Context c){
        // Null when absent, rather than the empty string that most string getters here return.
        return getSharedPreferences(c).getString(INSTALLATION_ID, null);
    }

	/*
     * Auto location related
	 */

    public static boolean isAutoLocationEnabled(Context context){
        return getSharedPreferences(context).getBoolean(IS_AUTO_LOCATION_ENABLED,false);
    }

    /**
     * Takes no context and writes through the application context from SharedToolkit, so it can be
     * called from code that holds no context of its own.
     */
    public static void setAutoLocationEnabled(boolean isAutoLocation){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(SharedToolkit.getApplicationContext());
        editor.putBoolean(IS_AUTO_LOCATION_ENABLED,isAutoLocation);
        editor.apply();
    }


    /**
     * Favorite synchronization related: whether the user's favorites have been
     * synchronized since installation.
     * @param c context
     * @return
     */
    public static boolean isFavoriteSynchronizeUponInstallation(Context c){
        return getSharedPreferences(c).getBoolean(IS_FAVORITE_SYNCHRONIZED_INSTALLATION, false);
    }
    public static void setFavoriteSynchronizeUponInstallation(Context c, boolean isSynchronized){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putBoolean(IS_FAVORITE_SYNCHRONIZED_INSTALLATION, isSynchronized);
        editor.apply();
    }


    public static String getCurrentLocationName(Context c) {
        // The resource string is formatted with the global country code, giving each country its
        // own stored location name; the setter must build the key the same way for reads to find
        // it.
        String currentLocationName = c.getResources().getString(R.string.current_location_name,getGlobalCountry(c));
        return getSharedPreferences(c).getString(currentLocationName, "");
    }

    public static void setCurrentLocationName(Context context, String currentLocationName) {
        String currentLocationNameKey = context.getResources().getString(R.string.current_location_name ,getGlobalCountry(context));
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(currentLocationNameKey, currentLocationName);
        editor.apply();
    }

    public static void setCity(Context context, String city) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(context.getResources().getString(R.string.current_city,getGlobalCountry(context)), city);
        editor.apply();
    }

    public static String getCity(Context context) {
        String city = context.getResources().getString(R.string.current_city,getGlobalCountry(context));
        return getSharedPreferences(context).getString(city, "");
    }

    public static void setState(Context context, String state) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(context.getResources().getString(R.string.current_state,getGlobalCountry(context)), state);
        editor.apply();
    }

    public static String getState(Context context) {
        String state = context.getResources().getString(R.string.current_state,getGlobalCountry(context));
        return getSharedPreferences(context).getString(state, "");
    }

    public static String getCountry(Context c) {
        // Unlike city, state and market, the country and the user-selected location use fixed
        // keys, so they are shared across global-country switches.
        return getSharedPreferences(c).getString(CURRENT_COUNTRY, "");
    }

    public static void setCountry(Context context, String country) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(CURRENT_COUNTRY, country);
        editor.apply();
    }

    public static String getUserSelectedLocation(Context c) {
        return getSharedPreferences(c).getString(USER_SELECTED_LOCATION, "");
    }

    public static void setUserSelectedLocation(Context context, String location) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(USER_SELECTED_LOCATION, location);
        editor.apply();
    }

    public static void setMarket(Context c, String marketName) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        // The market name is stored per global country; getLocationAbbrevString falls back to it
        // when no city is set.
        editor.putString(c.getResources().getString(R.string.current_market,getGlobalCountry(c)), marketName);
        editor.apply();
    }

    public static String getMarket(Context c) {
        String market = c.getResources().getString(R.string.current_market,getGlobalCountry(c));
        return getSharedPreferences(c).getString(market, "");
    }

    public static void setOneTrustSeen(Context context){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ONE_TRUST_SEEN, true);
        editor.apply();
    }

    public static boolean getOneTrustSeen(Context context){
        return getSharedPreferences(context).getBoolean(ONE_TRUST_SEEN, false);
    }

    public static void setFavManagementHeaderSortInvoked(Context context, Boolean value){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(FAV_MANAGEMENT_HEADER_SORT_INVOKED, value);
        editor.apply();
    }

    public static boolean getFavManagementHeaderSortInvoked(Context context){
        return getSharedPreferences(context).getBoolean(FAV_MANAGEMENT_HEADER_SORT_INVOKED, false);
    }

    public static void setAlreadySeenNativeOnboarding(Context context, Boolean value){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ALREADY_SEEN_NATIVE_ONBOARDING, value);
        editor.apply();
    }

    public static boolean getAlreadySeenNativeOnboarding(Context context){
        return getSharedPreferences(context).getBoolean(ALREADY_SEEN_NATIVE_ONBOARDING, false);
    }

    public static void setFavoritesDeviceId(Context context, String id){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAVORITES_DEVICE_ID, id);
        editor.apply();
    }

    /**
     * The name of the favourites tab selected last.
     */
    public static void setFavoritesSelectedTab(Context context, String tab){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAVORITES_SELECTED_TAB, tab);
        editor.apply();
    }

    public static String getFavoritesDeviceId(Context context){
        return getSharedPreferences(context).getString(FAVORITES_DEVICE_ID, "");
    }


    /**
     * Returns null when the preferences object is null or when Utils.isValidLatLon rejects the
     * stored pair, which also covers keys that were never written and so come back as -999.
     */
    public static LatLon getMarketLocation(Context c){
        LatLon location = null;
        SharedPreferences preferences = getSharedPreferences(c);
        if(preferences != null){
            // Overwrites the static latKey and lonKey fields on every call, so their values always
            // reflect the last country used for a market read or write.
            lonKey = c.getResources().getString(R.string.location_market_lon_key,getGlobalCountry(c));
            latKey = c.getResources().getString(R.string.location_market_lat_key,getGlobalCountry(c));
            double lat = getDouble(preferences, latKey,DEFAULT_LAT_LONG_VALUE);
            double lon = getDouble(preferences,lonKey, DEFAULT_LAT_LONG_VALUE);

            if (Utils.isValidLatLon(lat, lon)) {
                location = new LatLon(lat, lon);
            }
        }
        return location;
    }

    public static void setMarketLocation(Context c, final  LatLon location){
        // Only the latitude is tested against the unset marker; a null location or an unset
        // latitude leaves the stored market location unchanged.
        if (location == null || location.getLat() == DEFAULT_LAT_LONG_VALUE) {
            return;
        }

        lonKey = c.getResources().getString(R.string.location_market_lon_key,getGlobalCountry(c));
        latKey = c.getResources().getString(R.string.location_market_lat_key,getGlobalCountry(c));

        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        // putDouble applies the editor itself after each put, so latitude and longitude are each
        // committed as they are written; the apply below then commits an editor with nothing left
        // pending.
        putDouble(editor, latKey, location.getLat());
        putDouble(editor, lonKey, location.getLon());
        editor.apply();
    }

    /**
     * Picks the first usable label in a fixed order: city with state abbreviation, then market
     * with state abbreviation, then city alone, then the default market name on international
     * builds, else the empty string. With city "Springfield" and abbreviation "IL" the result is
     * "Springfield, IL"; with no city and market "Metro" it is "Metro, IL".
     */
    public static String getLocationAbbrevString(Context context) {
        String city = getCity(context);
        String market = getMarket(context);
        // The stored state name is turned into an abbreviation before the checks, so a state whose
        // abbreviation comes back empty makes the city-and-state branches fall through.
        String state = StateToAbbrevUtil.getAbbrev(getState(context));

        if (!TmUtil.isEmpty(city) && !TmUtil.isEmpty(state)) {
            return city + ", " + state;
        } else if (!TmUtil.isEmpty(market) && !TmUtil.isEmpty(state)){
            return market + ", " + state;
        } else if (!TmUtil.isEmpty(city)){
            return city;
        }

        else if (SharedToolkit.isInternationalBuild()) {
            // Reached only when there is no city; a market with no state abbreviation also lands
            // here, and the market name alone is never returned.
            return UserPreference.getDefaultMarketName(context);
        }

        return "";
    }

    public static boolean isPreviouslyLaunched(Context c) {
        return getSharedPreferences(c).getBoolean(PREVIOUSLY_LAUNCHED, false);
    }

    public static void setPreviouslyLaunched(Context c, boolean previouslyLaunched) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putBoolean(PREVIOUSLY_LAUNCHED, previouslyLaunched);
        editor.apply();
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public static String getGCMServerRegistrationID(Context c){
        return getSharedPreferences(c).getString(GCM_SERVER_REGISTRATION_ID, "");
    }

    /**
     * Stores the registration ID
     * @param c
     * @param gcm_server_registration_id
     */
    public static void setGCMServerRegistrationID(Context c, String gcm_server_registration_id){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putString(GCM_SERVER_REGISTRATION_ID, gcm_server_registration_id);
        editor.apply();
    }

    /**
     * Gets the Google Cloud messaging registration ID for application on GCM service, if there is one.
     *
     * @return registration ID, or null if there is no existing
     *         registration ID.
     */
    public static String getGCMRegistrationID(Context c){
        return getSharedPreferences(c).getString(GCM_REGISTRATION_ID, null);
    }

    /**
     * Stores the registration ID
     * @param c
     * @param gcm_registration_id
     */
    public static void setGCMRegistrationID(Context c, String gcm_registration_id){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putString(GCM_REGISTRATION_ID, gcm_registration_id);
        editor.apply();
    }

    public static int getGCMAppVersion(Context c) {
        return getSharedPreferences(c).getInt(GCM_PROPERTY_APP_VERSION, 0);
    }

    public static void setGCMAppVersion(Context c, int appVersion) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putInt(GCM_PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    public static boolean userAllowsMediaScrape(Context context) {
        // Defaults to true, so media scraping counts as allowed until the user turns it off.
        return getSharedPreferences(context).getBoolean(USER_ALLOWS_MEDIA_SCRAPE, true);
    }

    public static void setUserAllowsMediaScrape(Context context, boolean userAllowsMediaScrape) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(USER_ALLOWS_MEDIA_SCRAPE, userAllowsMediaScrape);
        editor.apply();
    }

    public static boolean userAllowsIncludeResale(Context context) {
        return getSharedPreferences(context).getBoolean(USER_ALLOWS_INCLUDE_RESALE, false);
    }

    public static void setUserAllowsIncludeResale(Context context, boolean userAllowsIncludeResale) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(USER_ALLOWS_INCLUDE_RESALE, userAllowsIncludeResale);
        editor.apply();
    }

    public static long getLastMediaStoreDateAddedRunMillis(Context context) {
        // -1 is returned when no run has been recorded; the two getters below use the same
        // default.
        return getSharedPreferences(context).getLong(MEDIA_STORE_LAST_DATE_MODIFIED, -1);
    }

    public static void setLastMediaStoreDateAddedRunMillis(Context context, long date) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(MEDIA_STORE_LAST_DATE_MODIFIED, date);
        editor.apply();
    }

    public static long getLastMediaScrappedDate(Context context) {
        return getSharedPreferences(context).getLong(MEDIA_SCRAPE_LAST_DATE_SCRAPPED, -1);
    }

    public static void setLastScrapedDate(Context context, long date) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(MEDIA_SCRAPE_LAST_DATE_SCRAPPED, date);
        editor.apply();
    }

    public static long getLastCloudMusicServiceAddedId(Context context) {
        return getSharedPreferences(context).getLong(CLOUD_MUSIC_SERVICE_LAST_ARTIST_ADDED, -1);
    }

    public static void setLastCloudMusicServiceAddedId(Context context, long date) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(CLOUD_MUSIC_SERVICE_LAST_ARTIST_ADDED, date);
        editor.apply();
    }

    public static boolean displaySimilarArtists(Context context) {
        return getSharedPreferences(context).getBoolean(DISPLAY_SIMILAR_FAVORITE_ARTISTS, false);
    }

    public static void setDisplaySimilarArtists(Context context, boolean display) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISPLAY_SIMILAR_FAVORITE_ARTISTS, display);
        editor.apply();
    }

    public static boolean isUserPreferencesDownloaded(Context context) {
        return getSharedPreferences(context).getBoolean(USER_PREFERENCES_DOWNLOADED, false);
    }

    public static void setUserPreferencesDownloaded(Context context, boolean userPreferencesDownloaded) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(USER_PREFERENCES_DOWNLOADED, userPreferencesDownloaded);
        editor.apply();
    }

    public static boolean hasUserSetNotificationPref(Context context) {
        // Falls back to the isNotificationSet constant, false, when the key has never been
        // written.
        return getSharedPreferences(context).getBoolean(USER_PREFERENCES_HAS_SET_NOTIFICATION_PREF, isNotificationSet);
    }

    /**
     * The setter and getCurrentMarketId must choose the key the same way, or an id written under
     * one key would not be found by the read.
     */
    public static void setCurrentMarketId(Context context, int marketId){
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);

        String global = getGlobalCountry(context);
        // International builds keep one market id under LAST_MARKET_ID; other builds ask
        // CountrySelectionManager for a key tied to the current global country, so each country
        // keeps its own market id.
        String marketModelKey = (SharedToolkit.isInternationalBuild()) ?
                LAST_MARKET_ID :
                CountrySelectionManager.INSTANCE.countryMarketModelKey(context, global);

        editor.putInt(marketModelKey, marketId);
        editor.apply();
    }

    public static int getCurrentMarketId(Context context){
        String global = getGlobalCountry(context);
        String marketModelKey = (SharedToolkit.isInternationalBuild()) ?
                LAST_MARKET_ID :
                CountrySelectionManager.INSTANCE.countryMarketModelKey(context, global);

        // without a context, fall back to market 51
        if (context != null){
            // Returns lastMarketId, -1, when nothing has been stored under the chosen key.
            return  getSharedPreferences(context).getInt(marketModelKey, lastMarketId);
        }
        return 51;
    }

    public static void setDefaultMarketId(Context context, int marketId) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(DEFAULT_MARKET_ID, marketId);
        editor.apply();
    }

    public static int getDefaultMarketId(Context context) {
        if (context != null) {
            // -1 means no default market id has been stored, and is also the result for a null
            // context.
            return getSharedPreferences(context).getInt(DEFAULT_MARKET_ID,-1);
        }
         return -1;
    }

    public static void setDefaultMarketName(Context context, String marketName) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DEFAULT_MARKET_NAME, marketName);
        editor.apply();
    }

    public static void setDefaultMarketNameEs(Context context, String marketName) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DEFAULT_MARKET_NAME_ES, marketName);
        editor.apply();
    }

    public static String getDefaultMarketName(Context context) {
        if (context != null) {
            // Spanish builds read the separately stored Spanish name, so setDefaultMarketNameEs
            // must have been called for them to get a non-empty result.
            if (SharedToolkit.isSpanishBuild()) {
                return getSharedPreferences(context).getString(DEFAULT_MARKET_NAME_ES, "");
            }
            return getSharedPreferences(context).getString(DEFAULT_MARKET_NAME, "");
        }
       return "";
    }

    /**
     * Static in-memory value: it is null until setPostCode runs in the current process.
     */
    public static String getPostCode() { return postCode; }

    public static void setPostCode(String postCode) { UserPreference.postCode = postCode; }

    public static int getCountryCode() { return countryCode; }

    public static void setCountryCode(int countryCode) { UserPreference.countryCode = countryCode; }

    public static int getRadius() { return radius; }

    public static void setRadius(int r) { UserPreference.radius = r; }

    public static boolean isFavoriteSynchronizeUponStartup() {
        return isFavoriteSynchronizeUponStartup;
    }

    public static void setFavoriteSynchronizeUponStartup(boolean isFavoriteSynchronizeUponStartup) {
        UserPreference.isFavoriteSynchronizeUponStartup = isFavoriteSynchronizeUponStartup;
    }

    /*
     *
     * Whether prices in ticket listings are displayed with fees
     *
     * */
    public static void setFeeDisplayPricesWithFees(Context context, boolean displayWithFees) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(FEE_DISPLAY_PRICES_WITH_FEES, displayWithFees);
        editor.apply();
    }

    public static boolean getFeeDisplayPricesWithFees(Context context) {
        // Defaults to false, so prices show without fees until the user opts in.
        return getSharedPreferences(context).getBoolean(FEE_DISPLAY_PRICES_WITH_FEES, false);
    }

    /**
     * Gets the status of the master notification toggle.
     *
     * @param c Application context.
     * @return true is all notifications are on and false if all notification are off
     */
    public static boolean getMasterToggle(Context c) {
        return getSharedPreferences(c).getBoolean(ALL_NOTIFICATIONS, true);
    }

    /**
     * Sets the status of the master notification toggle.
     *
     * @param c Application context.
     * @param isOn flag indicating if the master toggle is on or off
     */
    public static void setMasterToggle(Context c, boolean isOn) {

        SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putBoolean(ALL_NOTIFICATIONS, isOn);
        editor.apply();
    }

    /**
     * The local latKey and lonKey shadow the static fields and hold the country-formatted
     * current-location keys, not the market keys.
     */
    public static LatLon getCurrentLocation(Context context) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final String latKey = context.getResources().getString(R.string.current_location_latitude,getGlobalCountry(context));
        final String lonKey = context.getResources().getString(R.string.current_location_longitude,getGlobalCountry(context));

        double lat = getDouble(sharedPreferences, latKey, DEFAULT_LAT_LONG_VALUE);
        double lon = getDouble(sharedPreferences, lonKey, DEFAULT_LAT_LONG_VALUE);
        // Either coordinate still at -999 means no location, so a location cleared by
        // clearGeoLocation, or never set, comes back as null.
        if (lat == DEFAULT_LAT_LONG_VALUE || lon == DEFAULT_LAT_LONG_VALUE) {
            return null;
        }

        return new LatLon(lat, lon);
    }

    /**
     * Writes whatever it is given with no sentinel check, which is how clearGeoLocation stores
     * -999 to blank the location.
     */
    public static void setCurrentLocation(Context context, double lat, double lon) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        final String latKey = context.getResources().getString(R.string.current_location_latitude,getGlobalCountry(context));
        final String lonKey = context.getResources().getString(R.string.current_location_longitude,getGlobalCountry(context));

        putDouble(editor, latKey, lat);
        putDouble(editor, lonKey, lon);

        editor.apply();
    }

    /**
     * Returns the key used for updating and fetching reserver event status.
     *
     * If changed, it will break obtaining older data from SharedPreferences.
     *
     * @param eventId
     * @return
     */
    private static String getReserveEventKey(String eventId) {
        // Only the prefix is added; a null eventId concatenates as the text "null", giving the key
        // RESERVE_EVENT_ID_null.
        return RESERVE_EVENT_ID + eventId;
    }

    private static String getOnSaleNotificationEventId(String eventId) {
        return ONSALE_NOTIFICATION_EVENT_ID + eventId;
    }
    /**
  * Update the notification status for event id.
   */
    public static void setOnSaleNotificationStatus(Context context, String eventId, boolean status) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);

        // A null eventId writes nothing; the editor is fetched but never applied.
        if(eventId!=null) {
            editor.putBoolean(getOnSaleNotificationEventId(eventId), status);
            editor.apply();
        }

    }
    /**
     * Gets the on-sale notification status for the event
     * @param eventId
     * @return
     */
    public static boolean getOnSaleNotificationStatus(Context context,String eventId){
        // Returns false for an event that has never been stored, including a null eventId, since
        // the setter never writes that key.
        return getSharedPreferences(context).getBoolean(getOnSaleNotificationEventId(eventId), false);
    }

    /**
     * Update the reserved status of an event ID for the user of a current session.
     *
     * @param eventId
     */
    public static void setReserveEventId(Context context, String eventId) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        // Only true is ever written; the shown code offers no way to unmark a reserved event.
        editor.putBoolean(getReserveEventKey(eventId), true);
        editor.apply();
    }

    /**
     * Gets a participation status for the event and user of a current session
     * @param eventId
     * @return
     */
    public static boolean isReserveEventRegistered(Context context,
                                                   String eventId) {

        // False for any event never passed to setReserveEventId.
        return getSharedPreferences(context).getBoolean(getReserveEventKey(eventId), false);
    }

    public static String getExactTargetRegistrationDeviceId(Context context){
        return getSharedPreferences(context).getString(ET_DEVICE_ID, null);
    }

    public static void setExactTargetRegistrationDeviceId(Context context, String deviceId){
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(ET_DEVICE_ID, deviceId);
        editor.apply();
    }

    /**
     * Stores a double as its raw IEEE 754 bits in a long slot, since SharedPreferences has no
     * double type.
     */
    private static void putDouble(SharedPreferences.Editor editor, String key, double value) {
        // apply is called here on each put, so the pending edits, including any made before this
        // call, are committed straight away.
        editor.putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /**
     * The default is converted to long bits as well, so a missing key decodes back to exactly
     * defaultValue, -999 for coordinates.
     */
    private static double getDouble(SharedPreferences prefs, String key, double defaultValue) {
        // A key written by putString or another non-long type would make getLong throw
        // ClassCastException, so coordinate keys must only ever be written through putDouble.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    /**
     * Adds a location search string at the end of the location search history.
     * If the search string already exists, it is moved to the end.
     */
    public static void updateLocationSearchHistory(final String searchString) {
        // Reads and writes through the application context from SharedToolkit, not a caller's
        // context.
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(SharedToolkit.getApplicationContext());

        final String history = getSharedPreferences(SharedToolkit.getApplicationContext()).getString(LOCATION_SEARCH_HISTORY, null);

        // first entry in location search history
        if(TextUtils.isEmpty(history)) {
            // An absent or empty history becomes just this entry, with no separator added.
            editor.putString(LOCATION_SEARCH_HISTORY, searchString);
            editor.apply();
            return;
        }

        // The stored string is ordered oldest to newest, so the end of the list is the most recent
        // search.
        final String[] historyStringArray = history.split(DELIMITER_FOR_RECENT_SEARCH);
        List<String> historyList = new ArrayList<>(Arrays.asList(historyStringArray));

        // A repeat search is moved to the end and the size does not grow: "a;b;c" with "b" becomes
        // "a;c;b".
        if(isSearchStringDuplicate(historyList, searchString)) {
            pushDuplicateEntry(historyList, searchString);
        }
        else {
            // A new search is appended after evicting the oldest when five are held: "a;b;c;d;e"
            // with "f" becomes "b;c;d;e;f".
            pushNewEntry(historyList, searchString, MAX_LOCATION_SEARCH_HISTORY_COUNT);
        }

        // Joined back with the same separator so the next split restores the same list.
        editor.putString(LOCATION_SEARCH_HISTORY, TextUtils.join(DELIMITER_FOR_RECENT_SEARCH, historyList.toArray()));
        editor.apply();
    }

    /**
     * Returns the location search history, most recent first, or null if there is none.
     */
    public static List<String> getLocationSearchHistory() {
        final String history = getSharedPreferences(SharedToolkit.getApplicationContext()).getString(LOCATION_SEARCH_HISTORY, null);
        if(!TextUtils.isEmpty(history)) {
            // The list from Arrays.asList is reversed in place to put the newest first; it is
            // fixed-size, so callers that add or remove entries get UnsupportedOperationException.
            List<String> result = Arrays.asList(history.split(DELIMITER_FOR_RECENT_SEARCH));
            Collections.reverse(result);
            return result;
        }
        return null;
    }

    public static void clearLocationSearchHistory() {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(SharedToolkit.getApplicationContext());
        editor.remove(LOCATION_SEARCH_HISTORY);
        editor.apply();
    }

    public static void clearGeoLocation() {
        Context context = SharedToolkit.getApplicationContext();
        // Writes -999 to the current coordinates, so getCurrentLocation returns null, then removes
        // the market coordinate keys for the current global country.
        setCurrentLocation(context, DEFAULT_LAT_LONG_VALUE, DEFAULT_LAT_LONG_VALUE);
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.remove(context.getResources().getString(R.string.location_market_lat_key, getGlobalCountry(context)));
        editor.remove(context.getResources().getString(R.string.location_market_lon_key, getGlobalCountry(context)));
        editor.apply();
    }

    private static void pushDuplicateEntry(List<String> list, final String searchString) {
        // List.remove(Object) drops only the first match; the entry is then appended so it becomes
        // the most recent.
        list.remove(searchString);
        list.add(searchString);
    }

    private static void pushNewEntry(List<String> list, final String searchString, final int MAX_COUNT) {
        // Evicts the oldest entry, at index 0, only when the list is exactly at the limit, before
        // the new one is appended.
        if(list.size() == MAX_COUNT) {
            list.remove(0);
        }

        list.add(searchString);
    }

    private static boolean isSearchStringDuplicate(List<String> historyList, String searchString) {
        return historyList.contains(searchString);
    }

    /**
     * Removes both plain search history keys; the location search history has its own clear
     * method.
     */
    public static void clearSearchHistory() {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(SharedToolkit.getApplicationContext());
        editor.remove(SEARCH_HISTORY);
        editor.remove(SEARCH_HISTORY_V2);
        editor.apply();
    }

    /**
     * Builds two lookup chains per call: each ticket type id maps to offerCode, and offerCode maps
     * to unlockToken, so getUnlockTokenForAValidatedOfferCode(getValidatedOfferCode(id)) yields
     * the token. All ids seen so far are also stored as a set under the key named by
     * validationTickets.
     */
    public static void setValidatedTicketTypeIds(Context context, final List<String> idList,
                                                 String offerCode, String unlockToken,
                                                 String validationTickets){
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);

        if (idList != null) {
            Set<String> set;
            // The static offerCodes set is used as is, so ids from earlier calls stay in the
            // stored set until the clear method empties it.
            set = offerCodes;
            set.addAll(idList);
            editor.putStringSet(validationTickets, set);
            // The offerCode-to-token entry is rewritten once per id with the same values; an empty
            // list stores an unchanged set and writes no mappings.
            for (String id : idList) {
                editor.putString(id, offerCode);
                editor.putString(offerCode, unlockToken);
            }
            editor.apply();
        }
    }

    public static String getValidatedOfferCode(Context context, String ticketTypeId) {
        return getSharedPreferences(context).getString(ticketTypeId, "");
    }

    public static String getUnlockTokenForAValidatedOfferCode(Context context, String offerCode){
        return getSharedPreferences(context).getString(offerCode, null);
    }

    public static Set<String> getValidatedTicketTypeIds(Context context, String validationTickets) {
        return getSharedPreferences(context).getStringSet(validationTickets, null);
    }

    /**
     * For each stored id, removes the offer code key it points at and then the id key itself, then
     * drops the id set and the in-memory offerCodes; with no stored ids the editor is applied with
     * nothing pending.
     */
    public static void clearValidateTicketTypeIdsPreference(Context context, String validationTickets) {
        Set<String> ticketTypeIds = getValidatedTicketTypeIds(context, validationTickets);
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(SharedToolkit.getApplicationContext());
        if(!TmUtil.isEmpty(ticketTypeIds)){
            for (String id : ticketTypeIds) {
                // The offer code is read from the preferences before any removal is applied, so
                // the lookup still finds the value here.
                editor.remove(getValidatedOfferCode(context, id));
                editor.remove(id);
            }

            // Also empties the in-memory offerCodes so the next setValidatedTicketTypeIds call
            // starts from an empty set.
            ticketTypeIds.clear();
            offerCodes.clear();
            editor.remove(validationTickets);
        }
        editor.apply();
    }

    public static String getCachedTmxOauthToken (Context c)
    {
        return getSharedPreferences(c).getString (CACHED_TMX_OAUTH_TOKEN, null);
    }

    public static void setCachedTmxOauthToken (Context c, String oauthToken)
    {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(c);
        editor.putString(CACHED_TMX_OAUTH_TOKEN, oauthToken);
        editor.apply();
    }

    public static String getCachedTmxOauthRefreshToken (Context c)
    {
        return getSharedPreferences(c).getString (CACHED_TMX_OAUTH_REFRESH_TOKEN, null);
    }

    public static void setCachedTmxOauthRefreshToken (Context c, String oauthRefreshToken)
    {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor (c);
        editor.putString (CACHED_TMX_OAUTH_REFRESH_TOKEN, oauthRefreshToken);
        editor.apply();
    }

    public static long getCachedTmxOauthTtl (Context c)
    {
        // 0 is returned when no TTL has been cached.
        return getSharedPreferences(c).getLong(CACHED_TMX_OAUTH_TTL, 0l);
    }

    public static void setCachedTmxOauthTtl(Context c, long ttl)
    {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor (c);
        editor.putLong (CACHED_TMX_OAUTH_TTL, ttl);
        editor.apply();
    }

    public static boolean isNewOnboardingCompleted (Context c){
        return getSharedPreferences (c).getBoolean(NEW_ONBOARDING_COMPLETED, false);
    }

    public static void setNewOnboardingCompleted (Context c, boolean isComplete) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor (c);
        editor.putBoolean (NEW_ONBOARDING_COMPLETED, isComplete);
        editor.apply();
    }

    /**
     * Every country-formatted key in this class depends on this value; "us" is used when nothing
     * is stored, and "gb" in any case is read back as "uk", so both settings share the same keys.
     */
    public static String getGlobalCountry(Context context) {
        String country = getSharedPreferences(context).getString(SELECTED_GLOBAL_COUNTRY, "us");
        return (country.equalsIgnoreCase("gb")) ? "uk" : country;

    }

    /**
     * Only "nz" and "au" consult AppPreference; the switch is case-sensitive, so "NZ" returns
     * false, and a null country throws NullPointerException.
     */
    public static boolean isSelectorHiddenForCountry(Context context, String country) {
        switch (country) {
            case "nz":
                return AppPreference.isCountrySelectorHidden(context, "NZ_HIDE_SELECTOR");
            case "au":
                return AppPreference.isCountrySelectorHidden(context, "AU_HIDE_SELECTOR");
            default:
                return false;
        }
    }

    /**
        To display user's choice of  global event output setting if several markets are possible.
        Here user can choose a specific domain
     **/
    public static void setGlobalCountry(Context context, String countryCode) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        // Lowercased with Locale.ROOT so the stored code does not depend on the device locale; a
        // null countryCode throws here.
        editor.putString(SELECTED_GLOBAL_COUNTRY, countryCode.toLowerCase(Locale.ROOT));
        editor.apply();
    }

    public static String getCountryCodeExceptionCase(Address address){
        // Passes the address's admin area as the market name, so the Northern Ireland branch can
        // match on the region name; a null address gives "" for both admin area and country code.
        String adminArea = (address != null) ? address.getAdminArea() : "";
        return getCountryCodeExceptionCase(address, adminArea);
    }

    public static String getCountryCodeExceptionCase(Address address, MarketId marketId){
        // A null marketId passes an empty name, which can never match "Northern Ireland".
        String marketName = (marketId != null) ? marketId.getMarketName() : "";
        return getCountryCodeExceptionCase(address, marketName);
    }

    /**
     * Special case for Northern Ireland: for irish users whose address country is GB/UK
     * and whose market name is Northern Ireland, the home country is mapped to IE.
     * @param address
     * @return
     */
    public static String getCountryCodeExceptionCase(Address address, String marketName) {
        // The global country comes from the application context, so this works without a
        // caller-supplied context.
        String globalCountry = getGlobalCountry(SharedToolkit.getApplicationContext());
        String addressCountryCode = (address != null) ? address.getCountryCode() : "";

        return getCountryCodeForNorthernIreland(globalCountry, addressCountryCode, marketName);
    }

    /**
     * Maps an address country code to a home country code. With ("ie", "GB", "Northern Ireland")
     * it returns "IE"; with ("us", "gb", anything) it returns "UK"; with ("us", "fr", anything) it
     * returns "fr" unchanged.
     */
    public static String getCountryCodeForNorthernIreland(String globalCountry, String addressCountryCode, String marketName) {
        // All three conditions must hold: the global country is "ie", the address code is "gb" or
        // "uk" in any case, and the market name is "Northern Ireland" in any case.
        if ("ie".toLowerCase().equalsIgnoreCase(globalCountry) &&
                ("gb".toLowerCase().equalsIgnoreCase(addressCountryCode) ||
                        "uk".toLowerCase().equalsIgnoreCase(addressCountryCode)) &&
                "Northern Ireland".equalsIgnoreCase(marketName))
            return "ie".toUpperCase();

        // Only "gb" is rewritten to "UK"; an address code of "uk" in lowercase falls through and
        // is returned as "uk".
        if ("gb".toLowerCase().equalsIgnoreCase(addressCountryCode))
            return "uk".toUpperCase();

        // Any other code, including "" and null, is returned unchanged with its original case.
        return addressCountryCode;
    }

    public static int getDistance(Context context) {
        // Defaults to 75 when no distance has been stored.
        return getSharedPreferences(context).getInt(DISTANCE, 75);
    }

    public static void setDistance(Context context, int distance) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(DISTANCE, distance);
        editor.apply();
    }

    public static void setAmeliaToken(Context context, String token){
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(AMELIA_TOKEN, token);
        editor.apply();
    }

    public static String getAmeliaToken(Context context){
        return getSharedPreferences(context).getString(AMELIA_TOKEN, "");
    }

    public static void setAmeliaActiveChat(Context context, String chatId) {
        final SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(AMELIA_ACTIVE_CHAT, chatId);
        editor.apply();
    }

    public static String getAmeliaActiveChat(Context context){
        return getSharedPreferences(context).getString(AMELIA_ACTIVE_CHAT, "");
    }

    /** The fees disclaimer shows above the ticket notes unless the app settings switch it off. */
    public static boolean shouldShowFeesDisclaimer(Context context) {
        // A null context returns false without calling AppPreference.
        return context != null && !AppPreference.isDisableShowFeesDisclaimer(context);
    }
}
