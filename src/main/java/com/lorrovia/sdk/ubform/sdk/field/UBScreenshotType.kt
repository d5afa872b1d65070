package com.lorrovia.sdk.ubform.sdk.field

/**
 * The form of a screenshot's source: a content URI, or an image already encoded in Base64.
 * Stored by ordinal in parcels, so keep the order.
 */
enum class UBScreenshotType {
    URI,
    BASE64
}
