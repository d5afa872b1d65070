/*
 * Declares five bridge calls a WebView page can make, none returning a value. Two of them take a
 * string argument, and appviewShowSignIn is overloaded with and without it.
 */
package com.dranotix.foundation.login

import android.webkit.JavascriptInterface

interface IUnifiedFanCookiesJsInterface {

    @JavascriptInterface
    fun appviewShowSignIn(json: String)

    @JavascriptInterface
    fun appviewShowSignIn()

    @JavascriptInterface
    fun appviewUpdateLogin()

    @JavascriptInterface
    fun appviewGetLoginStatus()

    @JavascriptInterface
    fun appviewInitMFA(json: String)

}
