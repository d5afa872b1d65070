/*
 * Adds a JSONObject check for a "page" entry.
 */
package com.dranotix.foundation.util

import org.json.JSONObject

fun JSONObject.isCCPPageView(): Boolean {
    // opt gives null only for a missing key, so an explicit JSON null still counts as present.
    return this.opt("page") != null
}
