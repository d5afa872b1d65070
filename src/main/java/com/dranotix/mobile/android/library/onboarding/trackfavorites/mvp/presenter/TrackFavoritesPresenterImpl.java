package com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.view.TrackFavoritesView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

/**
 * The scrape itself runs in MediaScraperService, which stores the artists it finds as favourites
 * (they sync with the account at the next start). Once the service is started the screen shows
 * its progress for SCRAPE_PROGRESS_MS (the length of the progress animation), then the presenter
 * marks it ready and complete. A scrape counts as finished once its date is stored.
 */
public class TrackFavoritesPresenterImpl extends MvpBasePresenter<TrackFavoritesView> implements TrackFavoritesPresenter {

    static final long SCRAPE_PROGRESS_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrapeHandedOff = new Runnable() {
        @Override
        public void run() {
            if (isViewAttached()) {
                getView().markReady();
                getView().onSyncComplete();
            }
        }
    };

    @Override
    public void beginScrape() {
        handler.removeCallbacks(scrapeHandedOff);
        handler.postDelayed(scrapeHandedOff, SCRAPE_PROGRESS_MS);
    }

    @Override
    public boolean isScrapeFinished() {
        Context context = SharedToolkit.getApplicationContext();
        return context != null && UserPreference.getLastMediaScrappedDate(context) > 0;
    }

    @Override
    public void onReadyState() {
        handler.removeCallbacks(scrapeHandedOff);
    }

    @Override
    public void onExit() {
        handler.removeCallbacks(scrapeHandedOff);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            handler.removeCallbacks(scrapeHandedOff);
        }
    }
}
