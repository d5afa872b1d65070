/*
 * Runs a DataAction on a shared background thread and relays the action's callbacks to the caller
 * through a Handler bound to the constructing thread's Looper, or to the main Looper when that
 * thread has none. execute makes this handler the action's callback, so doRequest's answers arrive
 * at onSuccess, onFailure, onProgress and onFinish. Each of these posts a task that forwards to
 * the caller only while the handler is not cancelled. cancel sets the flag, drops the caller's
 * callback and any queued posts, and cancels the PendingResult if doRequest has already returned
 * one; otherwise the worker cancels it when it arrives.
 */
package com.dranotix.android.shared.dataservices;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.PendingResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Runs one DataAction off the calling thread and hands its answers to the caller's callback on the
 * thread that created the handler (it needs a Looper there). After cancel() the callback hears
 * nothing more.
 */
public class DataActionHandler<T> implements DataCallback<T> {

    /**
     * Actions run one after another, so the DataManager is never asked two things at once.
     */
    private static final ExecutorService ACTION_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler handler;
    /**
     * Volatile because cancel clears it on one thread while posted tasks read it on another. Each
     * task copies it once, so it cannot turn null between the check and the call.
     */
    private volatile DataCallback<T> callback;
    /**
     * Volatile so that the worker thread and the posted tasks see a cancel made on the caller's
     * thread.
     */
    private volatile boolean cancelled;
    /**
     * Written by the worker and read by cancel, in both cases only while holding the lock on this
     * handler.
     */
    private PendingResult<T> pendingResult;

    public DataActionHandler(DataCallback<T> callback) {
        this.callback = callback;
        Looper looper = Looper.myLooper();
        // A thread without a Looper, such as a plain worker, gets its callbacks on the main thread
        // instead.
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public DataActionHandler<T> execute(final DataAction<T> action) {
        // Set before the action is queued, because doRequest may call back as soon as it starts.
        action.setCallback(this);
        ACTION_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Skips the request entirely when cancel came before the worker reached this
                // action.
                if (cancelled) {
                    return;
                }
                try {
                    PendingResult<T> result = action.doRequest();
                    synchronized (DataActionHandler.this) {
                        pendingResult = result;
                        // Covers a cancel that ran while doRequest was still working: that cancel
                        // found no pendingResult, so the worker cancels the result here.
                        if (cancelled && pendingResult != null) {
                            pendingResult.cancel(true);
                        }
                    }
                } catch (Exception e) {
                    Timber.i("DataActionHandler " + action.getClass().getSimpleName() + " failed: " + e.getMessage());
                    // Both are posted in order on the same Handler, so the caller sees onFailure
                    // before onFinish.
                    onFailure(e);
                    onFinish();
                }
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
        callback = null;
        // Drops answers already posted but not yet run. Answers posted later are stopped by the
        // cancelled check inside each task.
        handler.removeCallbacksAndMessages(null);
        synchronized (this) {
            if (pendingResult != null) {
                pendingResult.cancel(true);
            }
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onSuccess(final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A single read of the volatile field, so a concurrent cancel cannot null it
                // between the check and the call.
                DataCallback<T> target = callback;
                if (!cancelled && target != null) {
                    target.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void onFailure(final Throwable throwable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DataCallback<T> target = callback;
                if (!cancelled && target != null) {
                    target.onFailure(throwable);
                }
            }
        });
    }

    @Override
    public void onProgress(final Progress progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DataCallback<T> target = callback;
                if (!cancelled && target != null) {
                    target.onProgress(progress);
                }
            }
        });
    }

    @Override
    public void onFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DataCallback<T> target = callback;
                if (!cancelled && target != null) {
                    target.onFinish();
                }
            }
        });
    }
}
