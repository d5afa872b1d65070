package com.dranotix.mobile.android.library.ui.fragment;

import android.content.DialogInterface;

/**
 * The more-info button of the two-factor token-in-flight dialog: opens the two-factor info page.
 */
public class TokenInFlightListener implements DialogInterface.OnClickListener {

    private final MyOrderSlideFragment fragment;

    public TokenInFlightListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyOrderSlideFragment.onTwoFactorHelpClickStatic(fragment, dialog, which);
    }
}
