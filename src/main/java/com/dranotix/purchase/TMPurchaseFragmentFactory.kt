/*
 * Builds the purchase SDK's fragments through the FragmentFactory hook, injecting the host app's
 * listeners into each one. instantiate matches the requested class name against PurchaseFragment,
 * CheckoutFragment and EventNotFoundFragment, creates that fragment and copies the matching
 * listeners into it. Any other name goes to the default FragmentFactory. The instantiate helpers
 * at the end route through the same method, so every creation path wires listeners identically.
 * Only the navigation listener is required; the others default to null and are passed on as null.
 */
package com.dranotix.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.EventNotFoundFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseLogicListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

/**
 * One factory instance hands the same listener objects to every fragment it creates.
 */
class TMPurchaseFragmentFactory(
    private val tmPurchaseNavigationListener: TMPurchaseNavigationListener,
    private val tmPurchaseShareListener: TMPurchaseSharingListener? = null,
    private val tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null,
    private val tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null,
    private val tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null,
    private val tmExternalTokenProvider: ExternalTokenProvider? = null,
    private val tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null,
    private val tmPurchaseLogicListener: TMPurchaseLogicListener? = null
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when {
            // The purchase screen receives every listener except the deeplink delegate.
            className == PurchaseFragment::class.java.name -> {
                return PurchaseFragment().apply {
                    tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                    tmPurchaseUserAnalyticsListener =
                        this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    tmPurchaseWebAnalyticsListener =
                        this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                    tmExternalTokenProvider =
                        this@TMPurchaseFragmentFactory.tmExternalTokenProvider
                    tmPurchaseLogicListener =
                        this@TMPurchaseFragmentFactory.tmPurchaseLogicListener
                }
            }
            // Checkout receives only the navigation listener, both analytics listeners and the
            // deeplink delegate.
            className == CheckoutFragment::class.java.name -> {
                return CheckoutFragment().apply {
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    tmPurchaseUserAnalyticsListener =
                        this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    tmPurchaseWebAnalyticsListener =
                        this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                    tmPurchaseDeeplinkDelegate =
                        this@TMPurchaseFragmentFactory.tmPurchaseDeeplinkDelegate
                }
            }
            // The not-found screen needs nothing beyond navigation.
            className == EventNotFoundFragment::class.java.name -> {
                return EventNotFoundFragment().apply {
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                }
            }
            else -> {
                // Unknown class names use the default reflective construction, so no listeners are
                // set on them.
                return super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Returns a new instance of [PurchaseFragment].
     * @param classLoader the ClassLoader instance that is to be used to load the fragment class.
     */
    fun instantiatePurchase(classLoader: ClassLoader): Fragment {
        // Going through instantiate keeps this path wired the same way as fragments the framework
        // creates.
        return instantiate(classLoader, PurchaseFragment::class.java.name)
    }

    /**
     * This helper is internal to the module, while the other two are public.
     */
    internal fun instantiateCheckout(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, CheckoutFragment::class.java.name)
    }

    /**
     * The resulting fragment carries only the navigation listener.
     */
    fun instantiateNotFoundEvent(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, EventNotFoundFragment::class.java.name)
    }
}
