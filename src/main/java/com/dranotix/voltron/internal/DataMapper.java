package com.dranotix.voltron.internal;

/**
 * Turns what a request returned into the data model handed to the caller.
 *
 * @param <R> The response.
 * @param <D> The data model.
 */
public abstract class DataMapper<R, D> {

    /**
     * The provider that made this mapper; a mapper gets the mappers of its nested blocks from it.
     */
    protected MapperProvider mapperProvider;

    public abstract D mapResponse(R response);
}
