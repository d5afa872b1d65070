/*
 * Maps replies that carry no body: mapResponse returns the wrapped Void body unchanged, which can
 * only be null.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;

public class VoidMapper extends DataMapper<ApiResponse<Void>, Void> {
    @Override
    public Void mapResponse(ApiResponse<Void> wrappedResponse) {
        return wrappedResponse.getBody();
    }
}
