package com.dranotix.android.shared.util;

import android.os.Handler;
import android.os.Looper;

import com.dranotix.common.HashCash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Solves a proof-of-work puzzle off the main thread as soon as it is made, and tells the listener
 * the solution (the puzzle's full value with the found counter) on the main thread. After
 * {@link #cancel(boolean)} the listener hears nothing.
 */
public class HashCashWorkerTask {

    /** Hears the solution. */
    public interface HashCashListener {

        void onHashCashWorkComplete(String puzzleSolution);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Future<?> future;
    private volatile boolean cancelled;

    public HashCashWorkerTask(final HashCashListener listener, final HashCash puzzle) {
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final String solution = puzzle.getCashCountBitZeroes();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled && listener != null) {
                            listener.onHashCashWorkComplete(solution);
                        }
                    }
                });
            }
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future.cancel(mayInterruptIfRunning);
    }
}
