package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.obrenor.app.model.Branding;

/**
 * Applies an event's branding to the views of its ticket card.
 */
public class BrandingBinder {

    private final Activity activity;
    private final Branding branding;

    public BrandingBinder(Activity activity, Branding branding) {
        this.activity = activity;
        this.branding = branding;
    }

    /** Colours the label in the brand colour; a missing label is skipped. */
    public void applyTextColor(TextView label) {
        if (label == null || branding == null || activity == null) {
            return;
        }
        // The brand colour is opaque, as in the card's icon filter.
        label.setTextColor(0xFF000000 | branding.getColor());
    }
}
