package com.dranotix.mobile.android.library.discover.mvp.view;

import android.view.View;

/**
 * The discover pager's header action: reloads the discover screen (taps less than a second apart are ignored).
 */
class DiscoverClickAction implements View.OnClickListener {

    private final DiscoverViewPagerImpl pager;

    DiscoverClickAction(DiscoverViewPagerImpl pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        DiscoverViewPagerImpl.dispatchDebouncedClick(pager, view);
    }
}
