package com.dranotix.mobile.android.library.tracking.appindex;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

/**
 * Puts app pages into the device's app index (Firebase App Indexing), one page per URI.
 */
public final class AppIndexer {

    private AppIndexer() {
    }

    public static void index(String uri, String title) {
        Indexable page = new Indexable.Builder().setName(title).setUrl(uri).build();
        FirebaseAppIndex.getInstance().update(page);
    }
}
