/*
 * Holds either mapped data or a NetworkFailure. Success means only that no failure was stored, so
 * a holder built with null data still counts as successful.
 */
package com.dranotix.voltron;

/**
 * The outcome of one executed request: data or a failure.
 */
class ResponseHolder<D> {

    private final D data;
    private final NetworkFailure failure;

    ResponseHolder(D data) {
        this.data = data;
        this.failure = null;
    }

    ResponseHolder(NetworkFailure failure) {
        this.data = null;
        this.failure = failure;
    }

    D getData() {
        return data;
    }

    NetworkFailure getFailure() {
        return failure;
    }

    boolean isSuccess() {
        return failure == null;
    }
}
