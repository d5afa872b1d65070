/*
 * Runs a once-per-second countdown for the ticket reservation and reports the remaining seconds
 * and the expiry to a weakly held listener. Each update call cancels any running countdown and
 * starts a new one, so only the latest duration is tracked. Because the listener is held weakly,
 * the timer does not keep it alive; once it is collected, ticks and expiry are dropped.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class TicketReservationTimerImpl implements TicketReservationTimer
{
    private WeakReference<TicketReservationTimerListener> listenerRef;
    private CountDownTimer timer;

    @Override
    public void setListener(TicketReservationTimerListener listener)
    {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void update(int seconds)
    {
        // Stops the previous countdown so two timers never report at once.
        cancel();
        // Seconds to milliseconds, e.g. 90 becomes 90000.
        final long totalTime = 1000L * seconds;
        timer = new CountDownTimer(totalTime, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if(listenerRef != null)
                {
                    TicketReservationTimerListener listener = listenerRef.get();
                    if(listener != null)
                    {
                        // Integer division rounds down, so 89500 ms remaining is reported as 89
                        // seconds.
                        listener.onTicketReservationTimerUpdate((int)(millisUntilFinished/1000));

                    }
                }
            }

            @Override
            public void onFinish()
            {
                if(listenerRef != null)
                {
                    TicketReservationTimerListener listener = listenerRef.get();
                    if(listener != null)
                    {
                        listener.onTicketReservationTimerExpired();
                    }
                }

            }
        };
        Timber.d("Setting TicketReservationTimer to: " + seconds);
        timer.start();
    }

    @Override
    public void cancel()
    {
        if(timer != null)
        {
            timer.cancel();
        }
        // Cleared even when nothing was running, so repeated cancel calls are harmless.
        timer = null;
    }
}
