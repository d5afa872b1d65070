/*
 * Returns a copy of this Uri with its whole query string dropped.
 */
package com.dranotix.prepurchase.internal.extensions

import android.net.Uri

fun Uri.clearAllQueryParameters(): Uri{
    return this.buildUpon().clearQuery().build()
}
