/*
 * Fetches details for one artist and forwards success, failure and finish to a GetArtistListener.
 * start() cancels any request it still holds before issuing the next one, and cancel() always
 * drops the reference. hasBeenRequested() turns true after the first success or failure and stays
 * true.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.listener.GetArtistListener;

import timber.log.Timber;

public class GetArtistHandler implements DataCallback<Artist> {

    private GetArtistListener listener;
    private boolean requested = false;
    private DataActionHandler handler;

    public GetArtistHandler(GetArtistListener listener) {
        this.listener = listener;
    }

    public void start(Artist mArtist) {
        // Only the latest request stays tracked; an earlier one is cancelled first.
        if (handler != null) {
            cancel();
        }

        handler = DataServices.getArtistDetails(mArtist, this);

    }

    @Override
    public void onSuccess(Artist artistResult) {
        Timber.i("GetArtistHandler.onSuccess result " + artistResult);
        requested = true;
        listener.onGetArtistSuccess(artistResult);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("GetArtistHandler.onFailure e " + throwable.getMessage());
        requested = true;
        listener.onGetArtistFailure(throwable);
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("GetArtistHandler.onProgress progress " + progress);
    }

    public boolean hasBeenRequested() {
        return requested;
    }

    /**
     * Finishing leaves handler set; the next start() or cancel() cancels it.
     */
    @Override
    public void onFinish() {
        listener.onGetArtistFinish();
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }

        handler = null;
    }
}
