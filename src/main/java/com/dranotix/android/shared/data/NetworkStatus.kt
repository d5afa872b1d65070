/*
 * Holds an immutable connectivity snapshot; the defaults give speed 0 and label "2G".
 */
package com.dranotix.android.shared.data

data class NetworkStatus(
    val isConnected: Boolean,
    val speedKbps: Int = 0,
    val speedLabel: String = "2G"
)
