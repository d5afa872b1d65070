package com.dranotix.voltron;

import com.dranotix.voltron.internal.DataMapper;

/**
 * Runs one request through its requester and maps the answer with its mapper.
 *
 * @param <R> What the requester returns.
 * @param <D> The data model handed to the caller.
 */
abstract class NetworkExecutor<R, D> {

    protected final DataMapper<R, D> mapper;
    protected final NetworkRequester<R> networkRequester;

    NetworkExecutor(DataMapper<R, D> mapper, NetworkRequester<R> networkRequester) {
        this.mapper = mapper;
        this.networkRequester = networkRequester;
    }

    /**
     * Makes the request on the calling thread.
     */
    public abstract ResponseHolder<D> onExecute();

    public void cancel() {
        networkRequester.cancel();
    }

    interface NetworkRequester<R> {
        R makeRequest() throws RuntimeException;

        void cancel();
    }
}
