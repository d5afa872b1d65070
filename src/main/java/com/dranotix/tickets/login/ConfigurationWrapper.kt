package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import retrofit2.Retrofit

/**
 * Builds the Retrofit client of the tickets API for the signed-in member: with the SportXR
 * credentials too when the client is configured for SportXR.
 */
class ConfigurationWrapper(private val configManager: ConfigManager) {

    fun getRetrofit(context: Context, auth: SessionInterceptor.Data): Retrofit {
        return if (!configManager.sportsXRServiceSettings?.consumerKey.isNullOrEmpty()) {
            RetrofitObject.buildSportXRSessionRetrofit(context, auth)
        } else {
            RetrofitObject.buildSessionRetrofit(context, auth)
        }
    }
}
