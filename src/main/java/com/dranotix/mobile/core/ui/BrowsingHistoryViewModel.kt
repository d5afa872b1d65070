/*
 * Holds browsing history, and the classifications found in it, as two state flows the UI observes.
 * Each load method launches a coroutine in viewModelScope and asks the repository for one user's
 * rows or all rows. It then replaces the matching flow's whole value, so when loads overlap,
 * whichever result arrives last wins. Per-user calls need an hmacId, which getHMACID supplies from
 * the signed-in member or as an anonymous id. Save and clear go to the repository without
 * refreshing either flow.
 */
package com.dranotix.mobile.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.mobile.core.data.local.HmacIdManager
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory
import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BrowsingHistoryViewModel @Inject constructor(
    private val repository: BrowsingHistoryRepository
) : ViewModel() {

    /**
     * Starts empty, so observers see an empty list until the first load finishes.
     */
    private val _browsingHistory = MutableStateFlow<List<BrowsingHistory>>(emptyList())
    val browsingHistory: StateFlow<List<BrowsingHistory>> = _browsingHistory

    private val _classificationsList =
        MutableStateFlow<List<DiscoveryClassification>>(emptyList())
    val classificationsList: StateFlow<List<DiscoveryClassification>> = _classificationsList


    fun loadUserHistory(hmacId: String) {
        viewModelScope.launch {
            val history =
                repository.getHistoryFor(hmacId)
            _browsingHistory.value = history
        }
    }

    fun loadAllBrowsingHistory() {
        viewModelScope.launch {
            val history = repository.getAllHistory()
            _browsingHistory.value = history
        }
    }

    /**
     * Flattens each row's classificationList in history order, treating a null list as empty and
     * keeping duplicates; rows with [A, B], null and [A] give [A, B, A].
     */
    fun loadClassificationsForUser(hmacId: String) {
        viewModelScope.launch {
            val history = repository.getHistoryFor(hmacId)
            val discoveryClassification = mutableListOf<DiscoveryClassification>()
            history.forEach { item ->
                discoveryClassification.addAll(item.classificationList ?: emptyList())
            }
            _classificationsList.value = discoveryClassification
        }
    }

    fun loadAllClassifications() {
        viewModelScope.launch {
            val history = repository.getAllHistory()
            val discoveryClassification = mutableListOf<DiscoveryClassification>()
            history.forEach { item ->
                discoveryClassification.addAll(item.classificationList ?: emptyList())
            }
            _classificationsList.value = discoveryClassification
        }
    }

    /**
     * Calls the callback with the member's hmacId when it is non-blank, and otherwise with an
     * anonymous id.
     */
    fun getHMACID(callback: (String) -> Unit) {
        viewModelScope.launch {
            TMAuthenticationManager.getInstance().fetchMemberInfoCoroutine({ memberInfo ->
                val hmacId = memberInfo?.hostMember?.hmacId
                if (!hmacId.isNullOrBlank()) {
                    callback(hmacId)
                } else {
                    // Generate anonymous HMAC if no member info available
                    generateAnonymousHmacId(callback)
                }
            }, { error ->
                // Generate anonymous HMAC on error
                generateAnonymousHmacId(callback)
                })
        }
    }

    /**
     * Builds the id from the application context and passes it to the callback that getHMACID
     * received.
     */
    private fun generateAnonymousHmacId(callback: (String) -> Unit) {
        viewModelScope.launch {
            val context = SharedToolkit.getApplicationContext()
            val anonymousHmacId = HmacIdManager.generateAnonymousHmacId(context)
            callback(anonymousHmacId)
        }

    }

    /**
     * Only writes, so browsingHistory keeps its old value until a load method is called again.
     */
    fun saveBrowsingHistoryItem(browsingHistoryItem: BrowsingHistory) {
        viewModelScope.launch {
            repository.saveBrowsingHistory(browsingHistoryItem)
        }
    }

    fun clearBrowsingHistory(hmacId: String) {
        viewModelScope.launch {
            repository.clearHistory(hmacId)
        }
    }
}
