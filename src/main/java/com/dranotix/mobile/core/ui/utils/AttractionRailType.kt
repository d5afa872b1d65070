/*
 * Lists three attraction rail kinds with no attached behaviour.
 */
package com.dranotix.mobile.core.ui.utils

enum class AttractionRailType {
    MUSIC,
    SPORTS,
    YOU_MIGHT_LIKE
}
