/*
 * Answers the logged-in check by delegating to the shared authentication manager singleton's host
 * login state.
 */
package com.dranotix.mobile.core.data

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository

class AuthenticationRepositoryImpl : AuthenticationRepository {

    override fun isUserLoggedIn(): Boolean {
        return TMAuthenticationManager.getInstance().isLoggedIntoHost()
    }

}
