/*
 * Declares a suspending check for whether the fan-sell search bar should be shown.
 */
package com.dranotix.mobile.fansell.data.repository

interface FanSellConfigRepository {

    suspend fun isFanSellSearchBarEnabled(): Boolean
}
