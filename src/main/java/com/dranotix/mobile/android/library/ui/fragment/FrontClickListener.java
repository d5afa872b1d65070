package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

/**
 * The details button of a card's front: flips the card (the button's tag) to its back.
 */
public class FrontClickListener implements View.OnClickListener {

    private final MyOrderSlideFragment fragment;

    public FrontClickListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View button) {
        MyOrderSlideFragment.onResaleClick(fragment, button);
    }
}
