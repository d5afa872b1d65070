/*
 * Keeps a most-recent-first list of up to five searched cities as one JSON string under a single
 * key in a Preferences DataStore. save reads the list through getAll, moves the city to the front,
 * trims it, encodes it with Moshi and writes it back. getAll decodes the same key with the same
 * list type.
 */
package com.dranotix.mobile.feature.location.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository

import kotlinx.coroutines.flow.first

/**
 * Handle user city search history using DataStore.
 */
class LocationSearchHistoryRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi,
) : LocationSearchHistoryRepository {

    companion object {
        private const val MAX_SAVED_RESULT_ALLOWED = 5
        /**
         * Declared once at companion level, so the process holds a single DataStore for this file
         * name, which DataStore requires.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "location_search_history")
        private val HISTORY_KEY = stringPreferencesKey("last_searched_cities")
    }

    override suspend fun save(city: City) {
        val current = getAll().toMutableList()
        // Relies on City equality, so a repeat search moves the city instead of duplicating it:
        // saving B into [A, B, C] gives [B, A, C].
        if (current.contains(city)) current.remove(city)

        current.add(0, city)
        // With five cities already saved, the new front entry makes six, and take drops the
        // oldest.
        val limited = current.take(MAX_SAVED_RESULT_ALLOWED)

        val json = moshi.adapter<List<City>>(
            Types.newParameterizedType(List::class.java, City::class.java)
        ).toJson(limited)

        context.dataStore.edit { it[HISTORY_KEY] = json }
    }

    override suspend fun getAll(): List<City> {
        // first() reads one snapshot, and a missing key means nothing was saved yet.
        val json = context.dataStore.data.first()[HISTORY_KEY] ?: return emptyList()

        val type = Types.newParameterizedType(List::class.java, City::class.java)
        // fromJson yields null for a stored JSON null, which is treated as empty history.
        return moshi.adapter<List<City>>(type).fromJson(json) ?: emptyList()
    }
}
