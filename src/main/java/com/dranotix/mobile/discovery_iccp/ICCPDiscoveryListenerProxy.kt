package com.dranotix.mobile.discovery_iccp

/**
 * A listener that passes each event on to the listeners added to it.
 */
internal interface ICCPDiscoveryListenerProxy : ICCPDiscoveryListener {
    fun addListener(listener: ICCPDiscoveryListener)
    fun removeListener(listener: ICCPDiscoveryListener)
}
