package com.obrenor.app;

/**
 * Receives the outcome of a DataManager request. Results may arrive more than once (a cached copy
 * first, then the web service answer); onFinish marks the end of the request.
 */
public interface DataCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable throwable);

    void onProgress(Progress progress);

    void onFinish();
}
