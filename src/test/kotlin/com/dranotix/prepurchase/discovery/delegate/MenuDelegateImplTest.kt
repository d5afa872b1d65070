/*
 * Checks what MenuDelegateImpl shares for a venue known only by its id. The sharing listener
 * supplies the text, setDiscoveryAbstractData supplies the address, and onShareMenuItemClicked
 * publishes the result through shareLiveData.
 */
package com.dranotix.prepurchase.discovery.delegate

import android.os.Looper
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 19: the share item of an artist or venue page shares the text and the page's address. */
@RunWith(RobolectricTestRunner::class)
class MenuDelegateImplTest {

    @Test
    fun aVenueKnownByItsIdAloneIsSharedWithTheAddressGivenForIt() {
        val delegate = MenuDelegateImpl(MenuVisibilityMapper())
        delegate.setMenuListeners(null, null, null, object : TMPrePurchaseSharingListener {
            override fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity?) = "Check out this venue"
        })
        // The venue has no address of its own, so this second argument is the only address the
        // shared text can carry.
        delegate.setDiscoveryAbstractData(DiscoveryVenue(hostID = "1001"), "https://www.dranotix.com/venue/1001")

        delegate.onShareMenuItemClicked()
        // Idling delivers anything the click posted to the main thread before the LiveData is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected text is the listener's text, two spaces, then the address.
        assertEquals("Check out this venue  https://www.dranotix.com/venue/1001", delegate.shareLiveData.value?.content?.shareText)
    }
}
