// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. A lookup that runs off the main thread and hands its result to
// await() or, on the main thread, to the result callback.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class LookupResult<R extends Result> extends PendingResult<R> {

    interface Lookup<R> {
        R run();

        R failed();
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Lookup<R>       lookup;
    private final CountDownLatch  done = new CountDownLatch(1);
    private volatile R            result;
    private volatile boolean      canceled;
    private ResultCallback<? super R> callback;

    LookupResult(final Lookup<R> lookup) {
        this.lookup = lookup;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R r;
                try {
                    r = lookup.run();
                } catch (RuntimeException e) {
                    r = lookup.failed();
                }
                finish(r);
            }
        });
    }

    private void finish(R r) {
        ResultCallback<? super R> cb;
        synchronized (this) {
            result = r;
            done.countDown();
            cb = callback;
            callback = null;
        }
        deliver(cb, r);
    }

    private void deliver(final ResultCallback<? super R> cb, final R r) {
        if (cb == null || canceled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    cb.onResult(r);
                }
            }
        });
    }

    @Override
    public R await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return lookup.failed();
        }
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        try {
            // On timeout this stub returns the lookup's failed result with an ERROR status, unlike
            // the Play services PendingResult, which gives a result whose status is TIMEOUT.
            if (!done.await(time, unit)) {
                return lookup.failed();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return lookup.failed();
        }
        return result;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> cb) {
        R r;
        synchronized (this) {
            r = result;
            if (r == null) {
                callback = cb;
                return;
            }
        }
        deliver(cb, r);
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> cb, long time, TimeUnit unit) {
        // The time limit is ignored and the callback waits for the lookup however long it takes,
        // whereas Play services delivers a TIMEOUT result once the time runs out.
        setResultCallback(cb);
    }
}
