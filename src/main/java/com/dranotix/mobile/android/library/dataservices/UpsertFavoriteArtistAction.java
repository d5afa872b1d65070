package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

/**
 * Adds or updates the artist among the signed-in member's favourites. The member is read when the
 * request runs; signed out, the member id is null.
 */
public class UpsertFavoriteArtistAction extends TmAppDataAction<Boolean> {
    private final Artist artist;

    public UpsertFavoriteArtistAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        Member member = getMember();
        String memberId = member != null ? member.getTapId() : null;
        return getDataManager().upsertFavoriteArtist(memberId, artist, callback);
    }
}
