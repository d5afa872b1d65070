package com.dranotix.mobile.android.library.listener;

import com.obrenor.app.model.Artist;

/**
 * Receives the outcome of an artist details request: the artist, or the failure, and then the
 * end of the request in either case.
 */
public interface GetArtistListener {

    void onGetArtistSuccess(Artist artist);

    void onGetArtistFailure(Throwable throwable);

    void onGetArtistFinish();
}
