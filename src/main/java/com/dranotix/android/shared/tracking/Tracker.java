/*
 * Declares one method per analytics event the app reports. Most take a TrackerParams, and the rest
 * take plain strings, models, uris or amounts. Only the ual event, item and commerce calls, the
 * native reserve error, the generic trackEvent, member info, the do-not-sell pair and
 * enable/disable have empty default bodies. Every other method must be written by each
 * implementer. Through ConditionalTracker, implementers can check shouldTrack() before sending.
 */
package com.dranotix.android.shared.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics events: page views, purchases, sign-in, onboarding, resale and the UAL
 * (mParticle) calls. Each analytics back end implements it; TrackingAggregator fans every call out
 * to all of them. The calls with a default body are optional: a back end that does not send such
 * an event leaves them out and the call does nothing there.
 */
public interface Tracker extends ConditionalTracker {

    /**
     * This takes the app's Event model, whereas ualTrackViewItem takes a DiscoveryEvent.
     */
    void noDeliveryOptionsFound(Event event);

    /**
     * currentPage is a raw Class, so implementers receive the page's class object and not an
     * instance; tmxPageView takes the same pair.
     */
    void pageViewed(Class currentPage, TrackerParams paramObject);

    /**
     * Unlike most ual calls this one has no default body, so every implementer must supply it,
     * even if empty.
     */
    void ualPageViewed(Map<String, String> params);

    /**
     * The one-argument overload does not forward to the two-argument one. An implementer
     * overriding only one of them leaves the other a no-op.
     */
    default void ualTrackEvent(Map<String, String> action) {
    }

    default void ualTrackEvent(Map<String, String> action, Map<String, String> flags) {
    }

    default void ualTrackItemViewed(Map<String, String> params) {
    }

    /**
     * The interface sets no rule for an empty product list or a null attribute map; each
     * implementer decides.
     */
    default void ualTrackTransaction(UalTransaction transaction, List<UalProduct> products, Map<String, String> customAttributes) {
    }

    default void ualTrackAddToCart(UalCart cart, List<UalProduct> products, Map<String, String> customAttributes) {
    }

    /**
     * This is abstract, unlike ualTrackItemViewed, and passes the DiscoveryEvent alongside the
     * payload.
     */
    void ualTrackViewItem(Map<String, String> payload, DiscoveryEvent event);

    /**
     * activityStarted receives the Activity, while activityStopped receives only a Context.
     */
    void activityStarted(Activity activity);

    void activityStopped(Context context);

    void purchaseCompleted(TrackerParams params);

    void purchaseFailed(TrackerParams params);

    void cartTimeLimitExceeded(TrackerParams params);

    void trackEventDetailPage(TrackerParams params);

    void trackCombinedEDP(TrackerParams params);

    void trackFindTicketsPage(TrackerParams params);

    void trackNoTicketsFoundPage(TrackerParams params);

    void trackSearchSuggest(TrackerParams params);

    void gcmMessageReceived(TrackerParams params);

    void gcmMessageLaunched(TrackerParams params);

    void ticketTransferCancelled(TrackerParams params);

    void ticketTransferAccepted(TrackerParams params);

    void ticketTransferInitiated(TrackerParams params);

    void seeResaleClicked(TrackerParams params);

    void trackRateMyAppOkButtonClicked(TrackerParams params);

    void trackRateMyAppLaterButtonClicked(TrackerParams params);

    void trackRateMyAppNoThanksButtonClicked(TrackerParams params);

    void removePosting(TrackerParams params);

    void removePostingConfirmation(TrackerParams params);

    void editPayout(TrackerParams params);

    void postingConfirmation(TrackerParams params);

    void appLaunched(TrackerParams params);

    void trackTicketPurchaseSearch(TrackerParams params);

    void trackTicketPurchaseCancellation(TrackerParams params);

    /**
     * Start and end are separate calls, and any matching of the two is left to the implementer.
     */
    void startTrackingLoadTime(TrackerParams params);

    void endTrackingLoadTime(TrackerParams params);

    void trackCaptchaV1(TrackerParams params);

    void trackReCaptchaV2(TrackerParams params);

    void trackRateMyAppDialog(TrackerParams params);

    void trackTicketState(TrackerParams params);

    void trackVFS(TrackerParams params);

    void trackFilterFabButtonClicked(TrackerParams params);

    void trackFeeDisplayToggleFlipped(TrackerParams params);

    void trackMasterToggleFlipped(TrackerParams params);

    void trackFeeDisplayCheckboxClicked(TrackerParams params);

    void trackVfsInCart(TrackerParams params);

    void trackTransferNotificationToggleFlipped(TrackerParams params);

    void trackResaleSoftLandingEnabled(TrackerParams params);

    /**
     * Tracker alone pairs setIsGoogleBot with a getter. EventTracker, ExactTargetTracker and the
     * smaller tracker interfaces declare only the setter.
     */
    boolean isGoogleBot();

    void setIsGoogleBot(boolean isGoogleBot);

    /**
     * The flag and its string arrive together, and nothing here ties a false flag to a null
     * string; setHasReferrer works the same way.
     */
    void setIsCampaign(boolean isCampaign, String campaignString);

    void setHasReferrer(boolean hasReferrer, String referrerString);

    /**
     * success is a boxed Boolean and may be null, so an implementer that unboxes it must check
     * first.
     */
    void logIn(Boolean success, String loginSource);

    void signUp(String signUpSource);

    void resetPasswordClicked();

    void requestPasswordResetIsSuccessFul(String requestPasswordSource);

