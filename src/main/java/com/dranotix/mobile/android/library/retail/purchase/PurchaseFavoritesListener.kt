/*
 * Handles favorites for the purchase screen. It answers whether an event is a favorite, adds or
 * removes it through FavoritesUtil, mirrors the change into DiscoveryFavoriteViewModel, and saves
 * a browsing-history entry on each favorite check. Adding and removing both fetch an access token
 * first. If the member hmacid or the token is empty, an add is parked in addDiscoveryEventCallBack
 * and discoveryEvent, and login may be opened; the sign-in observer registered in init then
 * finishes the add. updatePurchaseEventInPreferences toggles the event and reports ADDED, REMOVED
 * or FAILED through its callback, and each successful change refreshes the user favorites held by
 * forYouManager.
 */
package com.dranotix.mobile.android.library.retail.purchase

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.UpdatedFavoriteList
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.preferences.FavoriteEventIDs
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory
import com.dranotix.mobile.core.domain.model.BrowsingItemType
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PurchaseFavoritesListener(
    private val activity: AppCompatActivity,
    private val forYouManager: DiscoveryFavoriteViewModel
) : TMPurchaseFavoritesListener {

    /**
     * Scoped to the activity, so this listener shares the same instance as any other
     * activity-scoped user of BrowsingHistoryViewModel.
     */
    private val browsingHistoryViewModel: BrowsingHistoryViewModel =
        ViewModelProvider(activity).get(BrowsingHistoryViewModel::class.java)
    /**
     * Pending-add state. It is set only when onEventAddedInFavorites lacks an hmacid or a token,
     * and it is cleared only after the sign-in observer receives ADDED.
     */
    private var addDiscoveryEventCallBack: ((Boolean) -> Unit)? = null
    private var discoveryEvent: DiscoveryEvent? = null

    companion object {
        private const val ADDED = "added"
        private const val REMOVED = "removed"
        private const val FAILED = "failed"
        /**
         * Key under which FavoriteEventIDs looks up the event's stored favorite id.
         */
        private const val EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS"
    }

    init {
        // Finishes a pending add once the user has signed in
        forYouManager.isSignedIn().observe(activity, Observer {
            if (addDiscoveryEventCallBack != null) {
                discoveryEvent?.let {
                    updatePurchaseEventInPreferences(it) { updateStatus ->
                        if (updateStatus == ADDED) {
                            Timber.i("XXX-PurchaseFavoritesListener updatePurchaseEventInPreferences callback invoked")
                            updateUserFavorites()
                            addDiscoveryEventCallBack?.invoke(true)
                            addDiscoveryEventCallBack = null
                        }
                    }
                }
            }
        })
    }

    override fun isEventInFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?
    ): Boolean {

        // Browsing history is saved on every check, even for a signed-out user, before the login
        // test.
        trackBrowsingItem(event)

        // A user not logged into the host is always reported as having no favorite, without any
        // lookup.
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            return false
        }

        Timber.i("XXX-PurchaseFavoritesListener.isEventInFavorites")

        // The event counts as a favorite when FavoritesUtil finds a non-empty favorite id for it.
        return !TmUtil.isEmpty(FavoritesUtil.getEventFavoriteId(activity, event))
    }

    private fun trackBrowsingItem(discoveryEvent: DiscoveryEvent) {
        // The history entry is built inside the hmacid callback. Its id falls back from
        // discoveryID to hostID to an empty string.
        browsingHistoryViewModel.getHMACID { hmacid ->
            val id = discoveryEvent?.discoveryID ?: discoveryEvent?.hostID ?: ""
            val name = discoveryEvent?.name ?: ""
            val browsingHistory = BrowsingHistory(
                id.toString(),
                name,
                hmacid,
                BrowsingItemType.EVENT,
                discoveryEvent!!.classificationList
            )
            browsingHistoryViewModel.saveBrowsingHistoryItem(browsingHistory)
        }
    }

    override fun onEventAddedInFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    ) {

        Timber.i("XXX-PurchaseFavoritesListener onEventAddedInFavorites invoked")
        TMAuthenticationManager.getInstance()
            .fetchAccessTokenAsync { tmAccessToken ->
                val tmMemberHmacid: String =
                    MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
                // Both the stored member hmacid and the fetched token must be non-empty; otherwise
                // the add is parked until sign-in.
                if (tmMemberHmacid.isNotEmpty() && tmAccessToken.isNotEmpty()) {
                    // Because the update toggles, only ADDED or FAILED calls completion. An event
                    // that is already a favorite gets removed, and REMOVED leaves completion
                    // uncalled.
                    updatePurchaseEventInPreferences(event) { updateStatus ->
                        if (updateStatus == ADDED) {
                            trackAction(event, true)
                            Timber.i("XXX-PurchaseFavoritesListener onEventRemovedFromFavorites invoked")
                            completion(true)
                            updateUserFavorites()
                        } else if (updateStatus == FAILED) {
                            completion(false)
                        }
                    }
                } else {
                    // Overwrites any earlier pending add, so only the latest event and completion
                    // are finished after sign-in.
                    addDiscoveryEventCallBack = completion
                    this.discoveryEvent = event
                    // Login opens only when the user is not logged into the host. A logged-in user
                    // with an empty hmacid or token sees no screen, and the add waits for the next
                    // isSignedIn emission.
                    showLogin()
                }
            }
    }

    override fun onEventRemovedFromFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    ) {

        TMAuthenticationManager.getInstance()
            .fetchAccessTokenAsync { tmAccessToken ->
                val tmMemberHmacid: String =
                    MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
                if (tmMemberHmacid.isNotEmpty() && tmAccessToken.isNotEmpty()) {
                    // Only REMOVED calls completion here. If the event is not a favorite, the
                    // toggle adds it instead, and neither ADDED nor FAILED calls completion.
                    updatePurchaseEventInPreferences(event) { updateStatus ->
                        if (updateStatus == REMOVED) {
                            trackAction(event, false)
                            Timber.i("XXX-PurchaseFavoritesListener onEventRemovedFromFavorites invoked")
                            completion(true)
                            updateUserFavorites()
                        }
                    }
                } else {
                    // Nothing is parked for removals, so completion reports false on this path.
                    completion(false)
                    showLogin()
                }
            }
    }

    // Toggles the event: removes it when already a favorite, otherwise adds it
    private fun updatePurchaseEventInPreferences(
        event: DiscoveryEvent,
        updatedStatus: (status: String) -> Unit
    ) {
        // The favorite id decides the direction of the toggle: present means remove, absent means
        // add.
        val isEventInFavorites = !TmUtil.isEmpty(FavoritesUtil.getEventFavoriteId(activity, event))
        if (isEventInFavorites) {
            // The stored id is looked up by discoveryID, falling back to hostID when discoveryID
            // is null.
            val eventPreferenceIDs =
                FavoriteEventIDs.getFavoriteID(
                    SharedToolkit.getApplicationContext(),
                    event.discoveryID ?: event.hostID,
                    EVENT_PREFERENCE
                )
            val eventId = FavoritesUtil.getEventFavoriteId(activity, event)

            // The id is removed from that stored list only when the lookup found something. The
            // purchase-event preference below is cleared either way.
            if (!TmUtil.isEmpty(eventPreferenceIDs)) {
                FavoritesUtil.removeFavEvent(eventPreferenceIDs, eventId)
            }

            // Remove event from Preference
            FavoritesUtil.removePurchaseEventFromPreference(event)

            val forYouRequest = TMDataMapper().fromDiscoveryEvent(event)

            Timber.i("XXX-PurchaseFavoritesListener updateEventsInFavorite REMOVE favoriteId: $eventPreferenceIDs")
            // false asks the view model to drop the favorite. REMOVED is reported right after,
            // without waiting for any result.
            forYouManager.updateFavorite(forYouRequest, false)
            updatedStatus(REMOVED)
        } else {
            // The insert result arrives through a callback. On success the returned batches are
            // stored in preferences and pushed to the view model before ADDED is reported.
            FavoritesUtil.insertPurchaseDiscoveryEvent(
                event
            ) { success, favoriteListResponse ->
                if (success) {
                    val forYouFavoriteList =
                        TMDataMapper().fromTrackingFavoritePushBatchList(favoriteListResponse)
                    Timber.i("XXX-PurchaseFavoritesListener updateEventsInFavorite ADD successful favoriteList$forYouFavoriteList")

                    insertPurchaseEventIntoPreferences(event, favoriteListResponse)
                    forYouManager.updateFavoritesList(forYouFavoriteList)
                    updatedStatus(ADDED)
                } else {
                    Timber.i("XXX-PurchaseFavoritesListener updateEventsInFavorite ADD fail")
                    // On failure updatedStatus reports FAILED.
                    Toast.makeText(activity, R.string.failed_adding_to_favorites, Toast.LENGTH_LONG)
                        .show()
                    updatedStatus(FAILED)
                }
            }
        }
    }

    // Stores each batch's favorite id under the event's purchase id
    private fun insertPurchaseEventIntoPreferences(
        event: DiscoveryEvent,
        favoriteListResponse: List<TrackingFavoritePushBatch>
    ) {
        // A JSONException from put stops the loop, and nothing is written to preferences.
        try {
            val eventIdObj = JSONObject()

            for (batch in favoriteListResponse) {
                // The id is the same on every pass, so each batch overwrites the same key. With
                // batches whose favorite ids are A then B, the stored object ends as {eventId: B}.
                val eventId: String = FavoritesUtil.getPurchaseEventId(event)
                Timber.i("XXX-PurchaseFavoritesListener insertPurchaseEventIntoPreferences eventId: $eventId, batch: $batch")
                if (!TmUtil.isEmpty(batch) && !TmUtil.isEmpty(eventId)
                ) {
                    eventIdObj.put(eventId, batch.favoriteId())
                }
            }

            // An empty response list, or an empty event id, still stores an empty JSON object.
            FavoritesUtil.insertPurchaseFavoritePreference(eventIdObj)

        } catch (e: JSONException) {
            Timber.i("XXX-PurchaseFavoritesListener insertPurchaseEventIntoPreferences exception: ${e.message}")
            return
        }
    }

    private fun trackAction(entity: DiscoveryEvent, isFavorite: Boolean) {

        val action =
            if (isFavorite) Constants.EDP_ADD_FAVORITE_ACTION else Constants.EDP_REMOVE_FAVORITE_ACTION

        val payload = mutableMapOf<String, String>().apply {
            // Here hostID is preferred unless it is null or empty, whereas browsing history
            // prefers discoveryID. With an empty hostID and discoveryID "X", the payload id is
            // "X".
            val id =
                if (!entity.hostID.isNullOrEmpty()) entity.hostID else entity.discoveryID
            put(
                "digitalData.page.attributes.eventID",
                id ?: ""
            )
            put(
                "digitalData.page.attributes.eventName",
                entity.name ?: ""
            )
            // Category and label are each written under both a raw "data-event-" key and a
            // Constants key.
            put("data-event-category", "favorites")
            put(Constants.CATEGORY, "favorites")
            put(
                "data-event-label",
                Constants.EDP_NATIVE_LABEL
            )
            put(Constants.LABEL, Constants.EDP_NATIVE_LABEL)
            put(Constants.APP_PLATFORM, "CCP")
            put("data-event-action", action)
        }
        UalAnalyticsDelegate.trackAction(payload)
    }

    private fun showLogin() {
        // A user already logged into the host gets no login screen.
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            val intent = Intent(activity, AccountsAuthenticationActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun updateUserFavorites() {
        val tmMemberHmacid: String =
            MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        // Favorites are queried only when an hmacid is stored, and the returned list is inserted
        // into forYouManager.
        if (!TmUtil.isEmpty(tmMemberHmacid)) {
            FavoritesUtil.queryUserFavorites(
                object : UpdatedFavoriteList {
                    override fun getUpdatedUserFavorites(favoriteList: List<UserItem>) {
                        forYouManager.insertUserFavorites(favoriteList)
                    }

                },
                null
            )
        }
    }
}
