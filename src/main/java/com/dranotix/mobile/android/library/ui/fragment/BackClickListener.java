package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

/**
 * The close button of a card's back: flips the card (the button's tag) to its front.
 */
public class BackClickListener implements View.OnClickListener {

    private final MyOrderSlideFragment fragment;

    public BackClickListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View button) {
        MyOrderSlideFragment.showFrontStatic(fragment, button);
    }
}
