/*
 * Sends screen-view logs to the Capture logger for two kinds of page-view callbacks and ignores
 * the other Tracker events. Both forwarding methods go through guardedLog, which checks an
 * initialization flag and a Remote Config boolean before running the logging block, and which logs
 * and drops exceptions from that block. The Remote Config boolean is read lazily and then cached.
 * initialize must be called before anything is logged. shutdown clears both the flag and the
 * cache, while refreshEnabledState clears only the cache so the next log call reads Remote Config
 * again. Both pieces of state are held in atomics rather than guarded by locks.
 */
package com.dranotix.mobile.android.library.tracking.lormelix

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.firebase.AppFirebaseRemoteConfigKey
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.tracking.PageNames

import io.lormelix.capture.Capture

import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import timber.log.Timber

/**
 * Tracker that forwards only page views to Capture as screen views. Every other Tracker callback
 * is empty. Output is gated on initialize having been called and on the ENABLE_LORMELIX Remote
 * Config value.
 */
class LormelixTracker(private val remoteConfigProvider: FirebaseRemoteConfigProvider) : Tracker {
    /**
     * Stays false until initialize runs. While it is false, isLormelixEnabled and guardedLog
     * return early, so nothing reaches Capture before initialize or after shutdown.
     */
    private val isInitialized = AtomicBoolean(false)

    // Remote Config value, cached until shutdown or refreshEnabledState
    private val cachedLormelixEnabled = AtomicReference<Boolean?>(null)

    fun initialize() {
        // compareAndSet lets only the first of repeated or concurrent calls flip false to true;
        // later calls only warn and return. initialize does no other setup: it just opens the gate
        // for logging.
        if (!isInitialized.compareAndSet(false, true)) {
            Timber.w("LormeLix already initialized")
            return
        }

        Timber.i("LormeLix tracker initialized")
    }

    fun shutdown() {
        // Resetting the flag lets initialize succeed again after a shutdown.
        isInitialized.set(false)
        // Clearing the cache makes a re-initialized tracker read Remote Config again instead of
        // reusing the value from before shutdown.
        cachedLormelixEnabled.set(null)
        Timber.i("LormeLix tracker shutdown")
    }

    /**
     * Returns false when not initialized. Otherwise it returns the cached value if there is one,
     * or else reads Remote Config and caches the result.
     */
    private fun isLormelixEnabled(): Boolean {
        if (!isInitialized.get()) return false

        // A cached false is returned here too, because null means "not read yet" and is distinct
        // from a stored false.
        cachedLormelixEnabled.get()?.let {
            return it
        }

        // Any exception from the provider is logged and treated as disabled. That false is then
        // cached like a real result, so logging stays off until refreshEnabledState or shutdown
        // clears the cache.
        val enabled = try {
            remoteConfigProvider.getBoolean(AppFirebaseRemoteConfigKey.ENABLE_LORMELIX)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get Remote Config for LormeLix enabled")
            false
        }
        // Stores the value only if nothing was cached in the meantime. If another thread cached a
        // value first, this call still returns its own read, while the cache keeps the earlier
        // value.
        cachedLormelixEnabled.compareAndSet(null, enabled)
        return enabled
    }

    /**
     * Does not read Remote Config itself; the next guarded log call does that. Initialization
     * state is left untouched, so calling this before initialize still leaves logging off.
     */
    fun refreshEnabledState() {
        cachedLormelixEnabled.set(null)
    }

