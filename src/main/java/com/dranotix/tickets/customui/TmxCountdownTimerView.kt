/*
 * Shows a remaining time as a zero-padded days:hours:minutes:seconds label that a CountDownTimer
 * refreshes about once a second, and calls the expiry listener when that timer finishes. Calling
 * setCountDownDuration again restarts the count. The timer is cancelled when the view leaves the
 * window, so a detached view stops updating and does not report expiry.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.LinearLayout
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down a duration and shows what is left as days, hours, minutes and seconds; tells its
 * listener once the time is up.
 */
class TmxCountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnCountDownExpiredListener {
        fun onCountDownExpired()
    }

    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private var timer: CountDownTimer? = null
    private var listener: OnCountDownExpiredListener? = null

    init {
        gravity = Gravity.CENTER
        addView(text)
    }

    /** Starts counting down [durationMillis] from now; a running countdown is replaced. */
    fun setCountDownDuration(durationMillis: Long) {
        timer?.cancel()
        // Draws the starting value at once instead of waiting for the timer's first tick; a
        // negative duration is treated as zero and shows 00:00:00:00.
        show(durationMillis.coerceAtLeast(0))
        timer = object : CountDownTimer(durationMillis.coerceAtLeast(0), TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)

            override fun onFinish() {
                show(0)
                listener?.onCountDownExpired()
            }
        }.start()
    }

    fun setCountDownExpiredListener(listener: OnCountDownExpiredListener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun show(millis: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        // Hours, minutes and seconds wrap but days do not: 90,061,000 ms gives 1 day, 25 hours %
        // 24 = 1, 1501 minutes % 60 = 1 and 90061 seconds % 60 = 1, shown as 01:01:01:01.
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        text.text = String.format(Locale.US, "%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
    }
}
