package com.dranotix.mobile.android.library.tracking.appindex;

import java.util.List;

/**
 * What an index request found: the entries to index.
 */
public class IndexResult {

    private final List<IndexEntry> entries;

    public IndexResult(List<IndexEntry> entries) {
        this.entries = entries;
    }

    public List<IndexEntry> getEntries() {
        return entries;
    }
}
