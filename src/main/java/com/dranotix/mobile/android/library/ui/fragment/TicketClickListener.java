package com.dranotix.mobile.android.library.ui.fragment;


/**
 * Passes the card's brightness requests (full brightness while a hologram ticket's front shows) to its slide.
 */
public class TicketClickListener implements MyOrderSlideFragment.OnBrightnessChangeListener {

    private final MyOrderSlideFragment fragment;

    public TicketClickListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrightnessChanged(boolean brightness) {
        MyOrderSlideFragment.onBrightnessChange(fragment, brightness);
    }
}
