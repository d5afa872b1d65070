package com.dranotix.voltron;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request, ready to run. {@link #execute(NetworkCallback)} runs it on a background thread and
 * hands the result to the callback on the main thread; {@link #executeBlocking()} runs it on the
 * calling thread.
 *
 * @param <D> The data model.
 */
public class NetworkCall<D> {

    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    private final NetworkExecutor<?, D> executor;
    private volatile boolean canceled;

    NetworkCall(NetworkExecutor<?, D> executor) {
        this.executor = executor;
    }

    public void execute(final NetworkCallback<? super D> callback) {
        ExecutorService service = Voltron.getConfig().isThreadPoolEnabled() ? THREAD_POOL : SERIAL;
        service.execute(() -> {
            final ResponseHolder<D> holder = executor.onExecute();
            if (canceled || callback == null) {
                return;
            }
            getMainHandler().post(() -> {
                if (canceled) {
                    return;
                }
                if (holder.isSuccess()) {
                    callback.onSuccess(holder.getData());
                } else {
                    callback.onFail(holder.getFailure());
                }
            });
        });
    }

    /**
     * Runs the request on the calling thread, which must not be the main thread.
     *
     * @throws NetworkFailure If the request failed.
     */
    public D executeBlocking() throws NetworkFailure {
        Voltron.throwOnMainThread();
        ResponseHolder<D> holder = executor.onExecute();
        if (!holder.isSuccess()) {
            throw holder.getFailure();
        }
        return holder.getData();
    }

    /**
     * Cancels the request; the callback is not called afterwards.
     */
    public void cancel() {
        canceled = true;
        executor.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
