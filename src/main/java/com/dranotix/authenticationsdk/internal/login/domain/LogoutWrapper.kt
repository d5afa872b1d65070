package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.TMApigeeConfig

/**
 * Logs the member out of the backends; true when the logout succeeded.
 */
interface LogoutWrapper {
    suspend fun logout(configuration: TMApigeeConfig): Boolean
}
