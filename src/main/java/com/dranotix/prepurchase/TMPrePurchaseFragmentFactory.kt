/*
 * Builds the discovery deep link fragment with the host app's listeners already attached. A
 * fragment manager that has this factory set calls instantiate for each fragment it creates or
 * re-creates, so the listeners are attached again every time. instantiatePrePurchase and
 * instantiateDeeplink both ask for the same class, so they return the same kind of fragment. The
 * fragment itself decides between the home page and a deep link from its configuration.
 */
package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

/**
 * Only the navigation listener is required. Each of the other six defaults to null, and the
 * fragment is given null for any listener the host leaves out.
 */
class TMPrePurchaseFragmentFactory(
    private val prePurchaseNavigationListener: TMPrePurchaseNavigationListener,
    private val sharingListener: TMPrePurchaseSharingListener? = null,
    private val userAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
    private val webAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null,
    private val favoritesListener: TMPrePurchaseFavoritesListener? = null,
    private val countryMarketListener: TMPrePurchaseCountrySelectorListener? = null,
    private val drawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The match is on the exact fully-qualified class name. Any other name, including a
        // subclass, falls through to the default construction.
        if (className == PrePurchaseDeepLinkFragment::class.java.name) {
            // A new instance is made on each call. The listeners are set as properties, not put
            // into the fragment's arguments.
            return PrePurchaseDeepLinkFragment().apply {
                tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.prePurchaseNavigationListener
                tmPrePurchaseSharingListener = sharingListener
                tmPrePurchaseUserAnalyticsListener = userAnalyticsListener
                tmPrePurchaseWebAnalyticsListener = webAnalyticsListener
                tmPrePurchaseFavoritesListener = favoritesListener
                tmPrePurchaseCountryPickerListener = countryMarketListener
                tmPrePurchaseDrawerHandlerListener = drawerHandlerListener
            }
        }
        // Other classes use the default no-argument reflective construction with no listeners.
        return super.instantiate(classLoader, className)
    }

    /**
     * The discovery page; with no entity or deep link path in its configuration it shows the
     * discovery home.
     */
    fun instantiatePrePurchase(classLoader: ClassLoader): Fragment =
        instantiate(classLoader, PrePurchaseDeepLinkFragment::class.java.name)

    /**
     * The discovery page opened at the configuration's entity, deep link path or category.
     */
    fun instantiateDeeplink(classLoader: ClassLoader): Fragment =
        instantiate(classLoader, PrePurchaseDeepLinkFragment::class.java.name)
}
