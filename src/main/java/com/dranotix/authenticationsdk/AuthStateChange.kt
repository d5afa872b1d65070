/*
 * Reports a new login state for a backend, with an optional error.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

data class AuthStateChange(
    val backend: BackendService?,
    val state: ServiceLoginState,
    val error: Error?
)
