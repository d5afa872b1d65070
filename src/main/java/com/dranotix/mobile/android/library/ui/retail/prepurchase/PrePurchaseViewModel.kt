package com.dranotix.mobile.android.library.ui.retail.prepurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.data.Location
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class PrePurchaseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val discoveryEntity: DiscoveryAbstractEntity? =
        savedStateHandle["ABSTRACT_ENTITY"]

    val isFromFavoritePage: Boolean =
        savedStateHandle["ARG_IS_FROM_FAVORITE_PAGE"] ?: false

    val isFromHomeExplore: Boolean =
        savedStateHandle["ARG_IS_FROM_HOME_EXPLORE"] ?: false

    fun updateLocation() {
        val defaultLocationMarketModel: LocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
        Location(
            defaultLocationMarketModel.latitude.toDouble(),
            defaultLocationMarketModel.longitude.toDouble(),
            defaultLocationMarketModel.userSelectedLocation,
            defaultLocationMarketModel.marketId,
            defaultLocationMarketModel.marketName,
            defaultLocationMarketModel.countryCode.lowercase(Locale.getDefault())
        ).also {
            Timber.i("XXX-PrePurchase SDK invoked market change: $defaultLocationMarketModel")
            Timber.i("XXX-PrePurchase SDK invoked prepurchaseLocation: $it")
            TMRetailManager.getInstance().updateLocationInPrePurchaseViewModel(it, true)
        }
    }
}
