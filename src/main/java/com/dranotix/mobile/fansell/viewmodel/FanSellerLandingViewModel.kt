/*
 * Builds the seller landing summary from the repository's events for the member's decrypted email,
 * filtered to six posting statuses. On every emission, switchMap turns the event list into three
 * rows (selling, sold, expired) with summed ticket counts. The same pass sets the flag read by
 * isSellYourTicketsPageEmpty. refreshListings only asks the repository to refresh, using API
 * headers, on the IO dispatcher.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.ListingRowModel
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FanSellerLandingViewModel @Inject constructor(
    private val repository: FanSellerRepository,
    application: Application
) :
    AndroidViewModel(application) {

    private val events: LiveData<List<FanSellerEvent>>

    /**
     * Only ever set to true in this class, by AVAILABLE or NOT AVAILABLE events.
     */
    private var hasTicketsNotPosted = false

    val listings: LiveData<List<ListingRowModel>>

    init {
        val email = MemberPreference.getDecryptedMemberEmail(application)
        events = repository.getEventsLiveData(
            email, listOf(
                "POSTED",
                "PENDING POSTED",
                "EXPIRED",
                "SOLD",
                "AVAILABLE",
                "NOT AVAILABLE"
            )
        )
        // switchMap re-runs the mapping for each new event list and exposes only the newest row
        // list.
        listings = events.switchMap { mapToListingRowModels(it) }
    }

    private fun mapToListingRowModels(events: List<FanSellerEvent>): LiveData<List<ListingRowModel>> {
        // Rows start at zero on every call, so totals never carry over between emissions.
        val ticketsImSelling = ListingRowModel(
            getApplication<Application>().resources.getString(R.string.tickets_im_selling),
            R.drawable.fan_sell_tickets, 0
        )
        val ticketsSold = ListingRowModel(
            getApplication<Application>().resources.getString(R.string.sold_tickets),
            R.drawable.fan_sell_sold, 0
        )
        val expiredTickets = ListingRowModel(
            getApplication<Application>().resources.getString(R.string.expired_tickets),
            R.drawable.fan_sell_expired, 0
        )
        // Index order is fixed: 0 selling, 1 sold, 2 expired, matching the branches below.
        val listings = listOf(ticketsImSelling, ticketsSold, expiredTickets)

        // Example: POSTED with 2 tickets, PENDING POSTED with 3 and SOLD with 1 give selling 5,
        // sold 1 and expired 0.
        events.forEach { event ->
            when (event.postingStatus) {
                "POSTED" -> /* Spec: Currently selling (amount) */
                    listings[0].ticketCount += event.ticketCount

                "PENDING POSTED" -> /* Spec: Currently selling (amount) */
                    listings[0].ticketCount += event.ticketCount

                "PENDING CANCELED" -> /* Spec: Currently selling (amount) */
                    listings[0].ticketCount += event.ticketCount

                "EXPIRED" -> /* Spec: Expired */
                    listings[2].ticketCount += event.ticketCount

                "SOLD" -> /* Spec: Sold */
                    listings[1].ticketCount += event.ticketCount

                "NOT AVAILABLE" ->
                    hasTicketsNotPosted = true

                "AVAILABLE" -> {
                    // Available and not-available events add to no row; they only mark that
                    // unposted tickets exist.
                    hasTicketsNotPosted = true
                }
                else -> {
                    // skip
                }
            }
        }

        // The one-shot builder emits the finished list once, and switchMap forwards it.
        return liveData {
            emit(listings)
        }
    }

    fun refreshListings() {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            refresh()
        }
    }

    private fun refresh() =
        viewModelScope.launch(Dispatchers.IO) {

            val header =
                ApiHeaderHelper.getTmxApiHeaders(getApplication())

            repository.refreshFanSellerEvents(
                header
            )
        }

    fun isSellYourTicketsPageEmpty(): Boolean {
        // Stays true until an AVAILABLE or NOT AVAILABLE event has been mapped, which needs
        // listings to be observed.
        return !hasTicketsNotPosted
    }
}
