package com.dranotix.foundation.stats

/** Sink that receives stats events. */
interface StatsEventSink {
    /**
     * Each call receives one event.
     */
    fun onEvent(event: StatsEvent)
}
