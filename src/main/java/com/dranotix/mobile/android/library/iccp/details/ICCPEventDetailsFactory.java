package com.dranotix.mobile.android.library.iccp.details;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;

/**
 * Builds the event details presenter with all its parts for an activity.
 */
public interface ICCPEventDetailsFactory {

    ICCPEventDetailsPresenter createPresenter(AppCompatActivity activity, ICCPEventDetailsViewModel model,
                                              ICCPFavoriteViewModel favoriteViewModel);
}
