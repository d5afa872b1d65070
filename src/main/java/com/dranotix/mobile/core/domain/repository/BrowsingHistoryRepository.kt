/*
 * Declares suspend operations over BrowsingHistory entries: reading all of them or only those for
 * one hmac id, clearing by hmac id and saving one entry.
 */
package com.dranotix.mobile.core.domain.repository

import com.dranotix.mobile.core.data.local.entity.BrowsingHistory

/**
 * Handles storage of users browsing history.
 */
interface BrowsingHistoryRepository {
    suspend fun getAllHistory(): List<BrowsingHistory>
    suspend fun getHistoryFor(hmacId: String): List<BrowsingHistory>
    suspend fun clearHistory(hmacId: String)
    suspend fun saveBrowsingHistory(browsingHistoryItem: BrowsingHistory)
}
