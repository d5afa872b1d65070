/*
 * Implements the browsing-history repository by passing each call straight to the DAO: saves go
 * through upsert, while reads and clears work either for one hmacId or, for reading, across all
 * users.
 */
package com.dranotix.mobile.core.data.repository

import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory
import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository

class BrowsingHistoryRepositoryImpl(
    private val dao: BrowsingHistoryDao
) : BrowsingHistoryRepository {

    override suspend fun saveBrowsingHistory(browsingHistoryItem: BrowsingHistory) {
        dao.upsert(browsingHistoryItem)
    }

    override suspend fun getHistoryFor(hmacId: String): List<BrowsingHistory> {
        return dao.getHistoryForUser(hmacId)
    }

    override suspend fun getAllHistory(): List<BrowsingHistory> {
        return dao.getHistoryForAllUsers()
    }

    override suspend fun clearHistory(hmacId: String) {
        dao.clearHistory(hmacId)
    }
}
