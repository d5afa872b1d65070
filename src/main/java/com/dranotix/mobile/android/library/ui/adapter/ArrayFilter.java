package com.dranotix.mobile.android.library.ui.adapter;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Filters a cursor-backed adapter: the query runs on the filter's background thread through the
 * client, and the cursor it returns replaces the client's current one.
 */
public class ArrayFilter extends Filter {

    /**
     * What the filter needs of its adapter; CursorAdapter already has all of these.
     */
    public interface CursorFilterClient {
        CharSequence convertToString(Cursor cursor);

        Cursor runQueryOnBackgroundThread(CharSequence constraint);

        Cursor getCursor();

        void changeCursor(Cursor cursor);
    }

    private final CursorFilterClient client;

    public ArrayFilter(CursorFilterClient client) {
        this.client = client;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return client.convertToString((Cursor) resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = client.runQueryOnBackgroundThread(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = client.getCursor();

        if (results.values != null && results.values != oldCursor) {
            client.changeCursor((Cursor) results.values);
        }
    }
}
