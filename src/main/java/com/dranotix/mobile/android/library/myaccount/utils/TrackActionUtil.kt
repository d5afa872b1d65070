/*
 * Reports user actions and the account page view to analytics. Most helpers send one fixed event
 * through UalAnalyticsDelegate.trackAction as three positional strings: a category, then an
 * EVENT_LABEL_ constant, then an EVENT_ACTION_ constant. trackActionManagePayments instead sends a
 * similar triple as a map keyed by data-event-category, data-event-action and data-event-label.
 * Only the page view goes through the SharedToolkit tracker. The object holds no state beyond its
 * string constants, so its helpers can be called in any order.
 */
package com.dranotix.mobile.android.library.myaccount.utils

import android.content.Context

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.R

import java.util.HashMap

object TrackActionUtil {

    /**
     * These strings are sent verbatim as event values, so editing one changes how every helper
     * that uses it is reported.
     */
    private const val EVENT_CATEGORY_MY_ACCOUNT = "My Account"
    private const val EVENT_CATEGORY_NAVIGATION = "Navigation"
    private const val EVENT_CATEGORY_PROTECTIVE_PROMPT = "Protective Prompt"

    private const val EVENT_ACTION_CLICK = "Click"
    private const val EVENT_ACTION_GRANTED = "Granted"
    private const val EVENT_ACTION_DENIED = "Denied"
    private const val EVENT_ACTION_IMPRESSION = "Impression"
    private const val EVENT_ACTION_NOTIFICATION_SETTINGS = "Notification Settings"
    private const val EVENT_ACTION_MANAGE_PAYMENTS = "Manage Payments"

    private const val EVENT_LABEL_MY_COUNTRY_COUNTRY_SELECTOR_LIST_OPENED = "My Account - My Country - Country Selector List Opened"
    private const val EVENT_LABEL_MY_ACCOUNT_RECEIVE_NOTIFICATIONS = "My Account - Receive Notifications"
    private const val EVENT_LABEL_MY_ACCOUNT_USE_MY_CURRENT_LOCATION = "My Account - Use My Current Location"
    private const val EVENT_LABEL_PUSH_ACCESS_INBOX_TOGGLE = "Push Access -  Inbox Toggle - Push Access"
    private const val EVENT_LABEL_PUSH_ACCESS_INBOX_DIALOG = "Push Access -  Inbox Dialog - Push Access"
    private const val EVENT_LABEL_LOCATION_ACCESS = "Location Access"
    private const val EVENT_LABEL_ACCESS_MANAGE_PAYMENTS = "Access Manage Payments"

    /**
     * Does nothing unless a tracker exists and SharedToolkit reports a connection; with a null
     * context the account action is still sent, with accountAction left null.
     */
    fun trackPageViewAccount(context: Context?) {
        if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected()) {
            val trackerParams = TrackerParams()
            val accountAction = context?.resources?.getString(R.string.tm_account_page_view)
            trackerParams.accountAction = accountAction
            SharedToolkit.getTracker().trackAccountAction(trackerParams)
            // The page view is logged against this object's class with a fresh, empty
            // TrackerParams rather than the one carrying accountAction.
            SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
        }
    }

    /**
     * Passes a caller-built map straight through, so the caller chooses the keys, unlike the fixed
     * helpers below.
     */
    fun trackAction(params: Map<String, String>) {
        UalAnalyticsDelegate.trackAction(params)
    }

    /**
     * Builds the map form, whose keys use the data-event-* names instead of the positional order
     * used by the other helpers.
     */
    fun trackActionManagePayments() {
        val attrs = HashMap<String, String>()
        attrs["data-event-category"] = EVENT_CATEGORY_MY_ACCOUNT
        attrs["data-event-action"] = EVENT_ACTION_MANAGE_PAYMENTS
        attrs["data-event-label"] = EVENT_LABEL_ACCESS_MANAGE_PAYMENTS
        UalAnalyticsDelegate.trackAction(attrs)
    }
    fun countrySelectorOpen() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_NAVIGATION, // category
            EVENT_LABEL_MY_COUNTRY_COUNTRY_SELECTOR_LIST_OPENED, // action
            EVENT_ACTION_CLICK)
    }

    /**
     * The myCurrentLocation events sit under the Navigation category, while the locationAccess
     * events below use My Account with a different label, so the two pairs are separate events.
     */
    fun myCurrentLocationGranted() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_NAVIGATION, // category
            EVENT_LABEL_MY_ACCOUNT_USE_MY_CURRENT_LOCATION, // action
            EVENT_ACTION_GRANTED)
    }

    fun myCurrentLocationDenied() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_NAVIGATION, // category
            EVENT_LABEL_MY_ACCOUNT_USE_MY_CURRENT_LOCATION, // action
            EVENT_ACTION_DENIED)
    }

    fun inboxTogglePushAccessGranted() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_PROTECTIVE_PROMPT, // category
            EVENT_LABEL_PUSH_ACCESS_INBOX_TOGGLE, // action
            EVENT_ACTION_GRANTED)
    }

    fun inboxTogglePushAccessDenied() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_PROTECTIVE_PROMPT, // category
            EVENT_LABEL_PUSH_ACCESS_INBOX_TOGGLE, // action
            EVENT_ACTION_DENIED)
    }

    /**
     * The inbox dialog events share one label and differ only in the third argument, which is
     * Denied or Notification Settings.
     */
    fun inboxDialogPushAccessDenied() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_PROTECTIVE_PROMPT, // category
            EVENT_LABEL_PUSH_ACCESS_INBOX_DIALOG, // action
            EVENT_ACTION_DENIED)
    }

    fun inboxDialogPushAccessSettings() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_PROTECTIVE_PROMPT, // category
            EVENT_LABEL_PUSH_ACCESS_INBOX_DIALOG, // action
            EVENT_ACTION_NOTIFICATION_SETTINGS)
    }

    fun navigationReceiveNotificationGranted() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_NAVIGATION, // category
            EVENT_LABEL_MY_ACCOUNT_RECEIVE_NOTIFICATIONS, // action
            EVENT_ACTION_GRANTED)
    }

    fun navigationReceiveNotificationDenied() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_NAVIGATION, // category
            EVENT_LABEL_MY_ACCOUNT_RECEIVE_NOTIFICATIONS, // action
            EVENT_ACTION_DENIED)
    }

    /**
     * Shares its category and label with the inbox toggle events, so only the Impression value
     * separates it from their Granted and Denied events.
     */
    fun protectivePromptImpression() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_PROTECTIVE_PROMPT, // category
            EVENT_LABEL_PUSH_ACCESS_INBOX_TOGGLE, // action
            EVENT_ACTION_IMPRESSION)
    }

    fun locationAccessDenied() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_MY_ACCOUNT, // category
            EVENT_LABEL_LOCATION_ACCESS, // action
            EVENT_ACTION_DENIED)
    }

    fun locationAccessGranted() {
        UalAnalyticsDelegate.trackAction(
            EVENT_CATEGORY_MY_ACCOUNT, // category
            EVENT_LABEL_LOCATION_ACCESS, // action
            EVENT_ACTION_GRANTED)
    }
}
