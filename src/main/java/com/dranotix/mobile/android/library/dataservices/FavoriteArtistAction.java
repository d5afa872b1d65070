package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

/**
 * The favourite artists in one Market. With similarArtists set, the artists similar to the
 * signed-in member's favourites are asked for instead, with the live and edit options.
 */
public class FavoriteArtistAction extends TmAppDataAction<Market> {
    private final boolean similarArtists;
    private final boolean isLive;
    private final boolean isEdit;

    public FavoriteArtistAction(boolean similarArtists, boolean isLive, boolean isEdit) {
        this.similarArtists = similarArtists;
        this.isLive = isLive;
        this.isEdit = isEdit;
    }

    @Override
    protected PendingResult<Market> doRequest() throws DataOperationException {
        if (similarArtists) {
            Member member = getMember();
            String memberId = member != null ? member.getTapId() : null;
            return getDataManager().getFavoriteSimilarArtistsMap(memberId, isLive, isEdit, callback);
        }
        return getDataManager().getFavoriteArtistsMap(callback);
    }
}
