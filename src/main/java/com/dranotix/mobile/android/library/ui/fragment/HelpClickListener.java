package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

/**
 * The button of a card whose transfer cancel is being attempted: asks again about the transfer.
 */
public class HelpClickListener implements View.OnClickListener {

    private final MyOrderSlideFragment fragment;

    public HelpClickListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View button) {
        MyOrderSlideFragment.onTransferClickStatic(fragment, button);
    }
}
