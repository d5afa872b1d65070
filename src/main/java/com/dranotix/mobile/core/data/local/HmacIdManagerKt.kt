/*
 * Declares the preferences DataStore, stored under the name browsing_prefs, through which
 * HmacIdManager reads and saves its anonymous ID.
 */
@file:JvmName("HmacIdManagerKt")

package com.dranotix.mobile.core.data.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.hmacIdDataStore: DataStore<Preferences> by preferencesDataStore(name = "browsing_prefs")
