/*
 * Counts down from a fixed duration, calling onTick about once per interval with the time left and
 * onFinish once it runs out, and can be paused and resumed. A Handler drives it by posting itself
 * delayed messages. Each message recomputes the time left from the elapsed-real-time clock, so
 * ticks do not drift. The Handler takes the looper of the thread that creates the timer, and the
 * callbacks run on that thread.
 */
package com.dranotix.mobile.android.library.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class TmCountDownTimer
{

    private final long millisInFuture;

    private final long countdownInterval;

    private long stopTimeInFuture;

    private boolean isCancelled = false;

    private boolean isPaused = false;

    private long pauseTime;

    private static final int MSG = 1;

    public TmCountDownTimer( long millisInFuture, long countDownInterval )
    {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final void cancel()
    {
        handler.removeMessages(MSG);
        isCancelled = true;
    }

    /**
     * A duration of zero or less calls onFinish at once without scheduling anything.
     */
    public synchronized final TmCountDownTimer start()
    {
        if (millisInFuture <= 0)
        {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        isCancelled = false;
        isPaused = false;
        return this;
    }

    /**
     * Saves the remaining time and removes messages still queued.
     */
    public long pause()
    {
        handler.removeMessages(MSG);
        pauseTime = stopTimeInFuture - SystemClock.elapsedRealtime();
        isPaused = true;
        return pauseTime;
    }

    /**
     * The new deadline is now plus the time saved by pause. Example: a 10000 ms timer paused at
     * 3000 ms saves 7000; resumed 2000 ms later, it ends 7000 ms after the resume.
     */
    public long resume()
    {
        stopTimeInFuture = pauseTime + SystemClock.elapsedRealtime();
        isPaused = false;
        handler.sendMessage(handler.obtainMessage(MSG));
        return pauseTime;
    }

    public boolean isPaused()
    {
        return isPaused;
    }

    public abstract void onTick( long millisUntilFinished );

    public abstract void onFinish();

    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage( Message msg )
        {

            synchronized (TmCountDownTimer.this)
            {
                // A paused timer ignores any message that still arrives.
                if (isPaused)
                {
                    return;
                }
                final long millisLeft = stopTimeInFuture -
                        SystemClock.elapsedRealtime();

                if (millisLeft <= 0)
                {
                    onFinish();
                }
                else if (millisLeft < countdownInterval)
                {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                }
                else
                {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took, and skips missed ticks when it took longer
                    // than an interval. Example: interval 1000 and a 2500 ms onTick give -1500,
                    // then -500, then 500.
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    while (delay < 0)
                    {
                        delay += countdownInterval;
                    }//end while

                    // Stops rescheduling once onTick or another caller has cancelled.
                    if (!isCancelled)
                    {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }//end if
                }
            }//end synchronized
        }//end handleMessage
    };//end handler

}//end TmCountDownTimer
