package com.dranotix.foundation.stats

import java.util.ArrayDeque

/**
 * Thread-safe ring buffer for stats events. When full, oldest events are dropped.
 */
class StatsEventBuffer(private val maxSize: Int = 50) {
    private val lock = Any()
    private val deque = ArrayDeque<StatsEvent>(maxSize)

    /** Appends an event. If buffer is full, removes the oldest event first. */
    fun append(event: StatsEvent) {
        synchronized(lock) {
            // At capacity the oldest event is dropped before adding, so the size never exceeds
            // maxSize.
            if (deque.size >= maxSize) {
                deque.pollFirst()
            }
            deque.addLast(event)
        }
    }

    /** Returns current events in order (oldest first) and clears the buffer. */
    fun snapshotAndClear(): List<StatsEvent> = synchronized(lock) {
        if (deque.isEmpty()) return emptyList()
        // Copied before clearing, so the returned list is unaffected by later appends.
        val list = ArrayList(deque)
        deque.clear()
        list
    }

    fun isEmpty(): Boolean = synchronized(lock) { deque.isEmpty() }
}
