/*
 * Gives each Tracker method shown here an empty body, with isGoogleBot answering false, so a
 * subclass need override only the calls its back end sends. The calls come in three shapes. Most
 * take a TrackerParams bundle, some take a model object or plain strings, numbers and flags
 * directly, and a few take nothing. No field is kept, so the setters store nothing and no order of
 * calls matters here. The class declares no abstract method, yet being abstract it reaches callers
 * only through a subclass instance.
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
 * A Tracker that does nothing: every call is empty (a value-returning one answers false, 0 or
 * null). A back end extends it and overrides only the calls it sends.
 */
public abstract class TrackerAdapter implements Tracker {

    /**
     * Takes the Event itself rather than a TrackerParams, so an override reads the event with no
     * bundle to unpack; nothing here checks it for null.
     */
    @Override
    public void noDeliveryOptionsFound(Event event) {
    }

    /**
     * The page is given by its raw Class rather than a name string, so an override can key its
     * handling on the class; paramObject may hold nothing but Java defaults.
     */
    @Override
    public void pageViewed(Class currentPage, TrackerParams paramObject) {
    }

    /**
     * Receives an already built key-value map instead of TrackerParams; the map is the caller's
     * own object, so an override that changes it changes the caller's map too.
     */
    @Override
    public void ualPageViewed(Map<String, String> params) {
    }

    /**
     * Pairs a prepared payload map with the DiscoveryEvent it belongs to; both reach an override
     * exactly as the caller passed them.
     */
    @Override
    public void ualTrackViewItem(Map<String, String> payload, DiscoveryEvent event) {
    }

    /**
     * Start receives an Activity while stop receives only a Context, so an override of
     * activityStopped has no Activity to work with unless it casts.
     */
    @Override
    public void activityStarted(Activity activity) {
    }

    @Override
    public void activityStopped(Context context) {
    }

    /**
     * Success and failure come as two separate calls with the same TrackerParams shape, so a back
     * end that reports both outcomes must override both.
     */
    @Override
    public void purchaseCompleted(TrackerParams params) {
    }

    @Override
    public void purchaseFailed(TrackerParams params) {
    }

    @Override
    public void cartTimeLimitExceeded(TrackerParams params) {
    }

    @Override
    public void trackEventDetailPage(TrackerParams params) {
    }

    @Override
    public void trackCombinedEDP(TrackerParams params) {
    }

    @Override
    public void trackFindTicketsPage(TrackerParams params) {
    }

    @Override
    public void trackNoTicketsFoundPage(TrackerParams params) {
    }

    @Override
    public void trackSearchSuggest(TrackerParams params) {
    }

    @Override
    public void gcmMessageReceived(TrackerParams params) {
    }

    @Override
    public void gcmMessageLaunched(TrackerParams params) {
    }

    @Override
    public void ticketTransferCancelled(TrackerParams params) {
    }

    @Override
    public void ticketTransferAccepted(TrackerParams params) {
    }

    @Override
    public void ticketTransferInitiated(TrackerParams params) {
    }

    @Override
    public void seeResaleClicked(TrackerParams params) {
    }

    @Override
    public void trackRateMyAppOkButtonClicked(TrackerParams params) {
    }

    @Override
    public void trackRateMyAppLaterButtonClicked(TrackerParams params) {
    }

    @Override
    public void trackRateMyAppNoThanksButtonClicked(TrackerParams params) {
    }

    @Override
    public void removePosting(TrackerParams params) {
    }

    @Override
    public void removePostingConfirmation(TrackerParams params) {
    }

    @Override
    public void editPayout(TrackerParams params) {
    }

    @Override
    public void postingConfirmation(TrackerParams params) {
    }

    @Override
    public void appLaunched(TrackerParams params) {
    }

    @Override
    public void trackTicketPurchaseSearch(TrackerParams params) {
    }

    @Override
    public void trackTicketPurchaseCancellation(TrackerParams params) {
    }

    /**
     * Records nothing, so any pairing of this call with endTrackingLoadTime, such as remembering
     * when loading began, has to be kept by an override.
     */
    @Override
    public void startTrackingLoadTime(TrackerParams params) {
    }

    @Override
    public void endTrackingLoadTime(TrackerParams params) {
    }

    @Override
    public void trackCaptchaV1(TrackerParams params) {
    }

    @Override
    public void trackReCaptchaV2(TrackerParams params) {
    }

    @Override
    public void trackRateMyAppDialog(TrackerParams params) {
    }

    @Override
    public void trackTicketState(TrackerParams params) {
    }

    @Override
    public void trackVFS(TrackerParams params) {
    }

