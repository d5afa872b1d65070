/*
 * Connects a pre-purchase screen's favorite toggles to the member's stored favorites, the
 * activity's favorites view model, a local attraction and venue database and analytics.
 * isAbstractEntityInFavorites records a browsing-history item and reports favorite state. Add and
 * remove both go through updatePrePurchaseEventInPreferences. That helper chooses between removing
 * and inserting from the entity's current favorite state, then reports ADDED or REMOVED to a
 * callback that writes the database, tracks the action and answers the caller. An add made without
 * a stored member id is parked in addEntityCallBack and entity, and the sign-in observer set up in
 * init finishes it.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.util.toAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.util.toVenueEntity
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory
import com.dranotix.mobile.core.domain.model.BrowsingItemType
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PrePurchaseFavoritesListener(
    private val activity: FragmentActivity,
    private val reloadScreen: (() -> Unit)?
) : TMPrePurchaseFavoritesListener {

    /**
     * Taken from the activity's ViewModelProvider, so every user of the same activity shares this
     * instance.
     */
    private val forYouManager = ViewModelProvider(activity)[DiscoveryFavoriteViewModel::class.java]
    /**
     * Pending add state: this and entity are set together in onAbstractEntityAddedInFavorites;
     * only this one is reset to null, and that reset is what stops a later sign-in emission from
     * repeating the add.
     */
    private var addEntityCallBack: ((Boolean) -> Unit)? = null
    private var entity: DiscoveryAbstractEntity? = null

    private val browsingHistoryViewModel =
        ViewModelProvider(activity)[BrowsingHistoryViewModel::class.java]

    // Resolved lazily through a Hilt entry point on the application component.
    private val favoritesManagementRepository: FavoritesManagementRepository by lazy {
        EntryPointAccessors.fromApplication(
            activity.applicationContext,
            PrePurchaseFavoritesListenerEntryPoint::class.java,
        ).favoritesManagementRepository()
    }

    /**
     * The observer follows the activity lifecycle and runs on every emission of isSignedIn,
     * whatever value it carries; nothing happens unless an add is pending.
     */
    init {
        // Completes a favorite add that was deferred until the user signed in.
        forYouManager.isSignedIn().observe(activity, Observer {
            if (addEntityCallBack != null && entity != null) {
                entity?.also { pendingEntity ->
                    updatePrePurchaseEventInPreferences(pendingEntity, true) {
                        if (it == FavStatus.ADDED) {
                            updateFavoritesDiscoveryDatabase(entity, it)
                            Timber.i("XXX-PrePurchaseFavoritesListener onAbstractEntityAddedInFavorites callback invoked $reloadScreen")
                        }
                        reloadScreen?.invoke()
                        addEntityCallBack?.invoke(true)
                        addEntityCallBack = null
                    }
                }
            }
        })
    }

    /**
     * Records browsing history on every call; reports false whenever the host session is not
     * logged in, without consulting stored favorites.
     */
    override fun isAbstractEntityInFavorites(event: DiscoveryAbstractEntity): Boolean {
        //Track browsing item
        trackBrowsingItem(event)

        if (TMAuthenticationManager.getInstance().isLoggedIntoHost())  {

            val inFavorites = FavoritesUtil.isPrePurchaseEventAFavorite(activity,event)
            Timber.i("XXX-PrePurchaseFavoritesListener return isInFavorites: $inFavorites event: $event")
            return inFavorites
        }

        return false
    }

    private fun trackBrowsingItem(entity: DiscoveryAbstractEntity) {
        // The value getHMACID passes to its callback becomes the third BrowsingHistory argument,
        // so the save waits for that callback.
        browsingHistoryViewModel.getHMACID {
            // Every entity that is not a DiscoveryAttraction is recorded as VENUE, and only
            // attractions contribute classifications.
            val itemType =
                when (entity) {
                    is DiscoveryAttraction -> BrowsingItemType.ARTIST
                    else -> BrowsingItemType.VENUE
                }

            val classifications = (entity as? DiscoveryAttraction)?.classificationList ?: emptyList()
            // The item id falls back from discoveryID to hostID to an empty string; an entity with
            // neither is saved under the empty id.
            browsingHistoryViewModel.saveBrowsingHistoryItem(
                BrowsingHistory(
                    entity.discoveryID ?: entity.hostID ?: "",
                    entity.name.orEmpty(),
                    it,
                    itemType,
                    classifications,
                )
            )
        }
    }

    override fun onAbstractEntityAddedInFavorites(
        event: DiscoveryAbstractEntity,
        didAdd: (Boolean) -> Unit,
    ) {

        // Signed-in here means a non-empty stored member hmacid, not the host login check used by
        // isAbstractEntityInFavorites and showLogin.
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
            // The helper decides by current state. When this is called for an entity that is
            // already a favorite, the helper removes it and reports REMOVED, so this branch skips
            // the database write, the tracking and didAdd.
            updatePrePurchaseEventInPreferences(event) {
                if (it == FavStatus.ADDED) {
                    updateFavoritesDiscoveryDatabase(event, it)
                    trackAction(event, true)

                    Timber.i("XXX-PrePurchaseFavoritesListener onAbstractEntityAddedInFavorites callback invoked")
                    didAdd.invoke(true)
                }

            }
        } else {
            // Only the latest add before sign-in is kept; an earlier pending callback is
            // overwritten and never invoked.
            addEntityCallBack = didAdd
            entity = event
            showLogin()
        }
    }

    override fun onAbstractEntityRemovedFromFavorites(
        event: DiscoveryAbstractEntity,
        didRemove: (Boolean) -> Unit,
    ) {
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
            updatePrePurchaseEventInPreferences(event) {
                if (it == FavStatus.REMOVED) {
                    updateFavoritesDiscoveryDatabase(event, it)
                    trackAction(event, false)
                    Timber.i("XXX-PrePurchaseFavoritesListener onAbstractEntityRemovedFromFavorites callback invoked")
                    didRemove.invoke(true)
                }
            }
        } else {
            // No removal is parked here, so didRemove is not called and sign-in does not resume
            // the removal.
            showLogin()
        }
    }

    /**
     * Result goes only to updatedStatus; a failed insert never calls it, so callers hear nothing
     * on failure beyond the toast.
     */
    private fun updatePrePurchaseEventInPreferences(
        event: DiscoveryAbstractEntity,
        afterLogin: Boolean = false,
        updatedStatus: (status: FavStatus) -> Unit,
    ) {
        // Example: a stored favorite with afterLogin false takes the removal path, while the same
        // entity with afterLogin true is inserted again.
        if (FavoritesUtil.isPrePurchaseEventAFavorite(activity, event) && !afterLogin) {
            var favoriteId = FavoritesUtil.getPrePurchaseEventId(event)
            val entityId = FavoritesUtil.getFavoriteID(activity, event)
            // The remote delete is skipped when no favorite id is stored, but the preference entry
            // and the view model are still updated and REMOVED is still reported.
            if (!TmUtil.isEmpty(favoriteId)) {
                FavoritesUtil.removeFavEvent(favoriteId, entityId)
            }
            FavoritesUtil.removePrePurchaseEventFromPreference(event)
            val favorite = TMDataMapper().fromDiscoveryEvent(event)
            Timber.i("XXX-PrePurchaseFavoritesListener updateEventsInFavorite REMOVE favoriteId: $favoriteId")
            forYouManager.updateFavorite(favorite, false)
            updatedStatus.invoke(FavStatus.REMOVED)
        } else {
            // The callback's boolean is the insert result; on success the server's push batches
            // both fill the stored preferences and refresh the view model list before ADDED is
            // reported.
            FavoritesUtil.insertPrePurchaseDiscoveryEvent(event) { b, favoriteListResponse ->
                if (b) {
                    val favoriteList =
                        TMDataMapper().fromTrackingFavoritePushBatchList(favoriteListResponse)
                    Timber.i("XXX-PrePurchaseFavoritesListener updateEventsInFavorite ADD successful favoriteList$favoriteList")
                    insertPrePurchaseEventIntoPreferences(event, favoriteListResponse)
                    forYouManager.updateFavoritesList(favoriteList)

                    updatedStatus.invoke(FavStatus.ADDED)

                } else {
                    Timber.i("XXX-PrePurchaseFavoritesListener updateEventsInFavorite ADD fail")
                    Toast.makeText(
                        activity,
                        R.string.failed_adding_to_favorites,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

    }
    /**
     * Builds a JSON object that maps the entity's pre-purchase id to a batch favoriteId. Because
     * the key is the same for every batch, later batches overwrite earlier ones: batches with ids
     * A then B leave only B. An empty list still stores an empty object, and a JSONException
     * stores nothing.
     */
    private fun insertPrePurchaseEventIntoPreferences(
        event: DiscoveryAbstractEntity,
        favoriteListResponse: List<TrackingFavoritePushBatch>,
    ) {
        try {
            val favoriteJsonObject = JSONObject()
            for (i in favoriteListResponse.indices) {
                val batch: TrackingFavoritePushBatch = favoriteListResponse[i]
                var entityId = FavoritesUtil.getPrePurchaseEventId(event)
                Timber.i("XXX-PrePurchaseFavoritesListener insertPrePurchaseEventIntoPreferences entityId: $entityId, batch: $batch")
                if (!TmUtil.isEmpty(batch) && !TmUtil.isEmpty(entityId)) {
                    favoriteJsonObject.put(entityId, batch.favoriteId())
                }
            }
            FavoritesUtil.insertPrePurchaseFavoritePreference(event, favoriteJsonObject)
        } catch (e: JSONException) {
            Timber.i("XXX-PrePurchaseFavoritesListener insertPrePurchaseEventIntoPreferences exception: ${e.message}")
        }

    }
    private fun showLogin() {
        // When the host session is already logged in, no screen opens, so an add parked for lack
        // of a member id waits for a later sign-in emission.
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            Timber.i("XXX-PrePurchaseFavoritesListener showLogin called")
            val intent = Intent(activity, AccountsAuthenticationActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun trackAction(entity: DiscoveryAbstractEntity, isFavAdded: Boolean) {
        val label = getActionLabel(isFavAdded, entity)
        val data = mutableMapOf<String, String>()
        // hostID wins unless null or empty; when both ids are missing, the orEmpty calls below
        // send empty strings.
        val hostId =
            if (entity.hostID.isNullOrEmpty()) entity.discoveryID
            else entity.hostID

        // Any entity that is not an attraction is reported under the venue keys.
        when (entity) {
            is DiscoveryAttraction -> {
                data["digitalData.page.attributes.artistID"] = hostId.orEmpty()
                data["digitalData.page.attributes.artistName"] = entity.name.orEmpty()
            }
            else -> {
                data["digitalData.page.attributes.venueID"] = hostId.orEmpty()
                data["digitalData.page.attributes.venueName"] = entity.name.orEmpty()
            }
        }

        // Category and label are written under both the literal keys and the Constants keys, so
        // both key sets carry the same values.
        data["data-event-category"] = "favorites"
        data[Constants.CATEGORY] = "favorites"
        data["data-event-label"] = Constants.ADP_NATIVE_LABEL
        data[Constants.LABEL] = Constants.ADP_NATIVE_LABEL
        data["data-event-action"] = label
        UalAnalyticsDelegate.trackAction(data)
    }

    /**
     * Attraction add gives ADP add, venue add gives VDP add, attraction removal gives ADP remove,
     * and every other case gives VDP remove.
     */
    private fun getActionLabel(isFavAdded: Boolean, entity: DiscoveryAbstractEntity): String {
        return when {
            isFavAdded && entity is DiscoveryAttraction -> Constants.ADP_ADD_FAVORITE_ACTION
            isFavAdded && entity is DiscoveryVenue -> Constants.VDP_ADD_FAVORITE_ACTION
            !isFavAdded && entity is DiscoveryAttraction -> Constants.ADP_REMOVE_FAVORITE_ACTION
            else -> Constants.VDP_REMOVE_FAVORITE_ACTION
        }
    }

    // Mirrors the favorite toggle into the local attraction/venue tables on the
    // app scope, so the caller is not blocked by the database write.
    private fun updateFavoritesDiscoveryDatabase(event: DiscoveryAbstractEntity?, favStatus: FavStatus) {
        // Launched on the application-wide scope, so the write is not tied to this activity and
        // can finish after it is gone.
        AppScope.scope.launch {

            // A null entity, or a type other than attraction or venue, changes nothing.
            when(event) {
                is DiscoveryAttraction -> {
                    val discoveryAttraction = event.toAttractionEntity()
                    if(favStatus == FavStatus.ADDED) {
                        favoritesManagementRepository.insertAttraction(discoveryAttraction)
                    } else { //remove
                        // Deletion is keyed only by the mapped entity's discoveryID, while
                        // insertion stores the whole mapped entity.
                        favoritesManagementRepository.deleteAttraction(discoveryAttraction.discoveryID)
                    }

                }
                is DiscoveryVenue -> {
                    val discoveryVenue = event.toVenueEntity()
                    if(favStatus == FavStatus.ADDED) {
                        favoritesManagementRepository.insertVenue(discoveryVenue)
                    } else { //remove
                        favoritesManagementRepository.deleteVenue(discoveryVenue.discoveryID)
                    }
                }
            }

        }

    }

    /**
     * Hilt entry point for resolving [FavoritesManagementRepository] from the
     * application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PrePurchaseFavoritesListenerEntryPoint {
        /**
         * Used by the lazy favoritesManagementRepository property, so the repository is fetched
         * from the application component only on first use.
         */
        fun favoritesManagementRepository(): FavoritesManagementRepository
    }

    companion object {
        /**
         * Only outcomes reported by updatePrePurchaseEventInPreferences; a failed insert has no
         * value here.
         */
        enum class FavStatus {
            ADDED, REMOVED

        }
    }

}
