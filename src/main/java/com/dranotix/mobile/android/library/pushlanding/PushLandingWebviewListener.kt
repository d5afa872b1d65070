/*
 * Declares two callbacks: one takes an integer destination, the other takes a JSON string and an
 * ID type string.
 */
package com.dranotix.mobile.android.library.pushlanding

interface PushLandingWebviewListener {

    fun finishActivity(prefferedDestination: Int)

    fun goToDiscovery(jsonString: String,
                      discoveryIDType: String)

}
