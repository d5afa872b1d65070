/*
 * Immutable value holding one event image's URL with its height and width.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxEventImage(val height: Int,
                         val width: Int,
                         val url: String)
