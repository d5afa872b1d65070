/*
 * Builds JSON strings describing the device, member, language, location and access token, and
 * reads JSON messages back to get an entity URL, a page state or a selected tab.
 * getJsonObjectString and getJsonSignInString both put member ID, hmac, device type and access
 * token; the first also adds device ID, language and market coordinates. Member data and tokens
 * are read from MemberPreference and TMAuthenticationManager at call time, so each string reflects
 * the stored state when it is built.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FavoritesWebViewUtils extends UniversalWebViewUtils {
    /**
     * Key in a page-state message whose value must name a FavoritesPageState constant.
     */
    private static final String PAGE_TAG = "page";

    public static final String FAVORITES_CATEGORY = "Favorites";
    public static final String FAVORITES_ENTITY = "favorites_entity";
    private static final String FAVORITES_PERFORMERS_TAB = "Performers Tab";
    private static final String FAVORITES_TEAMS_TAB = "Teams Tab";
    private static final String FAVORITES_VENUES_TAB = "Venues Tab";
    public static final int PERFORMERS_TAB_ID = 0;
    public static final int TEAMS_TAB = 1;
    public static final int VENUES_TAB = 2;

    /**
     * Limits getSelectedTab's argument and result to the three tab IDs at compile time; the
     * annotation is not kept at run time.
     */
    @IntDef({PERFORMERS_TAB_ID, TEAMS_TAB, VENUES_TAB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoritesTabsIDs {
    }

    /**
     * The argument is a JSON object, not a URL; its "url" field is returned, or "" when the field
     * is absent or the text does not parse.
     */
    public static String parseFavoritesEntityUrl(String url) {
        String eventURL = "";
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(url);
            eventURL = jsonObject.optString("url");
        } catch (JSONException e) {
            Timber.tag("FAVORITES_SEARCH_WEBVIEW").i("parsing error" + e.getMessage());
        }
        return eventURL;
    }

    public static
    @FavoritesTabsIDs
    int getSelectedTab(final Map<String, String> dataAction, @FavoritesTabsIDs int previousPosition) {
        // Only the three exact tab labels change the tab; a missing or other label returns
        // previousPosition, so {"data-event-label":"Teams Tab"} gives 1 while
        // {"data-event-label":"Search"} keeps the previous tab.
        String label = dataAction.get("data-event-label");
        if (label != null) {
            switch (label) {
                case FAVORITES_PERFORMERS_TAB:
                    return PERFORMERS_TAB_ID;
                case FAVORITES_TEAMS_TAB:
                    return TEAMS_TAB;
                case FAVORITES_VENUES_TAB:
                    return VENUES_TAB;
            }
        }
        return previousPosition;
    }

    public static FavoritesPageState favoritesPageType(String url) {
        FavoritesPageState type;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(url);
            // valueOf is exact and case-sensitive; a missing "page" key gives "", which valueOf
            // rejects, so like unparsable JSON it falls back to FAVORITES.
            type = FavoritesPageState.valueOf(jsonObject.optString(PAGE_TAG));
        } catch (Exception e) {
            Timber.tag("FAVORITES_WEBVIEW").i("favoritesPageType parsing error" + e.getMessage());
            type = FavoritesPageState.FAVORITES;
        }
        return type;
    }

    public enum FavoritesPageState {
        FAVORITES,
        FAVORITES_ONE_PAGE,
        FAVORITES_ACTIVE_SEARCH
    }

    public static String getJsonObjectString(String accessToken) {

        final String androidId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // An empty stored hmac becomes null, and putting null drops the key from the JSON rather
        // than writing an empty string.
        String hmacID = TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ?
                null : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());

        // Likewise an empty token leaves "accessToken" out; the argument must not be null, since
        // isEmpty is called on it.
        if (accessToken.isEmpty()) {
            accessToken = null;
        }

        String languageCode = WebViewUtil.getCurrentLanguage();
        LatLon latAndlon = MarketLocationManager.INSTANCE.getMarketLocation(SharedToolkit.getApplicationContext());

        final String tmMemberId = MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceID", androidId);
            jsonObject.put("hmac", hmacID);
            jsonObject.put("memberID", tmMemberId);
            jsonObject.put("language", languageCode);
            jsonObject.put("deviceType", "ANDROID");
            jsonObject.put("accessToken", accessToken);
            // Latitude and longitude are added only when a market location is present, so both are
            // either set together or absent together.
            if (!TmUtil.isEmpty(latAndlon)) {
                jsonObject.put("latitude", latAndlon.getLat());
                jsonObject.put("longitude", latAndlon.getLon());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getLocation() {
        final LocationMarketModel model = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
        JSONObject jsonObject = new JSONObject();
        String languageCode = model.getLangCode();
        Gson gson = new Gson();
        // The returned string is the Gson serialization of the default location market model, with
        // whatever fields that model holds.
        String result = gson.toJson(model);
        try {
            jsonObject.put("latitude", model.getLatitude());
            jsonObject.put("longitude", model.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Intent createIntent(String eventURL) {
        Intent intent = null;
        try {
            // The URL arrives percent-encoded and is decoded once as UTF-8, so "a%2Fb" becomes
            // "a/b" and "+" becomes a space; null is returned only if decoding throws.
            String url = URLDecoder.decode(eventURL, "UTF-8");
            Uri eventUri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, eventUri);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Each put helper may throw JSONException; the first throw stops the rest, and the string then
     * holds only the keys put so far.
     */
    public static String getJsonSignInString() {
        final JSONObject jsonObject = new JSONObject();
        try {
            putMemberID(jsonObject);
            putHmac(jsonObject);
            putDeviceType(jsonObject);
            putAccessToken(jsonObject);
        } catch (JSONException ex) {
            Timber.e(ex);
        }
        return jsonObject.toString();
    }

    /**
     * Same empty-to-null rule as getJsonObjectString, so a member without an hmac gets no "hmac"
     * key.
     */
    private static void putHmac(final JSONObject jsonObject) throws JSONException {
        String hmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        jsonObject.put("hmac", TmUtil.isEmpty(hmacID) ? null : hmacID);
    }

    private static void putMemberID(final JSONObject jsonObject) throws JSONException {
        final String tmMemberId = MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext());
        jsonObject.put("memberID", tmMemberId);
    }

    private static void putDeviceType(final JSONObject jsonObject) throws JSONException {
        jsonObject.put("deviceType", "ANDROID");
    }

    /**
     * The token cached by the last fetch (the sign-in fetches it) is read at once, so the string
     * returned holds it. An empty token becomes null, which removes the key.
     */
    private static void putAccessToken(final JSONObject jsonObject) throws JSONException {

        String accessToken = TMAuthenticationManager.getInstance().getAccessToken();
        String nullableToken = accessToken.isEmpty() ? null : accessToken;
        jsonObject.put("accessToken", nullableToken);
    }
}