    @Override
    public void trackFilterFabButtonClicked(TrackerParams params) {
    }

    @Override
    public void trackFeeDisplayToggleFlipped(TrackerParams params) {
    }

    @Override
    public void trackMasterToggleFlipped(TrackerParams params) {
    }

    @Override
    public void trackFeeDisplayCheckboxClicked(TrackerParams params) {
    }

    @Override
    public void trackVfsInCart(TrackerParams params) {
    }

    @Override
    public void trackTransferNotificationToggleFlipped(TrackerParams params) {
    }

    @Override
    public void trackResaleSoftLandingEnabled(TrackerParams params) {
    }

    /**
     * Answers false whatever setIsGoogleBot was given, because that setter stores nothing. For
     * example, setIsGoogleBot(true) followed by isGoogleBot() still yields false, so a subclass
     * that overrides one of the two needs to override the other as well.
     */
    @Override
    public boolean isGoogleBot() {
        return false;
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
    }

    /**
     * The flag and its string arrive together and are both dropped; nothing here ties the string
     * to the flag, so an override must handle a true flag with a null string.
     */
    @Override
    public void setIsCampaign(boolean isCampaign, String campaignString) {
    }

    /**
     * Same shape as setIsCampaign: a flag plus its describing string, both ignored unless
     * overridden.
     */
    @Override
    public void setHasReferrer(boolean hasReferrer, String referrerString) {
    }

    /**
     * success is a boxed Boolean, so it can be null as well as true or false; an override that
     * unboxes it must allow for null.
     */
    @Override
    public void logIn(Boolean success, String loginSource) {
    }

    @Override
    public void signUp(String signUpSource) {
    }

    /**
     * Takes no arguments, so an override learns only that the action happened and must get any
     * context elsewhere.
     */
    @Override
    public void resetPasswordClicked() {
    }

    @Override
    public void requestPasswordResetIsSuccessFul(String requestPasswordSource) {
    }

    @Override
    public void resetPasswordIsSuccessful(String resetPasswordSource) {
    }

    @Override
    public void addToCart() {
    }

    @Override
    public void startCheckout() {
    }

    @Override
    public void googleReCaptchaEvent(String result) {
    }

    @Override
    public void androidMPermissionDenied(String permission) {
    }

    /**
     * Carries the event name and the error code as plain strings rather than in a TrackerParams.
     */
    @Override
    public void androidPayErrorCode(String eventName, String errorCode) {
    }

    @Override
    public void androidMPermissionGranted(String permission) {
    }

    @Override
    public void dayOfEventBarcodeSecurityShown(String eventName) {
    }

    @Override
    public void filterClicked() {
    }

    /**
     * Both filter flags are boxed Booleans and the dates are strings, so an override may see null
     * in any of the five arguments and must not unbox the flags blindly.
     */
    @Override
    public void filteredUpcomingEvents(Boolean isFilteredByDate, Boolean isFilteredByCat, String catFilter, String filterStartDate, String filterEndDate) {
    }

    @Override
    public void trackShare(String eventName, String socialNetwork) {
    }

    @Override
    public void trackPopularEventClick(String eventName) {
    }

    @Override
    public void trackAddToCalender(String eventName, String eventDate) {
    }

