package com.dranotix.mobile.android.library.discover.mvp.view;

import android.view.View;

/**
 * The discover pager's location text: opens the location picker.
 */
class LocationClickAction implements View.OnClickListener {

    private final DiscoverViewPagerImpl pager;

    LocationClickAction(DiscoverViewPagerImpl pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        DiscoverViewPagerImpl.dispatchLocationClick(pager, view);
    }
}
