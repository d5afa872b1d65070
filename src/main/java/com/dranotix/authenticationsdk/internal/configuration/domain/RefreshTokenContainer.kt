package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/**
 * Hands the refresh token wrapper to the authenticator, which is built before the components that
 * provide the wrapper. Null until the components are configured.
 */
internal class RefreshTokenContainer {
    @Volatile
    var refreshTokenWrapper: RefreshTokenWrapper? = null
}