    @Override
    public void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params) {
    }

    /**
     * Web and app referrers come as an android Uri in two separate calls, so the kind of referrer
     * is told by which method runs, not by a field.
     */
    @Override
    public void trackDeepLinkWebReferrer(Uri referrerUri) {
    }

    @Override
    public void trackDeepLinkAppReferrer(Uri referrerUri) {
    }

    /**
     * The deep-link calls take the Event directly; the orders variant below takes nothing, since
     * it names no event.
     */
    @Override
    public void trackSoundCheckDeepLinkEdp(Event event) {
    }

    @Override
    public void trackSoundCheckDeepLinkPurchase(Event event) {
    }

    @Override
    public void trackSoundCheckDeepLinkOrders() {
    }

    @Override
    public void trackFanPassCloseButtonClick(TrackerParams params) {
    }

    @Override
    public void trackFanPassTermsAndConditionsClick(TrackerParams params) {
    }

    @Override
    public void trackFanPassRegistrationButtonClick(TrackerParams params) {
    }

    @Override
    public void trackFanPassDoneButtonClick(TrackerParams params) {
    }

    @Override
    public void trackTicketRedemptionClaim(TrackerParams params) {
    }

    @Override
    public void trackTicketRedemptionPageView(TrackerParams params) {
    }

    /**
     * context here is a String label, not an android Context; title, message and label are passed
     * as given.
     */
    @Override
    public void trackDialog(String title, String message, String context) {
    }

    @Override
    public void trackCVVError(String errMsg) {
    }

    @Override
    public void trackNearByTabAction(TrackerParams params) {
    }

    @Override
    public void trackOtlError(TrackerParams params) {
    }

    @Override
    public void trackScanCardButtonClick(TrackerParams params) {
    }

    @Override
    public void trackScanCardResult(TrackerParams params) {
    }

    @Override
    public void trackOnboardingUseMyLocationClick(TrackerParams params) {
    }

    @Override
    public void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params) {
    }

    @Override
    public void trackOnboardingLocationPermissionGranted(TrackerParams params) {
    }

    @Override
    public void trackOnboardingLocationPermissionDenied(TrackerParams params) {
    }

    @Override
    public void trackOnboardingMaybeLaterButtonClick(TrackerParams params) {
    }

    @Override
    public void trackOnboardingConnectButtonClick(TrackerParams params) {
    }

    @Override
    public void trackOnboardingStoragePermissionGranted(TrackerParams params) {
    }

    @Override
    public void trackOnboardingStoragePermissionDenied(TrackerParams params) {
    }

    @Override
    public void trackOnboardingSpotifyAccessGranted(TrackerParams params) {
    }

    @Override
    public void trackOnboardingSpotifyAccessDenied(TrackerParams params) {
    }

    @Override
    public void trackOnboardingSpotifySelected(TrackerParams params) {
    }

    @Override
    public void trackOnboardingMusicScanSelected(TrackerParams params) {
    }

    @Override
    public void trackOnboardingTrackyourFavoritesScreen(TrackerParams params) {
    }

    @Override
    public void trackOnboardingLocationSelectionScreen(TrackerParams params) {
    }

    @Override
    public void trackOnboardingLocationError(TrackerParams params) {
    }

    /**
     * The payment option calls take a source string beside the TrackerParams, so where the action
     * came from travels outside the bundle.
     */
    @Override
    public void viewPaymentOptionsPage(String source, TrackerParams params) {
    }

    @Override
    public void changePreferedPaymentOption(String source, TrackerParams params) {
    }

    @Override
    public void addPaymentOption(String source, TrackerParams params) {
    }

    @Override
    public void removePaymentOption(String source, TrackerParams params) {
    }

    @Override
    public void trackMarketFound(TrackerParams params) {
    }

    @Override
    public void trackMarketNotFound(TrackerParams params) {
    }

    @Override
    public void trackEDPPreOnsalePageView(TrackerParams params) {
    }

    @Override
    public void trackNotifyMeToggle(TrackerParams params) {
    }

    @Override
    public void trackSignInFromNavDrawer() {
    }

    @Override
    public void trackSignOutFromNavDrawer() {
    }

    @Override
    public void trackAccountAction(TrackerParams params) {
    }

    @Override
    public void trackAccountToggle(TrackerParams params) {
    }

    /**
     * Same signature as pageViewed, so an override can share one page handler between the two.
     */
    @Override
    public void tmxPageView(Class currentPage, TrackerParams paramObject) {
    }

    @Override
    public void orderConfirmationShowTicketsButtonClicked(TrackerParams params) {
    }

    @Override
    public void trackVoucherAddition(TrackerParams params) {
    }

    @Override
    public void trackVoucherRemoval(TrackerParams params) {
    }

    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params) {
    }

    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {
    }

    /**
     * Price comes as a BigDecimal and quantity as an int, passed directly instead of in
     * TrackerParams; trackResaleBeforeOnsalePurchase has the same shape.
     */
    @Override
    public void trackResaleInMaintenanceModePurchase(BigDecimal totalPrice, int ticketQuantity, String eventName, String eventId) {
    }

    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {
    }

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {
    }

    @Override
    public void trackResaleBeforeOnsalePurchase(BigDecimal totalPrice, int ticketQuantity, String eventName, String eventId) {
    }

    /**
     * Two plain strings, the origin and the event label, with no TrackerParams.
     */
    @Override
    public void trackOAuthTokenRefreshing(String comeFrom, String event) {
    }

    @Override
    public void trackOnBoardingLocation(String eventName) {
    }

    @Override
    public void trackPlaySong(String songName, String artistName) {
    }

    /**
     * success here is a primitive boolean, unlike logIn's boxed Boolean, so null can never reach
     * an override through it; result and error are strings that may still be null.
     */
    @Override
    public void trackPresenceLogin(boolean success, String result, String error) {
    }

    /**
     * Same shape as trackPresenceLogin, so an override can share one handler for both login
     * results.
     */
    @Override
    public void trackIdentityLogin(boolean success, String result, String error) {
    }
}
