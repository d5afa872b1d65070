/*
 * Handles the country picker dropdown for a deep-link fragment. Dismissing the menu only notifies
 * the fragment's picker listener. Choosing a market resets location state, hides the picker
 * layout, switches the fragment's domain and updates the flag image, then tells the listener about
 * the market change.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

class CountrySelectorDropDownListener(
    private val imageView: ImageView,
    private val fragment: PrePurchaseDeepLinkFragment
) : TMPrePurchaseDropDownClickListener {

    override fun onMenuDismissed() {
        Timber.i("Country Selector Menu Dismissed")
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }

    override fun onMenuItemClicked(item: TMMarketDomain) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${imageView.context}")
        // Clears the stored location payload, so nothing from the previous market stays there.
        PrePurchaseSDK.currentLocationPayload = null
        with(fragment) {
            binding.countryPickerLayout?.ivTmLogo?.visibility = View.GONE
            binding.countryPickerLayout?.root?.visibility = View.GONE
            clearHistory = true
        }
        // The domain is switched before onMarketChange runs, so the listener is called only after
        // the fragment already holds the new market.
        fragment.setDomain(item)
        fragment.isFirstLocationJSCallBack = true
        // Shows the chosen market's flag as the image view's background.
        imageView.background = CountrySelectorUtils.getCountryFlag(item, imageView.context)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${imageView.background}")
        Timber.i("Selected Market Browsing Domain: $item")
    }
}
