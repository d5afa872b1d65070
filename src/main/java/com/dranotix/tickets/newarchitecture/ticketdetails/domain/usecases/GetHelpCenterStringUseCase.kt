/*
 * Picks a help-center web address for the app's configured region, using the region checks in
 * ConfigManager. The checks run in a fixed order and the first that is true decides the address.
 * When no region check matches, an empty string is returned.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.login.ConfigManager

import org.koin.core.annotation.Factory

@Factory
class GetHelpCenterStringUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(): String {
        // Order matters only if more than one region check is true at once; the earlier branch
        // wins, so Australia is checked first and US last.
        return when {
            configManager.isAustralia() -> "https://help-au.example/hc/en-au/articles/34451846151697-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isSweden() -> "https://help-se.example/hc/en-us/articles/28989647023505-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isCanada() -> "https://help-ca.example/hc/en-us/articles/18357810438417-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isIE() -> "https://help-ie.example/hc/en-ie/articles/18148849594513-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isMx() -> "https://help-mx.example/hc/"
            configManager.isNewZealand() -> "https://help-nz.example/hc/en-nz/articles/41251565320465-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isUK() -> "https://help-uk.example/hc/en-us/articles/360016133238-Why-can-t-I-access-my-mobile-tickets-yet"
            configManager.isUS() -> "https://help-us.example/hc/en-us/articles/18357208731153-Why-can-t-I-access-my-mobile-tickets-yet"
            else -> ""
        }
    }
}
