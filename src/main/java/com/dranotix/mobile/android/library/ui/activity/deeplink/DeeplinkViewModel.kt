/*
 * Serves deep-link activities two bottom-navigation feature flags read from AppConfigRepository
 * and a sign-in check, with all dependencies supplied through the constructor.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeeplinkViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val appConfigRepository: AppConfigRepository,
    val networkMonitorRepository: NetworkMonitorRepository
) :
    ViewModel() {
    fun isBottomNavFanSellEnabled(): Boolean {
        return appConfigRepository.isFanSellEnabled()
    }

    fun isBottomNavFavouritesEnabled(): Boolean {
        return appConfigRepository.isFavouritesEnabled()
    }

    /**
     * True only when the user has signed into some market before, the network is connected, and
     * the user is not logged into the host. Evaluation stops at the first false, so an offline
     * user is never sent to sign-in and goes straight to navigation.
     */
    fun checkIfUserNeedsToSignIn(): Boolean {
        return (
                TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket() &&
                        networkMonitorRepository.isConnected() &&
                        !TMAuthenticationManager.getInstance().isLoggedIntoHost()
                )
    }
}
