/*
 * Exposes connectivity and slow-connection state both as observable StateFlows and as synchronous
 * one-off checks.
 */
package com.dranotix.android.shared.domain

import com.dranotix.android.shared.data.NetworkStatus
import kotlinx.coroutines.flow.StateFlow

interface NetworkMonitorRepository {
    val networkStatusFlow: StateFlow<NetworkStatus>
    val isSlowConnectionFlow: StateFlow<Boolean>

    fun isConnected(): Boolean
    fun isSlowConnection(): Boolean
}
