/*
 * Passes the current access token on or, when there is none, asks the UI to open the login screen.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal suspend fun PurchaseViewModel.sendAccessTokenOrOpenLogin(){
    Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback")
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val userToken: String? = getAccessToken(tmAuthentication, isMFXMarket(market))

    // A null token and an empty token both count as signed out and post a login request to
    // observers.
    if (userToken.isNullOrEmpty()) {
        openLoginMutableLiveData.postValue(Event(Unit))
    } else {
        Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback token received")
        Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback token received")
        // The check above smart-casts userToken to a non-null String here.
        setAccessToken(userToken)
    }
}
