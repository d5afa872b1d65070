package com.dranotix.mobile.core.domain.respository

/**
 * Read-only view of login state; no login or logout is exposed.
 */
interface AuthenticationRepository {

    /**
     * Determines whether the user is currently logged in or not.
     *
     * @return True, if logged in
     */
    fun isUserLoggedIn(): Boolean
}