    /**
     * Runs the block only when the tracker is initialized and Remote Config enables it; otherwise
     * the block is skipped without any log line.
     */
    private inline fun guardedLog(block: () -> Unit) {
        if (!isInitialized.get() || !isLormelixEnabled()) return
        // Catching Exception means a failure in page-name lookup or in Capture is logged and
        // dropped, and never reaches the Tracker caller. Throwables that are not Exceptions are
        // not caught.
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e, "LormeLix logging failed")
        }
    }

    /**
     * paramObject is ignored. Only the page name that PageNames derives from the class is sent.
     */
    override fun pageViewed(currentPage: Class<*>?, paramObject: TrackerParams?) {
        guardedLog {
            val pageName = PageNames.getPageName(currentPage)
            Capture.Logger.logScreenView(pageName)
        }
    }

    /**
     * Takes the page name from one flat key and ignores all other entries. For example, a map
     * holding that key with "Home" logs a screen view named "Home", while a map without the key
     * logs nothing and raises no error.
     */
    override fun ualPageViewed(params: Map<String, String>) {
        guardedLog {
            val pageName = params["digitalData.page.pageInfo.pageName"]
            if (pageName != null) {
                Capture.Logger.logScreenView(pageName)
            }
        }
    }

    /**
     * This and every following override, down to the end of the class, performs no work. The only
     * exception is isGoogleBot, which returns a constant.
     */
    override fun activityStarted(activity: Activity?) {}

    override fun activityStopped(context: Context?) {}

    override fun addPaymentOption(source: String?, params: TrackerParams?) {}

    override fun addToCart() {}

    override fun androidMPermissionDenied(permission: String?) {}

    override fun androidMPermissionGranted(permission: String?) {}

    override fun androidPayErrorCode(eventName: String?, errorCode: String?) {}

    override fun appLaunched(params: TrackerParams?) {}

    override fun cartTimeLimitExceeded(params: TrackerParams?) {}

    override fun changePreferedPaymentOption(source: String?, params: TrackerParams?) {}

    override fun dayOfEventBarcodeSecurityShown(eventName: String?) {}

    override fun editPayout(params: TrackerParams?) {}

    override fun endTrackingLoadTime(params: TrackerParams?) {}

    override fun filterClicked() {}

    override fun filteredUpcomingEvents(isFilteredByDate: Boolean?, isFilteredByCat: Boolean?, catFilter: String?, filterStartDate: String?, filterEndDate: String?) {}

    override fun gcmMessageLaunched(params: TrackerParams?) {}

    override fun gcmMessageReceived(params: TrackerParams?) {}

    override fun googleReCaptchaEvent(result: String?) {}

    /**
     * Always returns false, whatever was passed to setIsGoogleBot, because no flag is stored.
     */
    override fun isGoogleBot(): Boolean = false

    override fun logIn(success: Boolean?, loginSource: String?) {}

    override fun noDeliveryOptionsFound(event: Event?) {}

    override fun orderConfirmationShowTicketsButtonClicked(params: TrackerParams?) {}

    override fun postingConfirmation(params: TrackerParams?) {}

    override fun purchaseCompleted(params: TrackerParams?) {}

    override fun purchaseFailed(params: TrackerParams?) {}

    override fun removePaymentOption(source: String?, params: TrackerParams?) {}

    override fun removePosting(params: TrackerParams?) {}

    override fun removePostingConfirmation(params: TrackerParams?) {}

    override fun requestPasswordResetIsSuccessFul(requestPasswordSource: String?) {}

    override fun resetPasswordClicked() {}

    override fun resetPasswordIsSuccessful(resetPasswordSource: String?) {}

    override fun seeResaleClicked(params: TrackerParams?) {}

    override fun setHasReferrer(hasReferrer: Boolean, referrerString: String?) {}

    override fun setIsCampaign(isCampaign: Boolean, campaignString: String?) {}

    /**
     * The value passed here is discarded, so it has no effect on isGoogleBot.
     */
    override fun setIsGoogleBot(isGoogleBot: Boolean) {}

    override fun signUp(signUpSource: String?) {}

    override fun startCheckout() {}

    override fun startTrackingLoadTime(params: TrackerParams?) {}

    override fun ticketTransferAccepted(params: TrackerParams?) {}

    override fun ticketTransferCancelled(params: TrackerParams?) {}

    override fun ticketTransferInitiated(params: TrackerParams?) {}

    /**
     * Takes the same parameters as pageViewed but sends nothing to Capture and does not check the
     * guard.
     */
    override fun tmxPageView(currentPage: Class<*>?, paramObject: TrackerParams?) {}

    override fun trackAccountAction(params: TrackerParams?) {}

    override fun trackAccountToggle(params: TrackerParams?) {}

    override fun trackAddToCalender(eventName: String?, eventDate: String?) {}

    override fun trackCVVError(errMsg: String?) {}

    override fun trackCaptchaV1(params: TrackerParams?) {}

    override fun trackCombinedEDP(params: TrackerParams?) {}

    override fun trackConfirmPasswordCCRadioBtnChecked(params: TrackerParams?) {}

    override fun trackDeepLinkAppReferrer(referrerUri: Uri?) {}

    override fun trackDeepLinkWebReferrer(referrerUri: Uri?) {}

    override fun trackDialog(title: String?, message: String?, context: String?) {}

    override fun trackEDPPreOnsalePageView(params: TrackerParams?) {}

    override fun trackEventDetailPage(params: TrackerParams?) {}

    override fun trackFanPassCloseButtonClick(params: TrackerParams?) {}

    override fun trackFanPassDoneButtonClick(params: TrackerParams?) {}

    override fun trackFanPassRegistrationButtonClick(params: TrackerParams?) {}

    override fun trackFanPassTermsAndConditionsClick(params: TrackerParams?) {}

    override fun trackFeeDisplayCheckboxClicked(params: TrackerParams?) {}

    override fun trackFeeDisplayToggleFlipped(params: TrackerParams?) {}

    override fun trackFilterFabButtonClicked(params: TrackerParams?) {}

    override fun trackFindTicketsPage(params: TrackerParams?) {}

    override fun trackIdentityLogin(success: Boolean, result: String?, error: String?) {}

    override fun trackMarketFound(params: TrackerParams?) {}

    override fun trackMarketNotFound(params: TrackerParams?) {}

    override fun trackMasterToggleFlipped(params: TrackerParams?) {}

    override fun trackNearByTabAction(params: TrackerParams?) {}

    override fun trackNoTicketsFoundPage(params: TrackerParams?) {}

    override fun trackNotifyMeToggle(params: TrackerParams?) {}

    override fun trackOAuthTokenRefreshing(comeFrom: String?, event: String?) {}

    override fun trackOnBoardingLocation(eventName: String?) {}

    override fun trackOnboardingCityOrZipcodeFieldTap(params: TrackerParams?) {}

    override fun trackOnboardingConnectButtonClick(params: TrackerParams?) {}

    override fun trackOnboardingLocationError(params: TrackerParams?) {}

    override fun trackOnboardingLocationPermissionDenied(params: TrackerParams?) {}

    override fun trackOnboardingLocationPermissionGranted(params: TrackerParams?) {}

    override fun trackOnboardingLocationSelectionScreen(params: TrackerParams?) {}

    override fun trackOnboardingMaybeLaterButtonClick(params: TrackerParams?) {}

    override fun trackOnboardingMusicScanSelected(params: TrackerParams?) {}

    override fun trackOnboardingSpotifyAccessDenied(params: TrackerParams?) {}

    override fun trackOnboardingSpotifyAccessGranted(params: TrackerParams?) {}

    override fun trackOnboardingSpotifySelected(params: TrackerParams?) {}

    override fun trackOnboardingStoragePermissionDenied(params: TrackerParams?) {}

    override fun trackOnboardingStoragePermissionGranted(params: TrackerParams?) {}

    override fun trackOnboardingTrackyourFavoritesScreen(params: TrackerParams?) {}

    override fun trackOnboardingUseMyLocationClick(params: TrackerParams?) {}

    override fun trackOtlError(params: TrackerParams?) {}

    override fun trackPlaySong(songName: String?, artistName: String?) {}

    override fun trackPopularEventClick(eventName: String?) {}

    override fun trackPresenceLogin(success: Boolean, result: String?, error: String?) {}

    override fun trackRateMyAppDialog(params: TrackerParams?) {}

    override fun trackRateMyAppLaterButtonClicked(params: TrackerParams?) {}

    override fun trackRateMyAppNoThanksButtonClicked(params: TrackerParams?) {}

    override fun trackRateMyAppOkButtonClicked(params: TrackerParams?) {}

    override fun trackReCaptchaV2(params: TrackerParams?) {}

    override fun trackResaleBeforeOnsaleFindTicketsClick(params: TrackerParams?) {}

    /**
     * Price, quantity and event identifiers are neither forwarded nor validated, so null or zero
     * values have no effect.
     */
    override fun trackResaleBeforeOnsalePurchase(totalPrice: BigDecimal?, ticketQuantity: Int, eventName: String?, eventId: String?) {}

    override fun trackResaleBeforeOnsaleView(params: TrackerParams?) {}

    override fun trackResaleInMaintenanceModeFindTicketsClick(params: TrackerParams?) {}

    override fun trackResaleInMaintenanceModePurchase(totalPrice: BigDecimal?, ticketQuantity: Int, eventName: String?, eventId: String?) {}

    override fun trackResaleInMaintenanceModeView(params: TrackerParams?) {}

    override fun trackResaleSoftLandingEnabled(params: TrackerParams?) {}

    override fun trackScanCardButtonClick(params: TrackerParams?) {}

    override fun trackScanCardResult(params: TrackerParams?) {}

    override fun trackSearchSuggest(params: TrackerParams?) {}

    override fun trackShare(eventName: String?, socialNetwork: String?) {}

    override fun trackSignInFromNavDrawer() {}

    override fun trackSignOutFromNavDrawer() {}

    override fun trackSoundCheckDeepLinkEdp(event: Event?) {}

    override fun trackSoundCheckDeepLinkOrders() {}

    override fun trackSoundCheckDeepLinkPurchase(event: Event?) {}

    override fun trackTicketPurchaseCancellation(params: TrackerParams?) {}

    override fun trackTicketPurchaseSearch(params: TrackerParams?) {}

    override fun trackTicketRedemptionClaim(params: TrackerParams?) {}

    override fun trackTicketRedemptionPageView(params: TrackerParams?) {}

    override fun trackTicketState(params: TrackerParams?) {}

    override fun trackTransferNotificationToggleFlipped(params: TrackerParams?) {}

    override fun trackVFS(params: TrackerParams?) {}

    override fun trackVfsInCart(params: TrackerParams?) {}

    override fun trackVoucherAddition(params: TrackerParams?) {}

    override fun trackVoucherRemoval(params: TrackerParams?) {}

    /**
     * Unlike ualPageViewed, this method does not use guardedLog and sends nothing, even when
     * Remote Config enables logging.
     */
    override fun ualTrackViewItem(payload: Map<String, String>, event: DiscoveryEvent?) {}

    /**
     * Ignored like the other callbacks; only pageViewed and ualPageViewed ever produce Capture
     * output.
     */
    override fun viewPaymentOptionsPage(source: String?, params: TrackerParams?) {}
}
