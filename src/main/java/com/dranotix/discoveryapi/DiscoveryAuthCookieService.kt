package com.dranotix.discoveryapi

import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.usecase.Resource

/**
 * Saves the signed-in user's auth cookies for the market's web pages.
 */
class DiscoveryAuthCookieService(
    private val saveAuthCookieUseCase: SaveAuthCookieUseCase
) {

    suspend fun saveAuthCookies(parameter: SaveAuthCookieParams): Resource<Unit> {
        return saveAuthCookieUseCase(parameter)
    }
}
