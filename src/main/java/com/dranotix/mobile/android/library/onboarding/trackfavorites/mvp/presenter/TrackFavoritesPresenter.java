package com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.view.TrackFavoritesView;

/**
 * Presenter of the track-favourites screen, where the user lets the app find favourite artists in
 * the music on the device (and their streaming service).
 */
public interface TrackFavoritesPresenter extends MvpPresenter<TrackFavoritesView> {

    /**
     * The scrape service has been started.
     */
    void beginScrape();

    /**
     * Whether a scrape has already been completed on this device.
     */
    boolean isScrapeFinished();

    void onReadyState();

    /**
     * The user leaves the screen (skip or done).
     */
    void onExit();
}
