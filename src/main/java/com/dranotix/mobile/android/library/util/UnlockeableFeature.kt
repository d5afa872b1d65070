/*
 * Enum of two feature constants: LIVE_CHAT and DEBUG_INFO.
 */
package com.dranotix.mobile.android.library.util

enum class UnlockeableFeature {
    LIVE_CHAT,
    DEBUG_INFO
}
