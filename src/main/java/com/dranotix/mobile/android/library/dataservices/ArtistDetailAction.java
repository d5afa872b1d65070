package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;

/**
 * Details of one artist, for the signed-in member (read when the request runs).
 */
public class ArtistDetailAction extends TmAppDataAction<Artist> {
    private final Artist artist;

    public ArtistDetailAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Artist> doRequest() throws DataOperationException {
        return getDataManager().getArtistDetails(artist, getMember(), callback);
    }
}
