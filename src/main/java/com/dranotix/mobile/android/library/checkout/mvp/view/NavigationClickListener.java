package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar navigation (up) button of a Facebook link page: it goes back in the activity.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final AppCompatActivity activity;

    public NavigationClickListener(final AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        LinkFacebookFragment.handleNavigationClick(activity, view);
    }
}
