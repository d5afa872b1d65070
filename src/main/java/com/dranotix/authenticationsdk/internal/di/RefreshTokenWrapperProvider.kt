package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/**
 * A component that gives the token refresher of its login kind.
 */
interface RefreshTokenWrapperProvider {
    val refreshTokenWrapper: RefreshTokenWrapper
}
