/*
 * Callback contract whose three methods each receive a JSON string payload.
 */
package com.dranotix.mobile.android.library.tracking.ual.fanwallet

interface FanWallletWebviewListene{
    fun onNoContent(json: String)
    fun onModeChange(json: String)
    fun onError(json: String)
}
