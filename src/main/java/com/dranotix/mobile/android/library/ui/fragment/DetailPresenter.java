/*
 * Fetches an artist's details through ArtistFetcher and relays the answer to an ArtistCallback.
 * loadArtist cancels any earlier request, clears loaded and keeps the new request's handle.
 * Success and failure both set loaded before calling back, and onFinish only relays the end.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.dranotix.android.shared.dataservices.DataActionHandler;

/**
 * Loads the details of an artist for its screen and tells the screen through its
 * {@link ArtistCallback}. Loaded once an answer (or a failure) came in.
 */
public class DetailPresenter implements DataCallback<Artist> {

    private final ArtistCallback callback;
    private DataActionHandler request;
    private boolean loaded = false;

    public DetailPresenter(ArtistCallback callback) {
        this.callback = callback;
    }

    public void loadArtist(Artist artist) {
        // Only the latest request's handle is kept, so an earlier one is cancelled first.
        cancel();
        loaded = false;
        request = ArtistFetcher.getArtistDetails(artist, this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
        request = null;
    }

    @Override
    public void onSuccess(Artist artist) {
        // Set before the callback runs, so the screen already sees isLoaded() true inside
        // onArtistLoaded.
        loaded = true;
        callback.onArtistLoaded(artist);
    }

    @Override
    public void onFailure(Throwable throwable) {
        loaded = true;
        callback.onArtistLoadFailed(throwable);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        callback.onRequestFinished();
    }
}
