package com.dranotix.authenticationsdk

/**
 * The backend that a login state change or an external login refers to.
 */
data class BackendService(val authSource: AuthSource)
