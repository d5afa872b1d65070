/*
 * Implements the menu contract by keeping the latest listeners, entity and share URL in fields,
 * then publishing results through private MutableLiveData exposed as read-only LiveData.
 * setMenuListeners should run before setDiscoveryAbstractData, because the initial favorite state
 * is posted only when a favorites listener is already present. Click handlers read the stored
 * entity and do nothing on the entity path while it is null. Every update uses postValue, so it is
 * delivered on the main thread, and several posts made before delivery collapse into the last one.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import timber.log.Timber

class MenuDelegateImpl(
    private val menuVisibilityMapper: MenuVisibilityMapper
) : MenuDelegate {

    private var tmPurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPrePurchaseSharingListener? = null

    /**
     * Stays null until setDiscoveryAbstractData runs. Until then, favorite clicks, non-city share
     * clicks and shareText have nothing to act on.
     */
    private var discoveryAbstractEntity: DiscoveryAbstractEntity? = null
    override var isCDP: Boolean = false
    override var isCGP: Boolean = false

    override var menuVisibility: MenuVisibility? = null
        private set

    /**
     * Holds whether the current entity is in favorites, as reported by the favorites listener or
     * by a toggle callback.
     */
    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    override val favoriteLiveData: LiveData<Boolean>
        get() = favoriteMutableLiveData

    private val shareMutableLiveData = MutableLiveData<SingleLiveDataValue<ShareEvent>>()
    override val shareLiveData: LiveData<SingleLiveDataValue<ShareEvent>>
        get() = shareMutableLiveData

    private val searchMutableLiveData = MutableLiveData<Unit>()
    override val searchLiveData: LiveData<Unit>
        get() = searchMutableLiveData

    private val menuVisibilityMutableLiveData = MutableLiveData<Boolean>()
    override val menuVisibilityLiveData: LiveData<Boolean>
        get() = menuVisibilityMutableLiveData

    private val abstractEntityMutableLiveData = MutableLiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>()
    override val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>
        get() = abstractEntityMutableLiveData

    /**
     * Empty until setDiscoveryAbstractData runs. It is set in the same call as the entity, so the
     * entity share path always has a URL to use.
     */
    private var shareUrl = ""

    override fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        tmPurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        tmPurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        tmPurchaseSharingListener = tmPrePurchaseSharingListener

        // Visibility is recomputed from the configuration on every call, and the mapper also
        // receives it when it is null.
        menuVisibility = menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPrePurchaseWebsiteConfiguration)
    }

    override fun setDiscoveryAbstractData(discoveryAbstractEntity: DiscoveryAbstractEntity, url: String) {
        // Posted before the favorite check, so observers get the new entity even when no favorites
        // listener is set.
        abstractEntityMutableLiveData.postValue(SingleLiveDataValue(discoveryAbstractEntity))

        tmPurchaseFavoritesListener?.let {
            favoriteMutableLiveData.postValue(it.isAbstractEntityInFavorites(discoveryAbstractEntity))
        }

        this.discoveryAbstractEntity = discoveryAbstractEntity
        shareUrl = url
    }

    override val discoveryAbstractData: DiscoveryAbstractEntity?
        get() = discoveryAbstractEntity

    override fun updateMenuVisibility(isVisible: Boolean) {
        menuVisibilityMutableLiveData.postValue(isVisible)
    }

    /**
     * Yields an empty string when there is no entity, no sharing listener, or the listener returns
     * null.
     */
    override val shareText: String
        get() = discoveryAbstractEntity?.let {
            tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it)
        }.orEmpty()

    override fun onFavoriteMenuItemClicked() {
        discoveryAbstractEntity?.let {
            // Analytics is reported before the favorite toggle, whether or not a favorites
            // listener is set.
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                menuItem = TMPrePurchaseMenuItem.FavoriteButton,
                entity = it
            )
            tmPurchaseFavoritesListener?.let { listener ->
                Timber.i("XXX-MenuDelegateImpl onFavoriteMenuItemClicked favorites listener applied")
                // Toggles based on the listener's current answer, not on the cached LiveData
                // value.
                if (listener.isAbstractEntityInFavorites(it)) {
                    listener.onAbstractEntityRemovedFromFavorites(it) { success ->
                        favoriteMutableLiveData.postValue(!success)
                    }
                } else {
                    listener.onAbstractEntityAddedInFavorites(it) { success ->
                        favoriteMutableLiveData.postValue(success)
                    }
                }
            }
        }
    }

    override fun onShareMenuItemClicked() {
        // The city page path needs no entity. It asks for text with a null entity, attaches the
        // page type, appends no URL, and returns before the entity path.
        if (isCDP || isCGP) {
            val shareText = tmPurchaseSharingListener?.getShareTextForArtistOrVenue(null)
            shareMutableLiveData.postValue(SingleLiveDataValue(ShareEvent(shareText, pageType = getTMPageType())))
            return
        }
        discoveryAbstractEntity?.let { discoveryAbstractEntity ->
            StringBuilder().apply {
                // With listener text "T" and URL "U", the result is "T  U", separated by two
                // spaces. With no listener or null text, the result is just "U".
                tmPurchaseSharingListener?.getShareTextForArtistOrVenue(discoveryAbstractEntity)?.let {
                    append(it).append("  ")
                }

                append(shareUrl)

            }.toString().also { shareText ->
                shareMutableLiveData.postValue(SingleLiveDataValue(ShareEvent(shareText, discoveryAbstractEntity)))
            }
        }
    }

    override fun onSearchItemClicked() {
        // Unit works as a bare signal; observers react to the emission itself, not to any data it
        // carries.
        searchMutableLiveData.postValue(Unit)
    }

    override fun getTMPageType(): TMPageType =
        when {
            // isCGP is checked first, so when both flags are true the result is CityGenreDetail.
            isCGP -> TMPageType.CityGenreDetail
            isCDP -> TMPageType.CityDetail
            else -> TMPageType.Default
        }
}
