/*
 * Tracks whether the device is online and how fast its downstream link is, for the
 * NetworkMonitorRepository contract. A private callbackFlow registers a ConnectivityManager
 * callback and emits a starting snapshot, then a NetworkStatus for each callback event, with
 * repeats dropped. The init block collects that flow into a MutableStateFlow for the life of the
 * given scope. Callers read this state either as flows or through synchronous getters that sample
 * its current value. A speed at or below 256 Kbps counts as slow and gets the "2G" label.
 */
package com.dranotix.android.shared.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class NetworkMonitorRepositoryImpl(
    private val context: Context,
    scope: CoroutineScope
) : NetworkMonitorRepository {

    /**
     * Starts offline with speed 0 until the first snapshot arrives. It is declared before init so
     * the collector launched there has a target to write to.
     */
    private val _networkStatus = MutableStateFlow(NetworkStatus(false))

    override val networkStatusFlow: StateFlow<NetworkStatus> = _networkStatus.asStateFlow()

    init {
        // Collection runs until scope is cancelled. Cancelling it also ends the callbackFlow,
        // whose awaitClose then unregisters the callback.
        scope.launch {
            createNetworkStatusFlow().collect {
                _networkStatus.value = it
            }
        }
    }

    /**
     * Offline is never slow, because a disconnected status with speed 0 maps to false. The
     * upstream is shared only while subscribed and stays alive 5 s after the last subscriber
     * leaves. It reads false before its first emission.
     */
    override val isSlowConnectionFlow: StateFlow<Boolean> = networkStatusFlow
        .map { it.speedKbps <= MIN_DECENT_SPEED_KBPS && it.isConnected }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(FIVE_SECONDS),
            initialValue = false
        )

    override fun isConnected(): Boolean {
        return networkStatusFlow.value.isConnected
    }

    /**
     * Applies the same rule as isSlowConnectionFlow but reads straight from the current status, so
     * it does not need that flow to have subscribers.
     */
    override fun isSlowConnection(): Boolean {
        return networkStatusFlow.value.speedKbps <= MIN_DECENT_SPEED_KBPS && networkStatusFlow.value.isConnected
    }

    /**
     * distinctUntilChanged drops equal consecutive statuses, such as a capabilities change that
     * keeps the same flag and bandwidth.
     */
    private fun createNetworkStatusFlow(): Flow<NetworkStatus> = callbackFlow {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val speed = getSpeed(connectivityManager, network)
                Timber.d("Network available: $network, speed: ${speed}Kbps")
                val status = NetworkStatus(
                    isConnected = true,
                    speedKbps = speed,
                    speedLabel = labelForSpeed(speed)
                )
                trySend(status)
            }

            // Losing one network does not mean offline. The active network, if any, is checked for
            // internet capability, and its bandwidth is reported instead.
            override fun onLost(network: Network) {
                Timber.w("Network lost: $network")
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    val speedKbps = capabilities.linkDownstreamBandwidthKbps
                    Timber.i("Lost one network: $network, speed: ${speedKbps}Kbps")
                    trySend(
                        NetworkStatus(
                            isConnected = true,
                            speedKbps = speedKbps,
                            speedLabel = labelForSpeed(speedKbps)
                        )
                    )
                } else {
                    trySend(NetworkStatus(false))
                    Timber.w("All networks lost. Offline.")
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities
            ) {

                val speedKbps = capabilities.linkDownstreamBandwidthKbps
                // isConnected follows the internet capability of the network whose capabilities
                // changed.
                val metered = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

                Timber.d("Capabilities changed: $network, connected: $metered, speed: ${speedKbps}Kbps")

                val status = NetworkStatus(
                    isConnected = metered,
                    speedKbps = speedKbps,
                    speedLabel = labelForSpeed(speedKbps)
                )
                trySend(status)
            }
        }

        // Only Wi-Fi or cellular networks that offer internet reach the callback.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        connectivityManager.registerNetworkCallback(request, callback)

        // Initial state
        val activeNetwork = connectivityManager.activeNetwork
        // The snapshot is taken after registering, so the flow starts with a value even if no
        // callback fires. A null active network yields offline with speed 0.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        val speed = capabilities?.linkDownstreamBandwidthKbps ?: 0
        val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        trySend(NetworkStatus(isConnected, speed, labelForSpeed(speed)))

        awaitClose {
            Timber.d("Unregistering network callback")
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged()

    private fun getSpeed(cm: ConnectivityManager, network: Network): Int {
        val caps = cm.getNetworkCapabilities(network)
        return caps?.linkDownstreamBandwidthKbps ?: 0
    }

    /**
     * Thresholds are inclusive: 256 gives "2G", 1000 gives "3G", 42000 gives "3G" and 42001 gives
     * "4G+".
     */
    private fun labelForSpeed(speed: Int): String {
        return when {
            speed <= MIN_DECENT_SPEED_KBPS -> TWO_G
            speed <= MIN_THREE_G_SPEED_KBPS -> THREE_G
            else -> FOUR_G
        }
    }


    companion object {
        /**
         * Milliseconds the slow-connection flow stays shared after its last subscriber leaves.
         */
        const val FIVE_SECONDS = 5000L
        const val MIN_DECENT_SPEED_KBPS = 256
        const val MIN_THREE_G_SPEED_KBPS = 42000
        const val TWO_G = "2G"
        const val THREE_G = "3G"
        const val FOUR_G = "4G+"
    }

}
