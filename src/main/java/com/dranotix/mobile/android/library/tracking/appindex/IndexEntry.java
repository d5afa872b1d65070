package com.dranotix.mobile.android.library.tracking.appindex;

/**
 * One app page to index: its deep-link URI and its title.
 */
public class IndexEntry {

    private final String uri;
    private final String title;

    public IndexEntry(String uri, String title) {
        this.uri = uri;
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
