/*
 * Implements the market-change repository by handing each app market change to the country-change
 * handler, together with the chat helper this object was built with.
 */
package com.dranotix.mobile.android.library.data

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository

class MarketChangeRepositoryImpl(val ameliaChatHelper: AmeliaChatHelper) :
    MarketChangeRepository {

    override fun handleAppMarketChange() {
        CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)
    }
}
