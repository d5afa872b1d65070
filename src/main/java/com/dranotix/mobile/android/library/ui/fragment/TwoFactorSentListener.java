package com.dranotix.mobile.android.library.ui.fragment;

import android.content.DialogInterface;

/**
 * The more-info button of the two-factor code-sent dialog: opens the two-factor info page.
 */
public class TwoFactorSentListener implements DialogInterface.OnClickListener {

    private final MyOrderSlideFragment fragment;

    public TwoFactorSentListener(MyOrderSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyOrderSlideFragment.onTwoFactorInfoClickStatic(fragment, dialog, which);
    }
}
