// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. The results of one lookup with its status, as the API's buffers hand them out.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class LookupBuffer<T> implements Result, Iterable<T> {

    private final Status status;
    private List<T> items;

    LookupBuffer(Status status, List<T> items) {
        this.status = status;
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    public boolean isClosed() {
        return items == null;
    }

    public void release() {
        items = null;
    }

    @Override
    public Iterator<T> iterator() {
        return (items != null ? items : new ArrayList<T>()).iterator();
    }
}
