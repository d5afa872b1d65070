package com.dranotix.foundation.analytics

/**
 * Receives the sign-in calls of a web page, as passed on by UnifiedFanCookiesJsInterface.
 */
interface UnifiedFanCookiesListener {

    fun onShowSignIn(json: String)

    fun onShowSignIn()

    fun onUpdateLogin()

    fun onLoginStatusRequested()

    fun onInitMFA(json: String)
}
