/*
 * Keeps the user's preferred location and market in step with MarketLocationManager and tells
 * interested code when they change. changeMarketAndNotify writes the new city, state, market and
 * country, reads the resulting location model back, and pushes the preferred name to legacy
 * listeners on the main thread and to a replaying SharedFlow. getMarketIdForNewPreferredLocation
 * resolves a market for coordinates, and both of its lookup paths finish in onSuccess or onFail.
 * Those callbacks save the result, report it to the tracker and notify an optional one-shot
 * MarketIdChangeListener.
 */
package com.dranotix.mobile.android.library.location

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.listeners.MarketIdChangeListener
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.MarketLookupCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implementing MarketLookupCallback lets the object pass itself as the callback to
 * fetchMarketData.
 */
object UserLocationPreferenceManager : MarketLookupCallback {
    /**
     * Legacy listeners; registration refuses duplicates, and updateAllViews walks the list on the
     * main thread.
     */
    private val listeners: ArrayList<UserLocationPreferenceListener> = ArrayList()
    /**
     * Registration skips abbreviation text that contains PLUS or equals COMMA_SPACE;
     * changeMarketAndNotify checks only COMMA_SPACE.
     */
    const val PLUS = "+"
    const val COMMA_SPACE = ", "
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * triggers them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by the two-argument lookup overload and cleared by the first onSuccess or onFail
     * after it.
     */
    private var marketIdChangeListener: MarketIdChangeListener? = null

    /**
     * The single instance, for callers that reach it through getInstance().
     */
    @JvmStatic
    fun getInstance(): UserLocationPreferenceManager = this

    /**
     * The flow uses DROP_OLDEST, so emit never suspends. Each emit replaces the single replayed
     * value.
     */
    internal val _preferredLocationFlow =
        MutableSharedFlow<SingleEvent<String>>(
            replay = 1, // Stores the last value for any new collector
            extraBufferCapacity = 0, // No extra buffer beyond the replay cache
            onBufferOverflow = BufferOverflow.DROP_OLDEST // If buffer is full, drop oldest event
        )

    val preferredLocationFlow: SharedFlow<SingleEvent<String>> = _preferredLocationFlow

