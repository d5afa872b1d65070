package com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.view;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The track-favourites screen as its presenter sees it.
 */
public interface TrackFavoritesView extends MvpView {

    /**
     * The scrape has been handed off; the next sync completion moves to the last panel.
     */
    void markReady();

    void showImage(Uri imageUri);

    boolean hasImage();

    /**
     * The favourites found are stored; they sync with the account at the next start.
     */
    void onSyncComplete();
}
