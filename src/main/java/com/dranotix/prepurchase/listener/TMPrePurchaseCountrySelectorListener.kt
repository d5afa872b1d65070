package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The host's country picker: told when the picker opens or closes and when the fan changes market.
 * updateCountryMarket hands the host a callback that changes the market shown.
 */
interface TMPrePurchaseCountrySelectorListener {
    fun onCountryPickerOpened()

    fun onCountryPickerClosed()

    fun onCountryPickerDialogDismissed()

    fun onMarketChange(globalMarketDomain: TMMarketDomain)

    fun updateCountryMarket(market: (updatedCountry: TMMarketDomain) -> Unit)
}
