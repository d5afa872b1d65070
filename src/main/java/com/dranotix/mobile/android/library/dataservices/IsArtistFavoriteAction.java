package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;

/**
 * Asks whether the artist is one of the favourites; the answer is a Boolean.
 */
public class IsArtistFavoriteAction extends TmAppDataAction<Boolean> {
    private final Artist artist;

    public IsArtistFavoriteAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isArtistFavorite(artist, callback);
    }
}
