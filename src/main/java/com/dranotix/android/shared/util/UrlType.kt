/*
 * Names four kinds of URL by purpose: terms, missing order, FAQ and privacy.
 */
package com.dranotix.android.shared.util

enum class UrlType {
    TERMS_URL,
    MISSING_ORDER_URL,
    FAQ_URL,
    PRIVACY_URL
}
