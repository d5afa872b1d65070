package com.dranotix.mobile.android.library.util;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts down to a time (the on-sale start of an event) and reports each tick as the time left,
 * split in days, hours, minutes and seconds (decimal strings; hours, minutes and seconds with two
 * digits). It can be paused (e.g. while its screen is paused) and resumed with the time left at
 * the pause.
 */
public class CountdownTimer {

    public interface Listener {
        void onCountdownTick(String days, String hours, String minutes, String seconds);

        void onCountdownFinished();
    }

    private final long interval;
    private final Listener listener;
    private long remaining;
    private boolean paused;
    private CountDownTimer timer;

    public CountdownTimer(long millisInFuture, long interval, Listener listener) {
        this.remaining = Math.max(0, millisInFuture);
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        paused = false;
        cancelTimer();
        timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                tick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remaining = 0;
                timer = null;
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        };
        timer.start();
    }

    public void pause() {
        if (timer != null) {
            cancelTimer();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            start();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void tick(long millis) {
        if (listener == null) {
            return;
        }
        long totalSeconds = millis / 1000;
        long days = totalSeconds / 86400;
        long hours = (totalSeconds % 86400) / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        listener.onCountdownTick(String.valueOf(days), String.format(Locale.US, "%02d", hours),
                String.format(Locale.US, "%02d", minutes), String.format(Locale.US, "%02d", seconds));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
