package com.dranotix.voltron.param.common;

/**
 * An object that only carries an id, e.g. {"id": 12}. Two IdParams with the same id are equal.
 */
public class IdParam {

    private final long id;

    public IdParam(final long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IdParam && ((IdParam) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
