package com.dranotix.prepurchase.data

/** The URL paths the discovery page handles itself ({"supportedUrl": [...]}). */
data class ArraySupportedUrl(val supportedUrl: List<String> = emptyList())
