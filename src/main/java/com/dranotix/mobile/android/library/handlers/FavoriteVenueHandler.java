/*
 * Fetches the favorite venues through DataServices and drives a FavoriteVenueTabFragment. start
 * shows the loading state, success hands over the venue list carried inside the returned Market,
 * and failure shows the empty layout. Loading is hidden both in onFailure and in onFinish, and
 * onFinish then drops the stored request through cancel. Calling start while a request is still
 * held cancels that request first.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteVenueTabFragment;

import timber.log.Timber;

public class FavoriteVenueHandler implements DataCallback<Market> {

    private FavoriteVenueTabFragment callingFragment;

    DataActionHandler handler;

    public FavoriteVenueHandler(FavoriteVenueTabFragment callingFragment) {
        this.callingFragment = callingFragment;
    }

    public void start() {
        if (handler != null) {
            cancel();
        }

        callingFragment.showLoading();
        handler = DataServices.getFavoriteVenues(FavoriteVenueHandler.this);
    }

    //var below is called venue, but actually is the market object
    @Override
    public void onSuccess(Market venue) {

        // When the Market has no venue list, the fragment gets no data update, and only the
        // hideLoading in onFinish changes its state.
        if (venue.getVenuesList() != null) {
            Timber.i("FavoriteVenueHandler onSuccess venue list is not null or empty");
            callingFragment.updateFavoriteVenuesData(venue.getVenuesList().getList());
        }

    }

    @Override
    public void onFailure(Throwable e) {
        Timber.i( "  SetLocationHandler.onFailure()" + this.getClass().getSimpleName() );
        callingFragment.showNoVenuesLayout();
        callingFragment.hideLoading();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("shield FavoriteVenueHandler onProgress() progress " + progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteVenueHandler onFinish()");
        callingFragment.hideLoading();
        cancel();
    }

    public void cancel() {
        Timber.i("FavoriteVenueHandler cancel()");

        if (handler != null) {
            handler.cancel();
        }

        // Reset after cancelling, so a following start skips the cancel step.
        this.handler = null;
    }
}
