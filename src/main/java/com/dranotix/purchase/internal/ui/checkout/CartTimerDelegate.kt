package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope

/**
 * Counts down the time the cart holds the tickets. The checkout page tells how many seconds are
 * left; the remaining seconds are posted every second, and an event once they run out.
 */
internal interface CartTimerDelegate {
    /** The seconds left, posted every second while the timer runs. */
    val cartTimerSecondsLiveData: LiveData<Long>

    /** Posted once when the hold has run out. */
    val cartTimerExpiredLiveData: LiveData<Event<Unit>>

    /** (Re)starts the countdown from [remainingSeconds] in [scope]. */
    fun startCartTimer(scope: CoroutineScope, remainingSeconds: Long)

    /** Stops the countdown without posting the expiry. */
    fun stopCartTimer()
}
