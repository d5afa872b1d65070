package com.dranotix.voltron;

/**
 * Receives the result of a {@link NetworkCall} on the main thread: the mapped data, or the
 * failure.
 *
 * @param <D> The data model.
 */
public interface NetworkCallback<D> {

    void onSuccess(D result);

    void onFail(NetworkFailure error);
}
