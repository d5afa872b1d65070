/*
 * Names the screen a menu was opened from, with a display label.
 */
package com.dranotix.mobile.foryou.ui

enum class OverflowMenuOriginScreen(val label: String) {
    FOR_YOU_SCREEN("For You"),
    ALL_EVENTS_SCREEN("All Events")
}