    void resetPasswordIsSuccessful(String resetPasswordSource);

    void addToCart();

    void startCheckout();

    void googleReCaptchaEvent(String result);

    void androidMPermissionDenied(String permission);

    void androidPayErrorCode(String eventName, String errorCode);

    void androidMPermissionGranted(String permission);

    void dayOfEventBarcodeSecurityShown(String eventName);

    void filterClicked();

    /**
     * Both flags are boxed Booleans and may be null, like success in logIn.
     */
    void filteredUpcomingEvents(Boolean isFilteredByDate, Boolean isFilteredByCat, String catFilter, String filterStartDate, String filterEndDate);

    void trackShare(String eventName, String socialNetwork);

    void trackPopularEventClick(String eventName);

    void trackAddToCalender(String eventName, String eventDate);

    void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params);

    void trackDeepLinkWebReferrer(Uri referrerUri);

    void trackDeepLinkAppReferrer(Uri referrerUri);

    void trackSoundCheckDeepLinkEdp(Event event);

    void trackSoundCheckDeepLinkPurchase(Event event);

    void trackSoundCheckDeepLinkOrders();

    void trackFanPassCloseButtonClick(TrackerParams params);

    void trackFanPassTermsAndConditionsClick(TrackerParams params);

    void trackFanPassRegistrationButtonClick(TrackerParams params);

    void trackFanPassDoneButtonClick(TrackerParams params);

    void trackTicketRedemptionClaim(TrackerParams params);

    void trackTicketRedemptionPageView(TrackerParams params);

    void trackDialog(String title, String message, String context);

    void trackCVVError(String errMsg);

    void trackNearByTabAction(TrackerParams params);

    void trackOtlError(TrackerParams params);

    void trackScanCardButtonClick(TrackerParams params);

    void trackScanCardResult(TrackerParams params);

    void trackOnboardingUseMyLocationClick(TrackerParams params);

    void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params);

    void trackOnboardingLocationPermissionGranted(TrackerParams params);

    void trackOnboardingLocationPermissionDenied(TrackerParams params);

    void trackOnboardingMaybeLaterButtonClick(TrackerParams params);

    void trackOnboardingConnectButtonClick(TrackerParams params);

    void trackOnboardingStoragePermissionGranted(TrackerParams params);

    void trackOnboardingStoragePermissionDenied(TrackerParams params);

    void trackOnboardingSpotifyAccessGranted(TrackerParams params);

    void trackOnboardingSpotifyAccessDenied(TrackerParams params);

    void trackOnboardingSpotifySelected(TrackerParams params);

    void trackOnboardingMusicScanSelected(TrackerParams params);

    void trackOnboardingTrackyourFavoritesScreen(TrackerParams params);

    void trackOnboardingLocationSelectionScreen(TrackerParams params);

    void trackOnboardingLocationError(TrackerParams params);

    /**
     * The four payment option calls take a source string next to the params.
     */
    void viewPaymentOptionsPage(String source, TrackerParams params);

    void changePreferedPaymentOption(String source, TrackerParams params);

    void addPaymentOption(String source, TrackerParams params);

    void removePaymentOption(String source, TrackerParams params);

    void trackMarketFound(TrackerParams params);

    void trackMarketNotFound(TrackerParams params);

    void trackEDPPreOnsalePageView(TrackerParams params);

    void trackNotifyMeToggle(TrackerParams params);

    void trackSignInFromNavDrawer();

    void trackSignOutFromNavDrawer();

    void trackAccountAction(TrackerParams params);

    void trackAccountToggle(TrackerParams params);

    void tmxPageView(Class currentPage, TrackerParams paramObject);

    void orderConfirmationShowTicketsButtonClicked(TrackerParams params);

    void trackVoucherAddition(TrackerParams params);

    void trackVoucherRemoval(TrackerParams params);

    void trackResaleInMaintenanceModeView(TrackerParams params);

    void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params);

    /**
     * The total is a BigDecimal, so the amount keeps its exact decimal scale, while the ticket
     * count is a plain int.
     */
    void trackResaleInMaintenanceModePurchase(BigDecimal totalPrice, int ticketQuantity, String eventName, String eventId);

    void trackResaleBeforeOnsaleView(TrackerParams params);

    void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params);

    /**
     * It takes the same arguments as trackResaleInMaintenanceModePurchase, for the before-onsale
     * case.
     */
    void trackResaleBeforeOnsalePurchase(BigDecimal totalPrice, int ticketQuantity, String eventName, String eventId);

    void trackOAuthTokenRefreshing(String comeFrom, String event);

    void trackOnBoardingLocation(String eventName);

    /**
     * The default body ignores the outcome, event, error code and sid.
     */
    default void trackNativeReserveError(boolean success, Event event, String errorCode, String sid) {
    }

    void trackPlaySong(String songName, String artistName);

    /**
     * This default is unrelated to AnswersTracker.trackEvent, which takes a Bundle.
     */
    default void trackEvent(String eventName, String category, String label, String value) {
    }

    default void trackGetMemberInfo(boolean success) {
    }

    void trackPresenceLogin(boolean success, String result, String error);

    void trackIdentityLogin(boolean success, String result, String error);

    /**
     * The default bodies here do not touch the AppPreference flag that shouldNotTrack reads.
     */
    default void trackDoNotSell() {
    }

    default void trackUnDoNotSell() {
    }

    /**
     * disable and enable are empty by default, so for a tracker that does not override them both
     * calls change nothing.
     */
    default void disable() {
    }

    default void enable() {
    }
}
