package com.dranotix.mobile.android.library.tracking.appindex;

/**
 * A request for the entries to index; its answer comes to a {@link Callback}.
 */
public interface IndexRequest {

    interface Callback {
        void onResult(IndexResult result);

        void onError(Throwable throwable);

        void onComplete();
    }
}
