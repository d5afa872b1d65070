package com.dranotix.tickets.newarchitecture.webview.javascriptinterface

/**
 * An object that a web view page can call: its @JavascriptInterface methods are exposed to the
 * page's scripts under [name].
 */
interface JavascriptInterfaceBridge {
    val name: String
}
