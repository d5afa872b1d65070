package com.dranotix.authenticationsdk.internal.sportxr.domain

/**
 * The map as "key=value" pairs joined by "&", in the map's order; values are used as given.
 */
@JvmName("buildUrlPathOf")
internal fun Map<String, String>.buildUrlPath(): String =
    entries.joinToString("&") { "${it.key}=${it.value}" }

internal fun buildUrlPath(pathMap: Map<String, String>): String = pathMap.buildUrlPath()
