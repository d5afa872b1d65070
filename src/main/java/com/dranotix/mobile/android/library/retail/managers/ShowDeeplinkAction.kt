/*
 * Holds the arguments for a pre-purchase deep link and, when invoked, passes them to
 * showPrePurchaseDeeplink on the shared TMRetailManager instance. The close, back and
 * fragment-display callbacks may be left null; they are then replaced by lambdas that do nothing.
 * The location, reload and badge callbacks are passed through as they are, null included, as are
 * the entity, path and id strings.
 */
package com.dranotix.mobile.android.library.retail.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest

internal class ShowDeeplinkAction(
    private val activity: AppCompatActivity?,
    private val classLoader: ClassLoader?,
    private val closeScreen: (() -> Unit)? = null,
    private val onBackPressed: (() -> Unit)? = null,
    private val entity: DiscoveryAbstractEntity?,
    private val deepLinkPath: String?,
    private val showFragmentInfo: ((fragment: Fragment, factory: FragmentFactory) -> Unit)? = null,
    private val locationRequest: ((request: LocationRequest) -> Unit)? = null,
    private val reloadScreen: (() -> Unit)? = null,
    private val enableBadgeHandler: (() -> Unit)? = null,
    private val discreteId: String? = null,
    private val subChannelId: String? = null,
    private val originId: String? = null,
    private val originIdParamName: String? = null,
    private val categoryId: String? = null,
    private val classificationId: String? = null
) {
    suspend operator fun invoke() {
        // Both activity and classLoader are asserted non-null here, so invoking with either one
        // left null throws NullPointerException before any deep link work starts.
        TMRetailManager.getInstance().showPrePurchaseDeeplink(
            activity!!,
            classLoader!!,
            closeScreen ?: {},
            onBackPressed ?: {},
            entity,
            deepLinkPath,
            showFragmentInfo ?: { _, _ -> },
            locationRequest,
            reloadScreen,
            enableBadgeHandler,
            discreteId,
            subChannelId,
            originId,
            originIdParamName,
            categoryId,
            classificationId
        )
    }
}
