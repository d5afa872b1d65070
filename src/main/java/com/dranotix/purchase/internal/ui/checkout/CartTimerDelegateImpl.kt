/*
 * Runs the countdown as one coroutine job at a time. Starting cancels any running job, then the
 * loop posts each second and finally posts 0 and the expiry event. Stopping cancels the job and
 * posts nothing. Values go out through postValue, so the loop can run on any dispatcher.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CartTimerDelegateImpl : CartTimerDelegate {
    private val cartTimerSeconds = MutableLiveData<Long>()
    private val cartTimerExpired = MutableLiveData<Event<Unit>>()
    private var timerJob: Job? = null

    override val cartTimerSecondsLiveData: LiveData<Long>
        get() = cartTimerSeconds

    override val cartTimerExpiredLiveData: LiveData<Event<Unit>>
        get() = cartTimerExpired

    override fun startCartTimer(scope: CoroutineScope, remainingSeconds: Long) {
        // Cancelling first makes a repeated start a restart, with no two countdowns posting over
        // each other.
        stopCartTimer()
        timerJob = scope.launch {
            // Negative input counts as 0: the loop is skipped and expiry is posted at once.
            // Example: 3 posts 3, 2 and 1 one second apart, then 0 and expiry.
            var seconds = remainingSeconds.coerceAtLeast(0)
            while (seconds > 0) {
                cartTimerSeconds.postValue(seconds)
                delay(ONE_SECOND_MILLIS)
                seconds--
            }
            cartTimerSeconds.postValue(0)
            cartTimerExpired.postValue(Event(Unit))
        }
    }

    override fun stopCartTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private companion object {
        const val ONE_SECOND_MILLIS = 1000L
    }
}
