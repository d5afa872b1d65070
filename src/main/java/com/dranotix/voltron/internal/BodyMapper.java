package com.dranotix.voltron.internal;

/**
 * For answers that Gson already reads into the data model: hands the body on as it is.
 */
public class BodyMapper<T> extends DataMapper<ApiResponse<T>, T> {

    @Override
    public T mapResponse(ApiResponse<T> response) {
        return response == null ? null : response.getBody();
    }
}
