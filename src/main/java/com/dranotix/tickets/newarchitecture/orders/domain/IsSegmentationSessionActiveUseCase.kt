/*
 * True exactly when the login API reports the ARCHTICS backend as logged in; nothing is stored, so
 * each call asks again.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.TMLoginApi
import org.koin.core.annotation.Factory

@Factory
class IsSegmentationSessionActiveUseCase(private val loginApi: TMLoginApi) {
    operator fun invoke(): Boolean {
        return loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)

    }
}
