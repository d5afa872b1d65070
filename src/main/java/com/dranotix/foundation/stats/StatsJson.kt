package com.dranotix.foundation.stats

import com.google.gson.Gson

/** Serializes stats payload. */
object StatsJson {
    private val gson = Gson()

    /** Serializes a list of events to a JSON array string. */
    fun toJsonArray(events: List<StatsEvent>): String {
        // Each element mirrors toJsonMap, so fields left unset are left out here too.
        val list = events.map { it.toJsonMap() }
        return gson.toJson(list)
    }
}
