/*
 * Connects the pre-purchase library's country-selector callbacks to the app's bottom-sheet country
 * picker. Opening the picker is gated by an OnClickChecker and tracked before the sheet is shown.
 * Picking a market redraws the flag icon in the activity and then calls onMarketChange, which only
 * fires the optional changedMarket callback. Separately, the library registers a callback through
 * updateCountryMarket, and changeCountryMarket later pushes a market into it.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.countryselector.OnClickChecker
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.util.CountrySelectorUtils

import timber.log.Timber

class PrePurchaseCountryPickerMarket(
    private val activity: AppCompatActivity,
    private val changedMarket: (() -> Unit)? = null
) : TMPrePurchaseCountrySelectorListener, TMRetailManager.CountryMarketListener {
    /**
     * Only the most recent callback from updateCountryMarket is kept, and until one is registered
     * it stays null.
     */
    private var currentCountryListener: ((country: TMMarketDomain) -> Unit)? = null
    private val onClickChecker = OnClickChecker()

    override fun onCountryPickerDialogDismissed() {
        Timber.i("Dialog is dismissed report analytics")
    }

    override fun onCountryPickerOpened() {
        // The sheet is shown only when the checker reports no prior click, so repeated open events
        // can be filtered out.
        if (!onClickChecker.isAlreadyClicked()) {
            Timber.i("Country Picker Opened report analytics")
            UalAnalyticsDelegate.trackAction("Country Selector", "Homepage - Country Selector List Opened", "Click")
            // On a market change the new market is read back from getCurrentMarketDomain rather
            // than passed in. If the activity has no view with id iv_country_selector, the flag
            // update is skipped but onMarketChange still runs.
            CountryPickerBottomSheetDialog.showCountrySelectBottomModal(
                lifecycleOwner = activity,
                fragmentManager = activity.supportFragmentManager,
                onMarketChange = {
                    val marketDomain = getCurrentMarketDomain()
                    activity.findViewById<ImageView>(R.id.iv_country_selector)?.let { imageView ->
                        imageView.background =
                            CountrySelectorUtils.getCountryFlag(
                                marketDomain = marketDomain,
                                context = SharedToolkit.getApplicationContext()
                            )
                    }
                    onMarketChange(marketDomain)
                },
                onDismiss = {}
            )
        }
    }

    override fun onCountryPickerClosed() {
        Timber.i("Country Picker Closed report analytics")
    }

    /**
     * With a null changedMarket, as PrePurchaseActivity passes, this only logs.
     */
    override fun onMarketChange(globalMarketDomain: TMMarketDomain) {
        Timber.i("ABCD-Selected Global Market ${globalMarketDomain}, reset app settings to updated market")
        changedMarket?.invoke()
    }

    /**
     * The callback is wrapped so every push is logged before being forwarded to the library.
     */
    override fun updateCountryMarket(market: (updatedCountry: TMMarketDomain) -> Unit) {
        currentCountryListener = { updatedCountry: TMMarketDomain ->
            Timber.i("XXX-PrePurchaseCountryPicker updateCountryMarket() invoked current country: $updatedCountry")
            market(updatedCountry)
        }
    }

    /**
     * This does nothing if updateCountryMarket has not been called yet.
     */
    override fun changeCountryMarket(tmMarketDomain: TMMarketDomain) {
        currentCountryListener?.invoke(tmMarketDomain)
    }
}
