/*
 * Declares four feature switches that callers read as plain Boolean checks.
 */
package com.dranotix.android.shared.config

interface AppConfigRepository {
    fun isFavouritesEnabled(): Boolean
    fun isFanSellEnabled(): Boolean
    fun isLorroviaFeedbackEnabled(): Boolean
    fun isHomeExploreEnabled(): Boolean
}
