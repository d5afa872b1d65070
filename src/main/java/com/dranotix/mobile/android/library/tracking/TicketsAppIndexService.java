/*
 * For each intent it handles, this background service rebuilds the shared app-index base URI from
 * the running app's package name. It then walks the collected index entries and passes each one
 * that has both a title and a URI to AppIndexer.index, skipping any entry missing either.
 * IntentService runs onHandleIntent on its worker thread, one intent at a time.
 */
package com.dranotix.mobile.android.library.tracking;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.dranotix.mobile.android.library.tracking.appindex.AppIndexer;
import com.dranotix.mobile.android.library.tracking.appindex.IndexEntry;
import com.dranotix.mobile.android.library.tracking.appindex.IndexRequest;
import com.dranotix.mobile.android.library.tracking.appindex.IndexResult;

public class TicketsAppIndexService extends IntentService implements IndexRequest.Callback {

    /**
     * Static, so every instance shares it, and each handled intent rewrites it.
     */
    private static Uri appIndexUri;

    public TicketsAppIndexService() {
        super("TicketsAppIndexService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        appIndexUri = Uri.parse(String.format("android-app://%s/ticketmaster/event/", getPackageName()));

        List<IndexEntry> indexEntries = getIndexEntries();
        for (IndexEntry indexEntry : indexEntries) {
            if (indexEntry.getTitle() != null && indexEntry.getUri() != null) {
                AppIndexer.index(indexEntry.getUri(), indexEntry.getTitle());
            }
        }
    }

    private List<IndexEntry> getIndexEntries() {
        return new ArrayList<>();
    }

    @Override
    public void onResult(IndexResult result) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }

}
