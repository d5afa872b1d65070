package com.dranotix.mobile.android.library.tracking.mparticle

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.tracking.MParticleKeyChain

/**
 * The mParticle key and secret for the app's current country, looked up in MParticleKeyChain
 * each time they are read.
 */
object MParticleCredentials {

    val API_KEY: String
        get() = keyChain().key

    val API_SECRET: String
        get() = keyChain().secret

    private fun keyChain(): MParticleKeyChain =
        MParticleKeyChain(UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()))
}
