package com.dranotix.mobile.android.library.ui.fragment;

import com.obrenor.app.model.Artist;

/**
 * What a screen that shows an artist hears from its {@link DetailPresenter}.
 */
public interface ArtistCallback {

    /**
     * The artist's details arrived (null when the service had none).
     */
    void onArtistLoaded(Artist artist);

    void onArtistLoadFailed(Throwable throwable);

    /**
     * The request is over, after its success or failure.
     */
    void onRequestFinished();
}
