/*
 * Loads the user's favorite artists for one of two tab fragments and routes the result by the
 * fragment id given to the constructor. start() casts the calling fragment to the artist or event
 * tab type, shows its loading state and issues the request with this object as callback.
 * onSuccess() uses the fragment stored there, so start() must run before it. On the artist tab the
 * artist list feeds the artist UI and, when a search was flagged, the per-artist event search. On
 * the event tab every outcome restarts the tab's favorite-events load.
 */
package com.dranotix.mobile.android.library.handlers;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteArtistTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;

import timber.log.Timber;

public class FavoriteArtistHandler implements DataCallback<Market> {

    DataActionHandler handler;

    private Fragment callingFragment;

    /**
     * Compared against the FAVORITE_EVENT_TAB and FAVORITE_ARTIST_TAB constants; start() and
     * onSuccess() treat any value other than FAVORITE_EVENT_TAB as the artist tab.
     */
    private int callingFragmentId;

    FavoriteArtistTabFragment artistTabFragment;

    FavoriteEventTabFragment eventTabFragment;

    public FavoriteArtistHandler(Fragment callingFragment, int fragmentId) {
        this.callingFragment = callingFragment;
        this.callingFragmentId = fragmentId;
    }

    public void start() {
        //tell the fragment to show loading state
        if (callingFragmentId != MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
            // Any id other than FAVORITE_EVENT_TAB takes this branch, so the fragment must really
            // be a FavoriteArtistTabFragment or the cast throws ClassCastException.
            artistTabFragment = (FavoriteArtistTabFragment) callingFragment;
            artistTabFragment.showLoading();
        } else {
            eventTabFragment = (FavoriteEventTabFragment) callingFragment;
            eventTabFragment.showLoading();
        }

        // Kept so that cancel() can stop this request.
        handler = DataServices.getFavoriteArtists(this);
    }

    @Override
    public void onSuccess(Market market) {
        Timber.i("FavoriteArtistsHandler  onSuccess()");

        // A null artist list is the no-favorites case: the artist tab hides loading and shows its
        // empty layout, while the event tab still reloads its events.
        if (market.getArtistList() != null) {
            if (callingFragmentId != MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
                artistTabFragment.hideLoading();
                this.artistTabFragment.updateFavoriteArtistsData(market.getArtistList().getList());

                // The flag is cleared after the per-artist event search starts, so the next artist
                // refresh does not search again.
                if (artistTabFragment.isHasSearchedArtist()) {
                    artistTabFragment.getMarketEventsForArtistsHandler().startSearch(market.getArtistList().getList());
                    artistTabFragment.setHasSearchedArtist(false);
                }

            } else {
                eventTabFragment.getFavoriteEventsHandler().start();
            }
        } else if (callingFragmentId != MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
            artistTabFragment.hideLoading();
            artistTabFragment.showNoArtistsLayout();
        } else {
            eventTabFragment.getFavoriteEventsHandler().start();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("FavoriteArtistsHandler  onFailure()");

        // Unlike start() and onSuccess(), this checks both constants exactly, so an id that
        // matches neither does nothing on failure.
        if (callingFragmentId == MarketEventsForArtistsHandler.FAVORITE_ARTIST_TAB) {
            FavoriteArtistTabFragment artistFragment = (FavoriteArtistTabFragment) callingFragment;
            artistFragment.hideLoading();
            artistFragment.showNoArtistsLayout();
        } else if (callingFragmentId == MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
            // The event tab does not use the artist list; reload favorite events so its loading
            // state is resolved.
            eventTabFragment.getFavoriteEventsHandler().start();
        }
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("FavoriteArtistsHandler  onProgress(): progress =  " + progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteArtistsHandler  onFinish()");
    }

    /**
     * Does nothing when start() has not run; the reference is not cleared, so a later call cancels
     * the same request again.
     */
    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
