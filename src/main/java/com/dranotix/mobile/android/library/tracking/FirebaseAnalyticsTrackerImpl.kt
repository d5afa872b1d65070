/*
 * Implements the shared analytics tracker interface so that a few calls reach four injected helper
 * trackers, while every other callback produces at most a Timber debug line. pageViewed,
 * ualPageViewed, ualTrackViewItem, ualTrackAddToCart, ualTrackTransaction, both ualTrackEvent
 * overloads and both trackCampaign overloads pass their arguments unchanged to pageViewTracker,
 * eCommerceTracker, uxTracker or campaignTracker. Most other overrides log their own name with
 * some or all of their arguments, and a few have empty bodies. The class holds no mutable state,
 * so the hooks can be called in any order and no call depends on an earlier one.
 */
package com.dranotix.mobile.android.library.tracking

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.product.commerce.UalCart
import com.dranotix.android.shared.tracking.product.commerce.UalProduct
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

/**
 * Built by constructor injection, so the injector must supply all four helper trackers, which are
 * kept as public read-only properties for the object's lifetime. Only pageViewed and the methods
 * from ualPageViewed to the end of the class use them.
 */
class FirebaseAnalyticsTrackerImpl @Inject constructor(
    val pageViewTracker: PageViewTracker,
    val uxTracker: UXTracker,
    val eCommerceTracker: ECommerceTracker,
    val campaignTracker: CampaignTracker
) : FirebaseAnalyticsTracker {
    
    /**
     * Unlike most hooks in this class, params is non-null here, so a Java caller passing null
     * makes Kotlin's generated parameter check throw before the log runs. Otherwise the
     * TrackerParams toString fills the %s placeholder.
     */
    override fun purchaseCompleted(params: TrackerParams) {
        Timber.d("purchaseCompleted: %s", params)
    }
    
    /**
     * Same non-null contract as purchaseCompleted; the failure is only logged, and no helper
     * tracker sees it.
     */
    override fun purchaseFailed(params: TrackerParams) {
        Timber.d("purchaseFailed: %s", params)
    }
    
    /**
     * A nullable params is fine here: Timber formats through String.format, so a null argument
     * prints as the text null, giving trackTicketState: null.
     */
    override fun trackTicketState(params: TrackerParams?) {
        Timber.d("trackTicketState: %s", params)
    }
    
    override fun trackVFS(params: TrackerParams?) {
        Timber.d("trackVFS: %s", params)
    }
    
    override fun trackFilterFabButtonClicked(params: TrackerParams?) {
        Timber.d("trackFilterFabButtonClicked: %s", params)
    }
    
    override fun trackFeeDisplayToggleFlipped(params: TrackerParams?) {
        Timber.d("trackFeeDisplayToggleFlipped: %s", params)
    }
    
    override fun trackMasterToggleFlipped(params: TrackerParams?) {
        Timber.d("trackMasterToggleFlipped: %s", params)
    }
    
    override fun trackFeeDisplayCheckboxClicked(params: TrackerParams?) {
        Timber.d("trackFeeDisplayCheckboxClicked: %s", params)
    }
    
    override fun trackVfsInCart(params: TrackerParams?) {
        Timber.d("trackVfsInCart: %s", params)
    }
    
    override fun trackTransferNotificationToggleFlipped(params: TrackerParams?) {
        Timber.d("trackTransferNotificationToggleFlipped: %s", params)
    }
    
    override fun trackResaleSoftLandingEnabled(params: TrackerParams?) {
        Timber.d("trackResaleSoftLandingEnabled: %s", params)
    }
    
    /**
     * The Activity and the Context are only logged through their toString. No timing or session
     * state is kept, so activityStarted and activityStopped need not come in pairs.
     */
    override fun activityStarted(activity: Activity?) {
        Timber.d("activityStarted: %s", activity)
    }
    
    override fun activityStopped(context: Context?) {
        Timber.d("activityStopped: %s", context)
    }
    
    /**
     * Empty body: both arguments are dropped, so a call leaves neither a log line nor any stored
     * flag behind.
     */
    @Deprecated("Remove after GA4 migration")
    override fun setHasReferrer(hasReferrer: Boolean, referrerString: String?) {
    }
    
    /**
     * Also empty. Campaign data reaches campaignTracker only through the trackCampaign overloads
     * at the end of the class, never through this setter.
     */
    @Deprecated("Remove after GA4 migration")
    override fun setIsCampaign(isCampaign: Boolean, campaignString: String?) {
    }
    
    /**
     * The flag is not stored anywhere, so it cannot change what isGoogleBot returns.
     */
    override fun setIsGoogleBot(isGoogleBot: Boolean) {
        // not handled yet
    }
    
    /**
     * Returns false on every call, even after setIsGoogleBot(true), because there is no field that
     * holds the earlier value.
     */
    override fun isGoogleBot(): Boolean {
        // not handled yet
        return false
    }
    
    override fun appLaunched(params: TrackerParams?) {
        Timber.d("appLaunched: %s", params)
    }
    
    override fun cartTimeLimitExceeded(params: TrackerParams?) {
        Timber.d("cartTimeLimitExceeded: %s", params)
    }
    
    override fun editPayout(params: TrackerParams?) {
        Timber.d("editPayout: %s", params)
    }
    
    /**
     * Writes the end marker to the log. Because startTrackingLoadTime keeps no start time, no load
     * duration is measured from the pair.
     */
    override fun endTrackingLoadTime(params: TrackerParams?) {
        Timber.d("endTrackingLoadTime: %s", params)
    }
    
    override fun gcmMessageReceived(params: TrackerParams?) {
        Timber.d("gcmMessageReceived: %s", params)
    }
    
    override fun gcmMessageLaunched(params: TrackerParams?) {
        Timber.d("gcmMessageLaunched: %s", params)
    }
    
    /**
     * Takes the app's Event model rather than TrackerParams, and its toString is what appears in
     * the log.
     */
    override fun noDeliveryOptionsFound(event: Event?) {
        Timber.d("noDeliveryOptionsFound: %s", event)
    }
    
    /**
     * One of the forwarding methods: currentPage and paramObject go unchanged to pageViewTracker,
     * nulls included. No Timber line is written here, so any null handling belongs to that helper.
     */
    override fun pageViewed(currentPage: Class<*>?, paramObject: TrackerParams?) {
        pageViewTracker.pageViewed(currentPage, paramObject)
    }
    
    override fun postingConfirmation(params: TrackerParams?) {
        Timber.d("postingConfirmation: %s", params)
    }
    
    override fun removePosting(params: TrackerParams?) {
        Timber.d("removePosting: %s", params)
    }
    
    override fun removePostingConfirmation(params: TrackerParams?) {
        Timber.d("removePostingConfirmation: %s", params)
    }
    
    override fun seeResaleClicked(params: TrackerParams?) {
        Timber.d("seeResaleClicked: %s", params)
    }
    
    /**
     * Empty body, so unlike endTrackingLoadTime, not even a log line is produced.
     */
    override fun startTrackingLoadTime(params: TrackerParams?) {
    }
    
    override fun ticketTransferAccepted(params: TrackerParams?) {
        Timber.d("ticketTransferAccepted: %s", params)
    }
    
    override fun ticketTransferCancelled(params: TrackerParams?) {
        Timber.d("ticketTransferCancelled: %s", params)
    }
    
    override fun ticketTransferInitiated(params: TrackerParams?) {
        Timber.d("ticketTransferInitiated: %s", params)
    }
    
    override fun trackCaptchaV1(params: TrackerParams?) {
        Timber.d("trackCaptchaV1: %s", params)
    }
    
    override fun trackCombinedEDP(params: TrackerParams?) {
        Timber.d("trackCombinedEDP: %s", params)
    }
    
    override fun trackEventDetailPage(params: TrackerParams?) {
        Timber.d("trackEventDetailPage: %s", params)
    }
    
    override fun trackFindTicketsPage(params: TrackerParams?) {
        Timber.d("trackFindTicketsPage: %s", params)
    }
    
    override fun trackNoTicketsFoundPage(params: TrackerParams?) {
        Timber.d("trackNoTicketsFoundPage: %s", params)
    }
    
    override fun trackSearchSuggest(params: TrackerParams?) {
        Timber.d("trackSearchSuggest: %s", params)
    }
    
    /**
     * The rate-my-app dialog hook and the three button hooks below are separate calls with no
     * shared state. Which button was pressed is known only from which method name appears in the
     * log.
     */
    override fun trackRateMyAppDialog(params: TrackerParams?) {
        Timber.d("trackRateMyAppDialog: %s", params)
    }
    
    override fun trackRateMyAppLaterButtonClicked(params: TrackerParams?) {
        Timber.d("trackRateMyAppLaterButtonClicked: %s", params)
    }
    
    override fun trackRateMyAppNoThanksButtonClicked(params: TrackerParams?) {
        Timber.d("trackRateMyAppNoThanksButtonClicked: %s", params)
    }
    
    override fun trackRateMyAppOkButtonClicked(params: TrackerParams?) {
        Timber.d("trackRateMyAppOkButtonClicked: %s", params)
    }
    
    override fun trackReCaptchaV2(params: TrackerParams?) {
        Timber.d("trackReCaptchaV2: %s", params)
    }
    
    override fun trackTicketPurchaseCancellation(params: TrackerParams?) {
        Timber.d("trackTicketPurchaseCancellation: %s", params)
    }
    
    override fun trackTicketPurchaseSearch(params: TrackerParams?) {
        Timber.d("trackTicketPurchaseSearch: %s", params)
    }
    
    /**
     * Logs only a fixed tag with no cart data. Per the deprecation note, cart details go through
     * ualTrackAddToCart, which passes them on to eCommerceTracker.
     */
    @Deprecated("Replaced with ualTrackAddToCart")
    override fun addToCart() {
        Timber.d("addToCart")
    }
    
    /**
     * success is a nullable Boolean, so an unknown outcome logs as null rather than false;
     * loginSource is logged as given.
     */
    override fun logIn(success: Boolean?, loginSource: String?) {
        Timber.d("logIn: success:=%s, loginSource=%s", success, loginSource)
    }
    
    override fun signUp(signUpSource: String?) {
        Timber.d("signUp: %s", signUpSource)
    }
    
    override fun resetPasswordClicked() {
        Timber.d("resetPasswordClicked")
    }
    
    override fun requestPasswordResetIsSuccessFul(requestPasswordSource: String?) {
        Timber.d("requestPasswordResetIsSuccessFul: %s", requestPasswordSource)
    }
    
    override fun resetPasswordIsSuccessful(resetPasswordSource: String?) {
        Timber.d("resetPasswordIsSuccessful: %s", resetPasswordSource)
    }
    
    override fun startCheckout() {
        Timber.d("startCheckout")
    }
    
    override fun googleReCaptchaEvent(result: String?) {
        Timber.d("googleReCaptchaEvent: %s", result)
    }

    override fun androidMPermissionGranted(permission: String?) {
        Timber.d("androidMPermissionGranted: %s", permission)
    }

    override fun androidMPermissionDenied(permission: String?) {
        Timber.d("androidMPermissionDenied: %s", permission)
    }

    override fun androidPayErrorCode(eventName: String?, errorCode: String?) {
        Timber.d("androidPayErrorCode: eventName=%s, eventCode=%s", eventName, errorCode)
    }

    override fun dayOfEventBarcodeSecurityShown(eventName: String?) {
        Timber.d("dayOfEventBarcodeSecurityShown: %s", eventName)
    }

    override fun filterClicked() {
        Timber.d("filterClicked")
    }

    /**
     * Only the method name is logged. The two filter flags, the category and the date range are
     * all ignored, so null values for them are harmless.
     */
    override fun filteredUpcomingEvents(isFilteredByDate: Boolean?, isFilteredByCat: Boolean?, catFilter: String?, filterStartDate: String?, filterEndDate: String?) {
        Timber.d("filteredUpcomingEvents")
    }

    override fun trackShare(eventName: String?, socialNetwork: String?) {
        Timber.d("trackShare: eventName=%s, socialNetwork=%s", eventName, socialNetwork)
    }

    override fun trackPopularEventClick(eventName: String?) {
        Timber.d("trackPopularEventClick: %s", eventName)
    }

    override fun trackAddToCalender(eventName: String?, eventDate: String?) {
        Timber.d("trackAddToCalender: eventName=%s, eventDate=%s", eventName, eventDate)
    }

    override fun trackConfirmPasswordCCRadioBtnChecked(params: TrackerParams?) {
        Timber.d("trackConfirmPasswordCCRadioBtnChecked: %s", params)
    }

    /**
     * The Uri is logged through its toString, so the full link text appears in the debug log; a
     * null Uri logs as null.
     */
    override fun trackDeepLinkWebReferrer(uri: Uri?) {
        Timber.d("trackDeepLinkWebReferrer: %s", uri)
    }

    override fun trackDeepLinkAppReferrer(uri: Uri?) {
        Timber.d("trackDeepLinkAppReferrer: %s", uri)
    }

    override fun trackSoundCheckDeepLinkEdp(event: Event?) {
        Timber.d("trackSoundCheckDeepLinkEdp: %s", event)
    }

    override fun trackSoundCheckDeepLinkPurchase(event: Event?) {
        Timber.d("trackSoundCheckDeepLinkPurchase: %s", event)
    }

    override fun trackSoundCheckDeepLinkOrders() {
        Timber.d("trackSoundCheckDeepLinkOrders")
    }

    override fun trackTicketRedemptionClaim(params: TrackerParams?) {
        Timber.d("trackTicketRedemptionClaim: %s", params)
    }

    override fun trackTicketRedemptionPageView(params: TrackerParams?) {
        Timber.d("trackTicketRedemptionPageView: %s", params)
    }

    /**
     * The four FanPass hooks each log their own name and params. Nothing here links a close click
     * to a registration, terms or done click that may come before it.
     */
    override fun trackFanPassCloseButtonClick(params: TrackerParams?) {
        Timber.d("trackFanPassCloseButtonClick: %s", params)
    }

    override fun trackFanPassRegistrationButtonClick(params: TrackerParams?) {
        Timber.d("trackFanPassRegistrationButtonClick: %s", params)
    }

    override fun trackFanPassTermsAndConditionsClick(params: TrackerParams?) {
        Timber.d("trackFanPassTermsAndConditionsClick: %s", params)
    }

    override fun trackFanPassDoneButtonClick(params: TrackerParams?) {
        Timber.d("trackFanPassDoneButtonClick: %s", params)
    }

    override fun trackNearByTabAction(params: TrackerParams?) {
        Timber.d("trackNearByTabAction: %s", params)
    }

    /**
     * All three strings go into one formatted line; any of them may be null and then prints as
     * null.
     */
    override fun trackDialog(title: String?, message: String?, context: String?) {
        Timber.d("trackDialog: title=%s, message=%s, context=%s", title, message, context)
    }

    override fun trackCVVError(errMsg: String?) {
        Timber.d("trackCVVError: %s", errMsg)
    }

    override fun trackOtlError(params: TrackerParams?) {
        Timber.d("trackOtlError: %s", params)
    }

    override fun trackScanCardButtonClick(params: TrackerParams?) {
        Timber.d("trackScanCardButtonClick: %s", params)
    }

    override fun trackScanCardResult(params: TrackerParams?) {
        Timber.d("trackScanCardResult: %s", params)
    }

    /**
     * The onboarding hooks from here to trackOnboardingLocationError each log their own name plus
     * params and touch no helper tracker. The order in which onboarding screens fire them
     * therefore has no effect here.
     */
    override fun trackOnboardingUseMyLocationClick(params: TrackerParams?) {
        Timber.d("trackOnboardingUseMyLocationClick: %s", params)
    }

    override fun trackOnboardingCityOrZipcodeFieldTap(params: TrackerParams?) {
        Timber.d("trackOnboardingCityOrZipcodeFieldTap: %s", params)
    }

    override fun trackOnboardingLocationPermissionGranted(params: TrackerParams?) {
        Timber.d("trackOnboardingLocationPermissionGranted: %s", params)
    }

    override fun trackOnboardingLocationPermissionDenied(params: TrackerParams?) {
        Timber.d("trackOnboardingLocationPermissionDenied: %s", params)
    }

    override fun trackOnboardingMaybeLaterButtonClick(params: TrackerParams?) {
        Timber.d("trackOnboardingMaybeLaterButtonClick: %s", params)
    }

    override fun trackOnboardingConnectButtonClick(params: TrackerParams?) {
        Timber.d("trackOnboardingConnectButtonClick: %s", params)
    }

    override fun trackOnboardingStoragePermissionGranted(params: TrackerParams?) {
        Timber.d("trackOnboardingStoragePermissionGranted: %s", params)
    }

    override fun trackOnboardingStoragePermissionDenied(params: TrackerParams?) {
        Timber.d("trackOnboardingStoragePermissionDenied: %s", params)
    }

    override fun trackOnboardingSpotifyAccessGranted(params: TrackerParams?) {
        Timber.d("trackOnboardingSpotifyAccessGranted: %s", params)
    }

    override fun trackOnboardingSpotifyAccessDenied(params: TrackerParams?) {
        Timber.d("trackOnboardingSpotifyAccessDenied: %s", params)
    }

    override fun trackOnboardingSpotifySelected(params: TrackerParams?) {
        Timber.d("trackOnboardingSpotifySelected: %s", params)
    }

    override fun trackOnboardingMusicScanSelected(params: TrackerParams?) {
        Timber.d("trackOnboardingMusicScanSelected: %s", params)
    }

    override fun trackOnboardingTrackyourFavoritesScreen(params: TrackerParams?) {
        Timber.d("trackOnboardingTrackyourFavoritesScreen: %s", params)
    }

    override fun trackOnboardingLocationSelectionScreen(params: TrackerParams?) {
        Timber.d("trackOnboardingLocationSelectionScreen: %s", params)
    }

    override fun trackOnboardingLocationError(params: TrackerParams?) {
        Timber.d("trackOnboardingLocationError: %s", params)
    }

    /**
     * Only params reaches the log, and source is not used. addPaymentOption and
     * removePaymentOption behave the same way, while changePreferedPaymentOption logs both values.
     */
    override fun viewPaymentOptionsPage(source: String?, params: TrackerParams?) {
        Timber.d("viewPaymentOptionsPage: %s", params)
    }

    override fun changePreferedPaymentOption(source: String?, params: TrackerParams?) {
        Timber.d("changePreferedPaymentOption: source=%s, params=%s", source, params)
    }

    override fun addPaymentOption(source: String?, params: TrackerParams?) {
        Timber.d("addPaymentOption: %s", params)
    }

    override fun removePaymentOption(source: String?, params: TrackerParams?) {
        Timber.d("removePaymentOption: %s", params)
    }

    override fun trackMarketFound(params: TrackerParams?) {
        Timber.d("trackMarketFound: %s", params)
    }

    override fun trackMarketNotFound(params: TrackerParams?) {
        Timber.d("trackMarketNotFound: %s", params)
    }

    override fun trackEDPPreOnsalePageView(params: TrackerParams?) {
        Timber.d("trackEDPPreOnsalePageView: %s", params)
    }

    override fun trackNotifyMeToggle(params: TrackerParams?) {
        Timber.d("trackNotifyMeToggle: %s", params)
    }

    override fun trackAccountToggle(params: TrackerParams?) {
        Timber.d("trackAccountToggle: %s", params)
    }

    override fun trackAccountAction(trackerParams: TrackerParams?) {
        Timber.d("trackAccountAction: %s", trackerParams)
    }

    override fun trackSignInFromNavDrawer() {
        Timber.d("trackSignInFromNavDrawer")
    }

    override fun trackSignOutFromNavDrawer() {
        Timber.d("trackSignOutFromNavDrawer")
    }

    /**
     * Voucher addition and removal are logged separately with no running count, so a removal
     * without a matching addition is not detected here.
     */
    override fun trackVoucherAddition(params: TrackerParams?) {
        Timber.d("trackVoucherAddition: %s", params)
    }

    /**
     * Same parameters as pageViewed, but nothing is forwarded: pageViewTracker is not called, and
     * both values only end up in a log line.
     */
    override fun tmxPageView(currentPage: Class<*>?, paramObject: TrackerParams?) {
        Timber.d("tmxPageView: currentPage=%s, params=%s", currentPage, paramObject)
    }

    override fun trackVoucherRemoval(params: TrackerParams?) {
        Timber.d("trackVoucherRemoval: %s", params)
    }

    override fun orderConfirmationShowTicketsButtonClicked(params: TrackerParams?) {
        Timber.d("orderConfirmationShowTicketsButtonClicked: %s", params)
    }

    override fun trackResaleInMaintenanceModeView(params: TrackerParams?) {
        Timber.d("trackResaleInMaintenanceModeView: %s", params)
    }

    override fun trackResaleInMaintenanceModeFindTicketsClick(params: TrackerParams?) {
        Timber.d("trackResaleInMaintenanceModeFindTicketsClick: %s", params)
    }

    override fun trackResaleInMaintenanceModePurchase(
        totalPrice: BigDecimal?,
        ticketQuantity: Int,
        eventName: String?,
        eventId: String?
    ) {
        // Logs the method name alone. totalPrice, ticketQuantity, eventName and eventId are not
        // used, so a null totalPrice causes no error here; trackResaleBeforeOnsalePurchase below
        // follows the same pattern.
        Timber.d("trackResaleInMaintenanceModePurchase")
    }

    override fun trackResaleBeforeOnsaleView(params: TrackerParams?) {
        Timber.d("trackResaleBeforeOnsaleView: %s", params)
    }

    override fun trackResaleBeforeOnsaleFindTicketsClick(params: TrackerParams?) {
        Timber.d("trackResaleBeforeOnsaleFindTicketsClick: %s", params)
    }

    override fun trackResaleBeforeOnsalePurchase(
        totalPrice: BigDecimal?,
        ticketQuantity: Int,
        eventName: String?,
        eventId: String?
    ) {
        Timber.d("trackResaleBeforeOnsalePurchase")
    }

    override fun trackOAuthTokenRefreshing(comeFrom: String?, event: String?) {
        Timber.d("trackOAuthTokenRefreshing: comeFrom=%s, event=%s", comeFrom, event)
    }

    override fun trackOnBoardingLocation(eventName: String?) {
        Timber.d("trackOnBoardingLocation: %s", eventName)
    }

    override fun trackPlaySong(songName: String?, artistName: String?) {
        Timber.d("trackPlaySong")
    }

    /**
     * The capitalised name is required because an override must match the interface member's name
     * exactly. Neither success nor result is logged.
     */
    override fun SafetyNetApiResult(success: Boolean, result: String?) {
        Timber.d("SafetyNetApiResult")
    }

    override fun trackUpdateWhitelist(eTagVersion: String?) {
        Timber.d("trackUpdateWhitelist: %s", eTagVersion)
    }

    override fun trackTextToTicket(isSignedIn: Boolean, isCorrectUser: Boolean, didDecryptOrder: Boolean) {
        Timber.d("trackTextToTicket")
    }

    override fun trackAndroidSystemWebViewUpdate(event: String?, webViewVersion: String?, osVersion: Int) {
        Timber.d("trackAndroidSystemWebViewUpdate: %s", event)
    }

    /**
     * Only success is logged; the Event, errorCode and sid arguments are accepted but not written
     * out.
     */
    override fun trackNativeReserveError(success: Boolean, event: Event?, errorCode: String?, sid: String?) {
        Timber.d("trackNativeReserveError: %s", success)
    }

    override fun trackGetMemberInfo(success: Boolean) {
        Timber.d("trackGetMemberInfo: %s", success)
    }

    /**
     * result and error are non-null Strings, so Kotlin's parameter checks throw on a null from a
     * Java caller before anything is logged. Only success is written, and trackIdentityLogin has
     * the same contract.
     */
    override fun trackPresenceLogin(success: Boolean, result: String, error: String) {
        Timber.d("trackPresenceLogin: %s", success)
    }

    override fun trackIdentityLogin(success: Boolean, result: String, error: String) {
        Timber.d("trackIdentityLogin: %s", success)
    }

    override fun trackSearch(query: String?) {
        Timber.d("trackSearch: %s", query)
    }

    /**
     * From this method to the end of the class, each call reaches one helper tracker, directly or
     * through an overload, without logging or changing the map.
     */
    override fun ualPageViewed(params: Map<String, String>) {
        pageViewTracker.ualPageViewed(params)
    }

    /**
     * A null DiscoveryEvent is passed through as is; eCommerceTracker receives the payload map and
     * the event together.
     */
    override fun ualTrackViewItem(payload: Map<String, String>, event: DiscoveryEvent?) {
        eCommerceTracker.ualTrackViewItem(payload, event)
    }

    /**
     * Convenience overload with no flags. For example, ualTrackEvent(mapOf("action" to "tap"))
     * becomes ualTrackEvent(that map, null), which then calls uxTracker.ualTrackEvent(that map,
     * null).
     */
    override fun ualTrackEvent(params: Map<String, String>) {
        ualTrackEvent(params, null)
    }

    override fun ualTrackAddToCart(
        cart: UalCart,
        products: List<UalProduct>,
        customAttributes: Map<String, String>
    ) {
        // The cart, the product list and the custom attributes are handed over in one call, so an
        // empty product list is forwarded as empty rather than skipped.
        eCommerceTracker.ualTrackAddToCart(cart, products, customAttributes)
    }

    override fun ualTrackTransaction(
        transaction: UalTransaction,
        products: List<UalProduct>,
        customAttributes: Map<String, String>
    ) {
        // Mirrors ualTrackAddToCart for completed orders, with the transaction object in place of
        // the cart.
        eCommerceTracker.ualTrackTransaction(transaction, products, customAttributes)
    }

    override fun ualTrackEvent(params: Map<String, String>, flags: Map<String, String>?) {
        // Every UX event ends here, whether it came through the one-argument overload with flags
        // set to null or was called directly with a flags map.
        uxTracker.ualTrackEvent(params, flags)
    }

    override fun trackCampaign(params: Map<String, String>) {
        // Both trackCampaign overloads map one-to-one onto campaignTracker; this one sends no
        // marketing source.
        campaignTracker.trackCampaign(params)
    }

    override fun trackCampaign(params: Map<String, String>, mktgSource: String) {
        // mktgSource is non-null and is passed through unchanged as the second argument.
        campaignTracker.trackCampaign(params, mktgSource)
    }

}
