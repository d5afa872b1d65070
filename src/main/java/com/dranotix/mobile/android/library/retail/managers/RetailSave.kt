/*
 * Forwarding functions for the retail entry points. Two extensions on TMRetailManager pass their
 * arguments to the manager's showPrePurchase and showPrePurchaseDeeplink. Three top-level
 * functions pass theirs to the purchase builder, to the deep-link pre-purchase builder, and to a
 * ShowPrePurchaseAction. Besides reordering arguments, the only work done here is replacing some
 * null callbacks with no-op lambdas, and which callbacks are replaced differs from one function to
 * another. prePurchaseSave is the only suspending function, so it runs only inside a coroutine.
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest
import com.dranotix.mobile.android.library.retail.managers.showPrePurchaseDeeplink as showPrePurchaseDeeplinkFragment
import com.dranotix.mobile.android.library.retail.managers.showPurchase as showPurchaseForEvent

/**
 * The steps that TMRetailManager's entry points run inside their coroutines: each hands its
 * arguments, unchanged, to the code that does the work (the purchase and pre-purchase builders
 * of this package). The builders share their names with the entry points, hence the aliases.
 */

internal fun retailSaveEvent(
    activity: AppCompatActivity,
    event: DiscoveryEvent,
    discreteId: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    retailManager: TMRetailManager,
    isLaunchedByDeeplink: Boolean?
) {
    // isLaunchedByDeeplink moves ahead of the ids in the callee's order, and a null flag is passed
    // on as it is.
    retailManager.showPurchaseForEvent(
        activity, event, isLaunchedByDeeplink, discreteId, subChannelId, originId, originIdParamName
    )
}

internal suspend fun prePurchaseSave(
    entity: DiscoveryAbstractEntity?,
    activity: AppCompatActivity,
    isFromFavoritePage: Boolean,
    discreteId: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    retailManager: TMRetailManager,
    closeScreen: () -> Unit,
    onBackPressed: () -> Unit,
    locationRequest: ((LocationRequest) -> Unit)?,
    reloadScreen: (() -> Unit)?,
    enableBadgeHandler: (() -> Unit)?,
    classLoader: ClassLoader,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
    changeMarket: (() -> Unit)?
) {
    // Builds the action and runs it at once through its invoke operator, the trailing (), without
    // keeping it. Null location, reload and badge callbacks become no-op lambdas, while
    // changeMarket is passed on still nullable.
    ShowPrePurchaseAction(
        entity, activity, isFromFavoritePage, discreteId, subChannelId, originId, originIdParamName,
        retailManager, closeScreen, onBackPressed, locationRequest ?: {}, reloadScreen ?: {},
        enableBadgeHandler ?: {}, classLoader, showFragmentInfo, changeMarket
    )()
}

internal fun prePurchaseSaveDeeplink(
    entity: DiscoveryAbstractEntity?,
    activity: AppCompatActivity,
    discreteId: String?,
    deepLinkPath: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    categoryId: String?,
    classificationId: String?,
    retailManager: TMRetailManager,
    closeScreen: () -> Unit,
    onBackPressed: () -> Unit,
    locationRequest: ((LocationRequest) -> Unit)?,
    reloadScreen: (() -> Unit)?,
    enableBadgeHandler: (() -> Unit)?,
    classLoader: ClassLoader,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit
) {
    // Uses the same no-op defaults as prePurchaseSave, but this call has no changeMarket and no
    // favourites flag. deepLinkPath, categoryId and classificationId are passed on as given, nulls
    // included.
    retailManager.showPrePurchaseDeeplinkFragment(
        entity, activity, discreteId, deepLinkPath, subChannelId, originId, originIdParamName,
        categoryId, classificationId, closeScreen, onBackPressed, locationRequest ?: {},
        reloadScreen ?: {}, enableBadgeHandler ?: {}, classLoader, showFragmentInfo
    )
}

/**
 * Unlike retailSaveDeeplink, this takes closeScreen as nullable.
 */
internal fun TMRetailManager.retailSave(
    activity: AppCompatActivity,
    classLoader: ClassLoader,
    closeScreen: (() -> Unit)?,
    onBackPressed: () -> Unit,
    entity: DiscoveryAbstractEntity?,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
    locationRequest: ((LocationRequest) -> Unit)?,
    reloadScreen: (() -> Unit)?,
    enableBadgeHandler: (() -> Unit)?,
    changeMarket: (() -> Unit)?,
    discreteId: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    isFromFavoritePage: Boolean
) {
    // Only closeScreen gets a no-op default here. The other nullable callbacks are passed on as
    // null, so showPrePurchase decides what to do with them.
    showPrePurchase(
        activity, classLoader, closeScreen ?: {}, onBackPressed, entity, showFragmentInfo,
        locationRequest, reloadScreen, enableBadgeHandler, changeMarket, discreteId, subChannelId,
        originId, originIdParamName, isFromFavoritePage
    )
}

internal fun TMRetailManager.retailSaveDeeplink(
    activity: AppCompatActivity,
    classLoader: ClassLoader,
    closeScreen: () -> Unit,
    onBackPressed: () -> Unit,
    entity: DiscoveryAbstractEntity?,
    deepLinkPath: String?,
    showFragmentInfo: (Fragment, FragmentFactory) -> Unit,
    locationRequest: ((LocationRequest) -> Unit)?,
    reloadScreen: (() -> Unit)?,
    enableBadgeHandler: (() -> Unit)?,
    discreteId: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?,
    categoryId: String?,
    classificationId: String?
) {
    // Every argument is passed on unchanged, nullable callbacks included, because closeScreen is
    // already non-null in this signature.
    showPrePurchaseDeeplink(
        activity, classLoader, closeScreen, onBackPressed, entity, deepLinkPath, showFragmentInfo,
        locationRequest, reloadScreen, enableBadgeHandler, discreteId, subChannelId, originId,
        originIdParamName, categoryId, classificationId
    )
}
