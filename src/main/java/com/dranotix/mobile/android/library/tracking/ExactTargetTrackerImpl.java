/*
 * Forwards app activity and the signed-in member's profile to Salesforce Marketing Cloud (SFMC).
 * The tracking methods hand their TrackerParams, with a data extension key, to remote data sources
 * from DataExtensionAuthProvider, and report the disclosed PII categories through DisclosureUtil.
 * All of them except subscribeInbox first pass a gate of the Google-bot flag, the enabled flag,
 * shouldTrack() and OneTrust consent. Most sends also need a live access token in a static
 * ETAuthTokenResponse; without one the call goes to requestETAuthToken with a context label that
 * ETAuthTokenHandler maps back to the original method. Sign-in finds a location, now or later
 * through the LocatorListener callbacks, reverse-geocodes it and writes member attributes to the
 * push module's registration manager.
 */
package com.dranotix.mobile.android.library.tracking;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.data.salesforce.dataextension.di.DataExtensionAuthProvider;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.system.FusedLocator;
import com.dranotix.android.shared.system.LocatorListener;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingData;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Acts as the ExactTargetTracker for SFMC data extensions, as a UserTracker for the sign-in
 * profile, and as its own LocatorListener when a sign-in has to wait for a location fix.
 */
@SuppressWarnings({"unused"})
public class ExactTargetTrackerImpl implements ExactTargetTracker, UserTracker, LocatorListener {
    public static final String ET_PUSH_NID = "nId"; // should match push payload Naming convention
    public static final String ET_PUSH_ALERT_TEXT = "alert"; // should match push payload Naming convention
    // Public key names for push payload fields; no code in this class reads them.
    public static final String ET_PUSH_ARTIST_TAP_ID = "artist_tap_id";
    public static final String ET_PUSH_EVENT_TAP_ID = "event_tap_id";
    public static final String ET_PUSH_VENUE_TAP_ID = "venue_tap_id";
    public static final String ET_PUSH_CUSTOM_LINK = "customLink";
    public static final String PUSH_NOTIFICATION = "push_notification";
    // Class loading calls SharedToolkit.getApplicationContext() for each of these resource
    // lookups, so that context must already be set up when this class is first touched.
    private static final String ET_CLIENT_ID = SharedToolkit.getApplicationContext().getString(R.string.et_client_id);
    private static final String ET_CLIENT_SECRET_KEY = SharedToolkit.getApplicationContext().getString(R.string.et_client_secret);
    private static final String MOBILE_PUSH_PURCHASED = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_purchased);
    private static final String MOBILE_PUSH_PURCHASEDv03 = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_purchased_v3);
    private static final String MOBILE_PUSH_PAGEVIEW_ARTIST = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_artist);
    private static final String MOBILE_PUSH_PAGEVIEW_EDP = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_edp);
    private static final String MOBILE_PUSH_PAGEVIEW_SEARCH = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_search);
    private static final String MOBILE_PUSH_PAGEVIEW_CART = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_cart);
    private static final String MOBILE_PUSH_PAGEVIEW_ONSALE_NOTIFICATION = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_onsale_notification);
    private static final String MOBILE_PUSH_NOTIFICATION_CLICK = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_notification_click);
    // Unlike the keys above, the inbox data extension key is a literal here rather than a string
    // resource.
    private static final String MOBILE_PUSH_INBOX = "2C74F59B-920E-4AD8-A246-D48317325F9B";

    // Context labels passed to requestETAuthToken and matched in ETAuthTokenHandler.onSuccess;
    // they must stay compile-time constants because they are used as switch case labels.
    private static final String TRACK_ARTIST = "Track Artist";
    private static final String TRACK_SEARCH = "Track Search";
    private static final String TRACK_CART_DATA = "Track Cart data";
    private static final String TRACK_ONSALE_NOTIFICATION = "Track Notify Me";
    private static final String TRACK_NOTIFICATION_CLICK = "Track Notification click";
    private static final String TRACK_EVENT = "Track Event";
    private static final String TRACK_SUBSCRIBE_INBOX = "Track Subscribe Inbox";
    private static final String TRACK_PURCHASE_COMPLETED = "Track Purchase Completed";
    // Static, so the value from setNid is shared by every instance; it stays null until setNid
    // runs, and null is then what the click and purchase sends receive.
    static private String notificationId = null;
    private DataExtensionAuthProvider provider;
    // Member held by signIn while a location fix is awaited; locationFound reads it back.
    private Member cachedMember;
    private boolean isGoogleBot = false;
    // Master switch set by setExactTargetTrackingEnabled; when false, the gated tracking methods
    // do nothing.
    private boolean enabled = true;
    // Static and shared by all instances, but each constructor replaces it with a fresh empty
    // response, discarding any token stored earlier.
    private static ETAuthTokenResponse etAuthTokenResponse;

    @Override
    public void setExactTargetTrackingEnabled(boolean trackingEnabled) {
        enabled = trackingEnabled;
    }

    public boolean isGoogleBot() {
        return isGoogleBot;
    }

    //Set the status of Google Bot.
    @Override
    public void setIsGoogleBot(boolean googleBot) {
        isGoogleBot = googleBot;
    }

    private static final int CANADA_COUNTRY_CODE = 124;
    private static final int UNITED_STATES_COUNTRY_CODE = 840;
    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";

    public ExactTargetTrackerImpl() {
        // Every remote data source used by the tracking methods comes from this provider, built
        // from the client id and secret read from resources.
        provider = new DataExtensionAuthProvider(ET_CLIENT_ID, ET_CLIENT_SECRET_KEY);

        // Starts with an empty response, so isETAuthTokenValid stays false until a token and
        // expiry are written into this object.
        etAuthTokenResponse = new ETAuthTokenResponse();
    }

    /**
     * Token retrieval is disabled here; the request is only logged.
     *
     * @param trackContext
     * @param params
     */
    private void requestETAuthToken(String trackContext, TrackerParams params) {
        Timber.i("ExactTargetTrackerImpl requestETAuthToken");
    }

    /*
      * Sends Device EDP PageView Information to Exacttarget
      * @params edpData as {@link TrackerParams}
      * */
    @Override
    public void trackETEvent(TrackerParams edpData) {
        // The four checks short-circuit left to right, so the OneTrust consent lookup runs only
        // for a non-bot caller with tracking enabled and shouldTrack() true.
        if (!isGoogleBot() && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            // This is sent before the token check, so the page view goes out whether or not a
            // token is held, and with it the report to DisclosureUtil of which PII categories
            // were disclosed to SFMC.
            provider.getEventDataExtensionRemoteDataSource().trackEventPageVisit(edpData, MOBILE_PUSH_PAGEVIEW_EDP);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            // The token branch only logs or hands off here; the page view itself has already been
            // sent above.
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETEvent");
            } else {
                // Passes TRACK_EVENT so that a later token success would replay this same call
                // through trackETEvent.
                requestETAuthToken(TRACK_EVENT, edpData);
            }
        }
    }

    /*
       * Sends Device Search PageView Information to Exacttarget
       * @params searchData as {@link TrackerParams}
       * */
    @Override
    public void trackETSearch(TrackerParams searchData) {
        // Same gate as the other tracking methods, reading the field directly instead of calling
        // isGoogleBot().
        if (!isGoogleBot && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            // Search data and its disclosure are sent only with a valid token; otherwise the call
            // is handed to requestETAuthToken with TRACK_SEARCH.
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETSearch");
                provider.getSearchDataExtensionRemoteDataSource().trackSearch(searchData, MOBILE_PUSH_PAGEVIEW_SEARCH);
                DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("SEARCH_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            } else {
                requestETAuthToken(TRACK_SEARCH, searchData);
            }
        }
    }


    @Override
    public void subscribeInbox(TrackerParams inboxData) {
        // Checks only the token; the bot flag, enabled flag, shouldTrack() and OneTrust consent
        // are not consulted for inbox subscription.
        if (isETAuthTokenValid()) {
            Timber.i("ExactTargetTrackerImpl subscribeInbox");
            // Uses the literal inbox key, and discloses only the unique identifier and IP address,
            // with no browsing history.
            provider.getSubscribeInboxDataExtensionRemoteDataSource().trackInboxSubscription(inboxData, MOBILE_PUSH_INBOX);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("UNIQUE_IDENTIFIER", "IP_ADDRESS")));
        } else {
            requestETAuthToken(TRACK_SUBSCRIBE_INBOX, inboxData);
        }
    }

    /**
     * Sends Device Artist PageView Information to Exacttarget
     *
     * @params artistData as {@link TrackerParams}
     */
    @Override
    public void trackETArtist(TrackerParams artistData) {
        if (!isGoogleBot() && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            // Artist page views go out only with a valid token, unlike the EDP and cart page
            // views, which are sent first.
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETArtist");
                provider.getArtistDataExtensionRemoteDataSource().trackArtistPageVisit(artistData, MOBILE_PUSH_PAGEVIEW_ARTIST);
                DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            } else {
                requestETAuthToken(TRACK_ARTIST, artistData);
            }
        }
    }

    /*
          * Sends Device Cart Information to Exacttarget
          * @params cartData as {@link TrackerParams}
          */
    @Override
    public void trackETCart(TrackerParams cartData) {
        if (!isGoogleBot() && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            // As in trackETEvent, the cart and its disclosure are sent before the token check.
            provider.getCartDataExtensionRemoteDataSource().trackCart(cartData, MOBILE_PUSH_PAGEVIEW_CART);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackCartData in TmIntegratedCheckoutActivity");
            } else {
                requestETAuthToken(TRACK_CART_DATA, cartData);
            }
        }
    }

    /**
     * Sends Onsale Notification pageview Information to Exacttarget
     *
     * @param onSaleData as {@link TrackerParams}
     */
    @Override
    public void trackETOnsaleNotification(TrackerParams onSaleData) {
        // On-sale notify requests take the same gate and token check as artist page views; note
        // that this data source takes the key first and the params second.
        if (!isGoogleBot() && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETOnsaleNotification in EventDetailsPageRoutingActivity");
                provider.getNotificationDataExtensionRemoteDataSource().trackOnSaleNotification(MOBILE_PUSH_PAGEVIEW_ONSALE_NOTIFICATION, onSaleData);
                DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            } else {
                requestETAuthToken(TRACK_ONSALE_NOTIFICATION, onSaleData);
            }
        }
    }

    /**
     * Sends Notification Click event
     *
     * @param notificationClickData TrackerParams
     */
    @Override
    public void trackETNotificationClick(TrackerParams notificationClickData) {
        if (!isGoogleBot() && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            if (isETAuthTokenValid()) {

                Timber.i("ExactTargetTrackerImpl trackETNotificationClick in TmIntegratedCheckoutActivity");
                // Sends the shared notificationId from setNid alongside the click data, so a click
                // tracked before setNid carries a null id.
                provider.getNotificationDataExtensionRemoteDataSource().trackNotificationClick(MOBILE_PUSH_NOTIFICATION_CLICK, notificationId, notificationClickData);
                DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            } else {
                requestETAuthToken(TRACK_NOTIFICATION_CLICK, notificationClickData);
            }
        }
    }

    /**
     * Sends Tracking data for Purchase Completed
     *
     * @params purchaseCompletedData as TrackerParams
     */
    @Override
    public void purchaseCompleted(TrackerParams purchaseCompletedData) {
        if (!isGoogleBot && enabled && shouldTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext())) {
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETPurchaseCompleted");
                // Uses the v3 purchased key, and passes the shared notificationId so the purchase
                // can be linked to the notification that led to it.
                provider.getOrderDataExtensionRemoteDataSource().trackPurchasedOrder(purchaseCompletedData, MOBILE_PUSH_PURCHASEDv03, notificationId);
                // Discloses purchasing history rather than browsing history, matching the order
                // data being sent.
                DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("PURCHASING_HISTORIES_OR_TENDENCIES", "UNIQUE_IDENTIFIER", "IP_ADDRESS")));
            } else {
                requestETAuthToken(TRACK_PURCHASE_COMPLETED, purchaseCompletedData);
            }
        }
    }


    /**
     * check if either token is valid or not
     *
     * @return boolean
     */
    private boolean isETAuthTokenValid() {
        // Valid means a non-empty access token, a non-zero expiry, and an expiry more than 5000 ms
        // after now. The expiry is compared with System.currentTimeMillis(), so it is read as an
        // absolute time in epoch milliseconds: with now at 1,000,000, an expiry of 1,004,000
        // leaves 4000 ms and fails, while 1,006,000 leaves 6000 ms and passes.
        ETAuthTokenResponse etAuthTokenResponse = getEtAuthTokenResponse();
        return !TmUtil.isEmpty(etAuthTokenResponse.getAccessToken()) &&
                (etAuthTokenResponse.getExpiresIn() != 0) && ((etAuthTokenResponse.getExpiresIn() - System.currentTimeMillis()) > 5000);
    }

    /**
     * Get Et auth token object
     *
     * @return {@link ETAuthTokenResponse}
     */
    private ETAuthTokenResponse getEtAuthTokenResponse() {
        // Returns the static field as-is, so callers see the same object that onSuccess writes
        // into.
        if (etAuthTokenResponse != null) {
            return etAuthTokenResponse;
        } else {
            return null;
        }
    }

    //========================================= LOCATION LISTENER INTERFACE METHODS ====================================

    @Override
    public void locationFound(Location location) {
        // Completes a sign-in that signIn deferred for lack of a location, using the member it
        // cached.
        trackETSignIn(cachedMember, location.getLatitude(), location.getLongitude());
    }

    @Override
    public void locationFailed() {
        // A failed fix only logs, so the deferred sign-in profile is not sent.
        Timber.i("SignInHandler.LocationFailed()");
    }

    //================================= Start Of Handler For ETAuthToken =================================

    /**
     * Handler to get the valid token
     * requests the token through DataServices
     */

    private class ETAuthTokenHandler extends Handler implements DataCallback<ETAuthTokenResponse> {
        /**
         * Holds the in-flight token request so that start and cancel can stop it.
         */
        private DataActionHandler handler;
        private String trackContext;
        private TrackerParams params;


        /**
         * Cancels any request already in flight before starting a new one, so only one is
         * outstanding and trackContext and params always belong to the latest caller.
         */
        public void start(String clientID, String clientSecretKey, String context, TrackerParams parameter) {

            if (handler != null) {
                cancel();
            }
            trackContext = context;
            params = parameter;
            Timber.d(getClass().getSimpleName() + ".start()");
            // The callback is this object, so onSuccess, onFailure, onProgress and onFinish report
            // on this request.
            handler = DataServices.getETAuthToken(clientID, clientSecretKey, this);


        }

        public void cancel() {
            Timber.d(getClass().getSimpleName() + ".cancel()");
            if (null != handler) {
                handler.cancel();
                // Cleared so that a second cancel, or the next start, does not cancel the same
                // request again.
                handler = null;
            }
        }

        @Override
        public void onSuccess(ETAuthTokenResponse response) {
            Timber.d(getClass().getSimpleName() + ".onSuccess()");
            // Copies the fields into the shared static response rather than replacing it, so every
            // instance and isETAuthTokenValid see the new token at once.
            etAuthTokenResponse.setAccessToken(response.getAccessToken());
            etAuthTokenResponse.setExpiresIn(response.getExpiresIn());

            // Replays the call that needed the token; the tracking method checks the token again
            // and now takes its sending branch. A label matching no case does nothing.
            switch (trackContext) {
                case TRACK_CART_DATA:
                    trackETCart(params);
                    break;
                case TRACK_EVENT:
                    trackETEvent(params);
                    break;
                case TRACK_ARTIST:
                    trackETArtist(params);
                    break;
                case TRACK_NOTIFICATION_CLICK:
                    trackETNotificationClick(params);
                    // falls through to subscribeInbox
                case TRACK_SUBSCRIBE_INBOX:
                    subscribeInbox(params);
                    break;
                case TRACK_PURCHASE_COMPLETED:
                    purchaseCompleted(params);
                    break;
                case TRACK_SEARCH:
                    trackETSearch(params);
                    break;
            }
        }


        @Override
        public void onFailure(Throwable throwable) {
            // Only logs; the tracking call that asked for the token is not replayed.
            Timber.d(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.d(getClass().getSimpleName() + ".onProgress()");
        }

        @Override
        public void onFinish() {
            Timber.d(getClass().getSimpleName() + ".onFinish()");
        }
    }


    public void cancelRequest() {
    }

    /**
     * Sends the member's sign-in details to Marketing Cloud, waiting for a location if none is known yet
     *
     * @param userTrackingData user tracking details
     * @param providerType     account type
     */
    @Override
    public void signIn(UserTrackingData userTrackingData, String providerType) {
        // Reads the last known location from MarketLocationManager; a latitude of -1 is treated as
        // having no location.
        LatLon currentLocation = MarketLocationManager.INSTANCE.getCurrentLocation(SharedToolkit.getApplicationContext());

        if (currentLocation.getLat() == -1)
        {
            // Starts a FusedLocator lookup with this object as listener, and keeps the member so
            // locationFound can send the profile once a fix arrives.
            registerForLocationToTrackLogin();
            cachedMember = userTrackingData.getMember();
        } else
        {
            // A known location lets the profile go out at once, with no listener registered.
            trackETSignIn(userTrackingData.getMember(), currentLocation.getLat(), currentLocation.getLon());
        }
    }


    // Sign-in failure, sign-out, sign-up and the Facebook and password callbacks take no action in
    // this tracker.
    @Override
    public void signInFailure(UserTrackingData userTrackingData, String errorMessage) {
    }

    @Override
    public void signOut() {
    }

    @Override
    public void signUp(UserTrackingData userTrackingData, boolean didUseFB) {
    }

    @Override
    public void signUpFailure(UserTrackingData userTrackingData, String errorMessage) {
    }

    @Override
    public void linkFacebook(UserTrackingData userTrackingData) {
    }

    @Override
    public void facebookEmailDenied() {
    }

    @Override
    public void facebookSignIn(String facebookUserId) {
    }

    @Override
    public void facebookSignOut() {
    }

    @Override
    public void setNid(String nId) {
        // Writes the static field, so the id applies to every instance's later click and purchase
        // sends.
        notificationId = nId;
        Timber.i("ExactTarget Set nI to:" + nId);
    }


    @Override
    public void resetPassword(UserTrackingData userTrackingData) {
    }

    @Override
    public void resetPasswordFailure(UserTrackingData userTrackingData) {
    }


    private void registerForLocationToTrackLogin() {
        Timber.i("SignInHandler Listening for Locations..");
        // Registers this object as the LocatorListener, so the result arrives at locationFound or
        // locationFailed.
        FusedLocator.getInstance().findCurrentLocation(this);
    }

    /**
     * Pushes the member's profile attributes to the Marketing Cloud registration
     *
     * @param member
     */

    private void trackETSignIn(Member member, double latitude, double longitude) {
        String memberEmail;
        // Needs shouldNotTrack() false, OneTrust consent and a push module; if any is missing, no
        // profile attribute is written.
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, SharedToolkit.getApplicationContext()) && (null != SharedToolkit.getTmPushModuleInterface())) {

            Geocoder gcd = new Geocoder(SharedToolkit.getApplicationContext(), Locale.getDefault());
            List<Address> addresses;
            try {

                Timber.i("SignInHandler.LocationFound()");
                // Asks for at most one reverse-geocoded address; Geocoder can throw IOException,
                // for example when the service is unreachable, and the catch below then skips
                // every attribute.
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                // Attributes and the disclosure are written only when the geocoder returned an
                // address for the coordinates.
                if (addresses.size() != 0) {
                    Address city = addresses.get(0);
                    String cityName = city.getLocality();
                    if (TmUtil.isEmpty(cityName)) {
                        cityName = city.getSubLocality();
                    }

                    // Each attribute is set through its own edit() and commit().
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("FirstName", member.getFirstName()).commit();
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("LastName", member.getLastName()).commit();
                    try {
                        // The stored email is encrypted; if decryption fails, only the email
                        // attribute is skipped and the remaining attributes are still written.
                        memberEmail = Utils.decrypt(member.getEmail());
                        SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("Email Address", memberEmail).commit();
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                        Timber.i("trackETSignIn() caught exception " + e);
                    }
                    // Browse Market is the current market id from MarketLocationManager, written
                    // as a decimal string.
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("Browse Market", Integer.toString(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()))).commit();
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("ZipCode", member.getPostcode()).commit();
                    String country = new String();
                    // Maps the member's numeric country code: 840 gives "United States", 124 gives
                    // "Canada", and any other value leaves an empty string, which is written as
                    // the Country attribute.
                    if (member.getCountry() == UNITED_STATES_COUNTRY_CODE) {
                        country = "United States";
                    } else if (member.getCountry() == CANADA_COUNTRY_CODE) {
                        country = "Canada";
                    }

                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("Country", country).commit();
                    // Uses the device's default time zone display name, not one derived from the
                    // geocoded location.
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit().setAttribute("Time Zone", TimeZone.getDefault().getDisplayName()).commit();
                    // Discloses name, email, address and IP address, matching the attributes
                    // written above.
                    DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED")
                            .addDisclosedPII("NAME", "EMAIL", "ADDRESS", "IP_ADDRESS")));

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setSubscriberKey(String subscriberKey) {

        // The profile id is set on both the SFMC SDK identity and the push module identity only
        // when the key is non-null and both objects exist; otherwise neither is set.
        if (subscriberKey != null &&
                SharedToolkit.getSFMCSdk() != null) {
            if (SharedToolkit.getTmPushModuleInterface() != null) {
                SharedToolkit.getSFMCSdk().identity.setProfileId(subscriberKey);
                SharedToolkit.getTmPushModuleInterface().getModuleIdentity().setProfileId(subscriberKey);
            }
        }
        // The log line and disclosure run even when no profile id was set above.
        Timber.i("ETContactKey:%s", subscriberKey);
        DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("UNIQUE_IDENTIFIER", "IP_ADDRESS")));

    }

    /**
     * Formats the given date in UTC using the default SimpleDateFormat pattern
     *
     * @param date
     * @return the formatted date
     */

    public String getEventDateInUTCTime(Date date)
    {
        // The no-argument constructor uses the default date and time pattern for the default
        // locale; only the time zone is changed. For example, a Date at 00:30 in a UTC+2 zone is
        // formatted as 22:30 on the previous day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        TimeZone utcZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(utcZone);
        return simpleDateFormat.format(date);
    }

    /*
     * Sends a page view to the push module's analytics manager
     */


    @Override
    public void trackPageView(String uniqueToken, String pageName) {

        // The member email from preferences, already decrypted, is used to tie the page view to
        // the member.
        String memberEmail = MemberPreference.getDecryptedMemberEmail(SharedToolkit.getApplicationContext());
        if (null != SharedToolkit.getTmPushModuleInterface()) {
            // An empty email means no signed-in member, so the PI identifier is left unchanged and
            // the page view is still tracked.
            if (!memberEmail.isEmpty()) {
                SharedToolkit.getTmPushModuleInterface().getAnalyticsManager().setPiIdentifier(memberEmail);
            }

            SharedToolkit.getTmPushModuleInterface().getAnalyticsManager().trackPageView(uniqueToken, pageName);

        }
        // Sent even when no push module exists and no page view was tracked.
        DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("IP_ADDRESS")));

    }

}
