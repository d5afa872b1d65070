package com.dranotix.mobile.android.library.fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.dranotix.android.shared.dataservices.DataActionHandler;

/**
 * Loads the details of an artist known only by its tap id. On success the view gets the artist
 * and is asked to load its events again; on failure it gets the error.
 */
public class ArtistPresenter {

    private final ArtistView view;
    private DataActionHandler request;

    public ArtistPresenter(ArtistView view) {
        this.view = view;
    }

    public void loadArtist(final Artist artist) {
        cancel();
        request = ArtistFetcher.getArtistDetails(artist, new DataCallback<Artist>() {
            @Override
            public void onSuccess(Artist details) {
                request = null;
                view.setArtist(details != null ? details : artist);
                view.onRetry();
            }

            @Override
            public void onFailure(Throwable throwable) {
                request = null;
                view.onError(throwable);
            }

            @Override
            public void onProgress(com.obrenor.app.Progress progress) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