    @Deprecated(
        "Use SharedFlow instead of listeners, once all old listeners are removed, we can delete this!",
        ReplaceWith("preferredLocationFlow")
    )
    /**
     * Only a listener that is not already in the list gets the immediate callback; registering the
     * same instance again does nothing.
     */
    fun registerListenerForUpdates(listener: UserLocationPreferenceListener) {
        Timber.d("""UserLocationPreferenceManager registerListenerForUpdates called""")

        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // Notify the newly registered listener
            val targetText =
                MarketLocationManager.getLocationAbbrevString(SharedToolkit.getApplicationContext())
            // For example, "" or ", " or any text containing "+" is not delivered, and the
            // listener waits for the next change.
            if (targetText.isNotEmpty() && targetText != COMMA_SPACE && !targetText.contains(PLUS)) {
                listener.onPreferredLocationChanged(targetText)
            }
        }
    }

    @Deprecated(
        "Use SharedFlow instead of listeners, once all old listeners are removed, we can delete this!",
        ReplaceWith("preferredLocationFlow")
    )
    fun unregisterListenerFromUpdateList(listener: UserLocationPreferenceListener) {
        // Removing a listener that was never registered is a no-op.
        listeners.remove(listener)
    }

    fun changeMarketAndNotify(
        city: String?,
        state: String?,
        market: String?,
        country: String?
    ) {
        val applicationContext: Context = SharedToolkit.getApplicationContext()
        // Null arguments are stored as empty strings.
        MarketLocationManager.setCity(applicationContext, city ?: "")
        MarketLocationManager.setState(applicationContext, state ?: "")
        MarketLocationManager.setMarket(applicationContext, market ?: "")
        MarketLocationManager.setCountry(applicationContext, country ?: "")

        val targetText = MarketLocationManager.getLocationAbbrevString(applicationContext)
        val locationModel = LocationManagerUtil.getDefaultLocationMarketModel()
        val modelUserSelectedLocation = locationModel.userSelectedLocation
        // The user's own selection wins; with userSelectedLocation "" and marketName "X", "X" is
        // used.
        val preferredLocation =
            if (modelUserSelectedLocation.isEmpty()) locationModel.marketName else modelUserSelectedLocation
        Timber.d("""UserLocationPreferenceManager changeMarketAndNotify locationModel: $locationModel getLocationAbbrevString: $targetText""")

        // The check is on preferredLocation; targetText is only logged, and a value containing
        // PLUS still goes out here.
        if (preferredLocation.isNotEmpty() && preferredLocation != COMMA_SPACE) {
            updateAllViews(preferredLocation)

            // Emit the new value to all collectors
            AppScope.scope.launch {
                // The emission runs in a coroutine on AppScope, separately from the handler post
                // made just before it.
                _preferredLocationFlow.emit(SingleEvent(preferredLocation))
            }
        }
    }

    fun getMarketIdForNewPreferredLocation(latLon: LatLon) {
        // The geocoder locale's country picks the lookup path, compared case-insensitively.
        val countryCode = AndroidLibToolkit.getInstance().geoCoderLocale.country
        if (countryCode.equals("US", true) || countryCode.equals("CA", true)) {
            // Asynchronous; the result comes back through this object's onSuccess or onFail.
            MarketLocationManager.fetchMarketData(
                countryCode,
                latLon.lat,
                latLon.lon,
                this
            )
        } else {
            // Synchronous lookup; its result is routed into the same callbacks so both paths end
            // the same way.
            val model = MarketLocationManager.getMarketIdForInterNational(
                LatLon(
                    latLon.lat,
                    latLon.lon
                )
            )

            if (model != null) {
                val marketId = model.id
                val marketName = model.marketName
                onSuccess(marketId, marketName)
            } else {
                onFail()
            }
        }
    }

    fun getMarketIdForNewPreferredLocation(
        latLon: LatLon,
        listener: MarketIdChangeListener
    ) {
        // The listener stays stored until the next lookup result is reported, then it is
        // released.
        this.marketIdChangeListener = listener
        // The listener is stored before the lookup so the synchronous path already sees it; a
        // second call before a result replaces it.
        getMarketIdForNewPreferredLocation(latLon)
    }

    private fun updateAllViews(targetText: String) {
        Timber.d("""UserLocationPreferenceManager updateAllViews onPreferredLocationChanged called targetText: $targetText""")
        // Posting defers delivery, so listeners get the value after this method returns even on
        // the main thread.
        handler.post {
            listeners.forEach {
                it.onPreferredLocationChanged(targetText)
            }
        }
    }

    override fun onSuccess(marketId: String, marketName: String) {
        saveMarketData(marketId, marketName)
        // also hands over the current listener and clears the field first, so each stored listener
        // is told at most once.
        marketIdChangeListener.also { marketIdChangeListener = null }?.onSuccessFetchingMarketId()

        SharedToolkit.getTracker()?.let { tracker ->
            val trackParam = TrackerParams()
            trackParam.locationStatusMessage = "Location_Market_Found"
            tracker.trackMarketFound(
                trackParam
            )
        }
    }

    private fun saveMarketData(marketId: String, marketName: String) {
        val appContext: Context = SharedToolkit.getApplicationContext()
        // Non-numeric ids are ignored; for "abc" the previous market id stays, but a non-empty
        // name is still saved.
        if (marketId.isNotEmpty() && TmUtil.isInteger(marketId)) {
            MarketLocationManager.setCurrentMarketId(appContext, marketId.toInt())
        }
        if (marketName.isNotEmpty()) {
            MarketLocationManager.setCurrentLocationName(appContext, marketName)
        }
    }

    override fun onFail() {
        // Same hand-over-and-clear as in onSuccess, so the listener is released on failure too.
        marketIdChangeListener.also { marketIdChangeListener = null }?.onFailedFetchingMarketId()
        Timber.d("""UserLocationPreferenceManager onFail Location_Market_Not_Found""")
        // Failure is reported through trackMarketFound as well, told apart only by the status
        // message.
        SharedToolkit.getTracker()?.let { tracker ->
            val trackParam = TrackerParams()
            trackParam.locationStatusMessage = "Location_Market_Not_Found"
            tracker.trackMarketFound(
                trackParam
            )
        }
    }
}
