package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object UserAnalyticsDelegate {
    /**
     * One handler per process, shared by every sender and observer.
     */
    @get:JvmName("handlerValue")
    val handler: Handler = AnalyticsEventsActionsImpl()

    fun getHandler(): Handler = handler

    /**
     * User actions analytics data.
     *
     * @param actionName user actions analytics name
     * @param data the data related to the analytic event action
     */
    data class AnalyticsData(val actionName: String, val data: Bundle? = null)

    /**
     * It is responsible for managing the analytics events.<p>
     * Call [observe] to receive a callback that will be called back once the analytic event is triggered.
     */
    interface Handler {
        fun sendAnalyticsEvent(analyticsData: AnalyticsData)

        fun observe(owner: LifecycleOwner, callback: (AnalyticsData) -> Unit)

        /**
         * Shared flow of user analytics data. See [Handler.observe] for more information.
         */
        val flow: SharedFlow<AnalyticsData>

        /**
         * LiveData version of [flow].
         * **Warning:** LiveData may drop events if there are no active observers.
         * Prefer using [observe] or [flow] instead for reliable delivery.
         */
        @Deprecated(
            "LiveData may drop analytics events. Use observe() or getFlow() instead.",
            ReplaceWith("observe(lifecycleOwner) { data -> }")
        )
        val liveData: LiveData<AnalyticsData>
    }

    /**
     * Implementation of [Handler].
     * **Note:** Use [Handler.flow] or [Handler.observe] instead of [Handler.liveData]<br>
     *
     * LiveData conversion may drop events when no active observers are attached.
     *
     * Recommended usage:
     * - Use [Handler.observe] in Fragment/Activity for lifecycle-aware collection
     * - Use [Handler.flow] with Compose's `collectAsStateWithLifecycle()`
     */
    private class AnalyticsEventsActionsImpl : Handler {
        /**
         * With replay 0, a new collector never sees events sent before it subscribed.
         */
        private val _analyticsFlow = MutableSharedFlow<AnalyticsData>(
            replay = 0,
            extraBufferCapacity = 10 // Allow buffering for events emitted when no observers
        )
        internal val analyticsFlow = _analyticsFlow.asSharedFlow()

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData) {
            // tryEmit never suspends. With no collector the event is discarded, since replay is 0.
            // If a slow collector has filled the 10 extra slots, it returns false and the event is
            // lost. The result is not checked.
            _analyticsFlow.tryEmit(analyticsData)
        }

        override val flow: SharedFlow<AnalyticsData>
            get() = analyticsFlow

        override fun observe(owner: LifecycleOwner, callback: (AnalyticsData) -> Unit) {
            owner.lifecycleScope.launch {
                // Collection runs from CREATED until the owner is destroyed, so events still
                // arrive while the owner is stopped. Each restart subscribes afresh and receives
                // only later events.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    analyticsFlow.collect { androidAnalyticsData ->
                        callback(androidAnalyticsData)
                    }
                }
            }
        }

        @Suppress("DEPRECATION")
        @Deprecated(
            "LiveData may drop analytics events. Use observe() or getFlow() instead.",
            ReplaceWith("observe(lifecycleOwner) { data -> }")
        )
        override val liveData: LiveData<AnalyticsData>
            get() = analyticsFlow.asLiveData()
    }
}
