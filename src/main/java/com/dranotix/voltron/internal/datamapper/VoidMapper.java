package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.internal.DataMapper;

import o.dck;

public class VoidMapper extends DataMapper<dck<Void>, Void> {
    @Override
    public Void mapResponse(dck<Void> wrappedResponse) {
        // Void has no instances, so the value returned here can only be null.
        return wrappedResponse.ॱॱ();
    }
}
