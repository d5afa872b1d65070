package com.dranotix.mobile.android.library.fragment;

import com.obrenor.app.model.Artist;

/**
 * What an ArtistPresenter reports to its screen: the artist's details once loaded, a request to
 * load the artist's events again (now that the artist is known), or the failure of the lookup.
 */
public interface ArtistView {

    void setArtist(Artist artist);

    void onRetry();

    void onError(Throwable e);
}
