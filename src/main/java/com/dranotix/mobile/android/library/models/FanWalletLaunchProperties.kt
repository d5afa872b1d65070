/*
 * Bundles the fan wallet launch settings and turns them into pretty-printed JSON through one
 * shared Gson instance.
 */
package com.dranotix.mobile.android.library.models

import com.google.gson.GsonBuilder

data class FanWalletLaunchProperties(
    val translations: String?,
    val integratorId: String,
    val uiType: String?,
    val filters: FanWalletFilters,
    val apiKey: String,
    val authorization: String,
    val accessToken: String,
    val flags: FanWalletFlags,
    val locale: String
) {
    fun toJsonString(): String {
        // Keys follow the property names, and a null translations or uiType is left out, since
        // this Gson does not serialize nulls.
        return gson.toJson(this)
    }
    
    companion object {
        private val gson = GsonBuilder().setPrettyPrinting().create()
    }
}
