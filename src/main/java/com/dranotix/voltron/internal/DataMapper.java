package com.dranotix.voltron.internal;

/**
 * Turns what a request returned into the data model handed to the caller.
 *
 * @param <R> The response.
 * @param <D> The data model.
 */
public abstract class DataMapper<R, D> {

    public abstract D mapResponse(R response);
}
