/*
 * Loads event listings for one attraction through the repository and works out whether a single
 * event may be resold. setEventId stores the id and starts a coroutine that loads that event's
 * eligibilities into a private LiveData. resaleEligibility maps each loaded value to an
 * EventResaleEligibility that carries the current id. Listing data is kept in the repository and
 * only exposed here.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import com.dranotix.mobile.fansell.data.datamodel.Eligibility
import com.dranotix.mobile.fansell.data.datamodel.EventResaleEligibility
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import kotlinx.coroutines.launch

/**
 * ViewModel to get the fanSellerEventListingData from FanSellerSearchRepository.
 */
class FanSellerEventListingViewModel : ViewModel() {

    private var fanSellerSearchRepository: FanSellerSearchRepository =
        FanSellerSearchRepository.getInstance()

    /**
     * The single attraction id is wrapped in a one-element list for the repository's list-based
     * call. Nothing is returned; callers observe getDiscoveryEventsListingData instead.
     */
    suspend fun getEventListing(attractionId: String) {
        val listIds: MutableList<String> = ArrayList()
        listIds.add(attractionId)
        fanSellerSearchRepository.getEventListing(listIds)
    }

    fun clearEventListingData() {
        fanSellerSearchRepository.clearEventListingData()
    }

    fun getDiscoveryEventsListingData(): LiveData<List<DiscoveryEvent>?> {
        return fanSellerSearchRepository.discoveryEventsListingData
    }

    /**
     * Check if Resale Eligibility is available in Eligibilities object then get resale
     * Eligibility else return a Default EventResaleEligibility with isEligible = true
     */
    private fun getEventResaleEligibility(eligibilities: Eligibilities?): EventResaleEligibility {
        // A null object means no restriction is known, so the event counts as eligible.
        return if (eligibilities == null) {
            EventResaleEligibility(eventId, true)
        } else {
            var resaleEligibility: Eligibility
            for (i in eligibilities.eligibilities.indices) {
                resaleEligibility = eligibilities.eligibilities[i]
                // The first entry whose type is RESALE decides the result, and any later RESALE
                // entries are ignored. For example, [TICKET eligible, RESALE not eligible] gives
                // eligible = false.
                if ("RESALE" == resaleEligibility.type) {
                    return EventResaleEligibility(eventId, resaleEligibility.eligible)
                }
            }
            // A list with no RESALE entry also defaults to eligible.
            EventResaleEligibility(eventId, true)
        }
    }

    /**
     * Stays without a value until setEventId loads one. So the mapping below, which reads eventId,
     * cannot run before eventId is set.
     */
    private val eligibilities = MutableLiveData<Eligibilities>()

    /**
     * Resale eligibility derived from the fetched eligibilities.
     */
    val resaleEligibility: LiveData<EventResaleEligibility> =
        eligibilities.map { input -> getEventResaleEligibility(input) }

    private lateinit var eventId: String

    fun setEventId(eventId: String) {
        this.eventId = eventId
        // The load is cancelled when the ViewModel is cleared. Repeated calls start separate
        // loads, and each result is mapped with whatever eventId is current when it arrives.
        viewModelScope.launch {
            val context = SharedToolkit.getApplicationContext()
            val sotcCookie: String? = ApiHeaderHelper.getSOTCCookie()
            eligibilities.setValue(
                fanSellerSearchRepository.getEventEligibility(
                    sotcCookie, eventId
                )
            )
        }
    }
}
