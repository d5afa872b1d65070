package com.dranotix.mobile.android.library.discover.mvp.view;

import android.view.View;

/**
 * The discover pager's bottom bar (shown on the Upcoming tab): refreshes the discover screen.
 */
class TabClickAction implements View.OnClickListener {

    private final DiscoverViewPagerImpl pager;

    TabClickAction(DiscoverViewPagerImpl pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        DiscoverViewPagerImpl.dispatchRefreshClick(pager, view);
    }
}
