/*
 * Opens the retail pre-purchase screen by passing every argument of showRetailPrePurchase, in the
 * same order, to showPrePurchase on the TMRetailManager instance from getInstance().
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest

fun showRetailPrePurchase(
    activity: AppCompatActivity,
    classLoader: ClassLoader,
    closeScreen: () -> Unit,
    onBackPressed: () -> Unit,
    entity: DiscoveryAbstractEntity,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
    locationRequest: (LocationRequest) -> Unit,
    reloadScreen: () -> Unit,
    enableBadgeHandler: () -> Unit,
    changeMarket: () -> Unit,
    discreteId: String,
    subChannelId: String,
    originId: String,
    originIdParamName: String,
    isFromFavoritePage: Boolean
) {
    // The instance is fetched on each call, and the activity, entity and callbacks are handed on
    // unchanged. This function keeps none of them, and what is done with them is decided inside
    // showPrePurchase.
    TMRetailManager.getInstance().showPrePurchase(
        activity,
        classLoader,
        closeScreen,
        onBackPressed,
        entity,
        showFragmentInfo,
        locationRequest,
        reloadScreen,
        enableBadgeHandler,
        changeMarket,
        discreteId,
        subChannelId,
        originId,
        originIdParamName,
        isFromFavoritePage
    )
}
