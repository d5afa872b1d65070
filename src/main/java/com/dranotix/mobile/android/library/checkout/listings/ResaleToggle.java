package com.dranotix.mobile.android.library.checkout.listings;

import android.view.View;

import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;

/**
 * Whether the listings screen shows resale offers beside best available. It starts from the
 * user's saved choice; switching it on saves the choice, hides the "include resale" button and
 * lists the offers again.
 */
public class ResaleToggle {

    private final TmIntegratedListingsActivity activity;
    private boolean includeResale;

    public ResaleToggle(final TmIntegratedListingsActivity activity) {
        this.activity = activity;
        this.includeResale = UserPreference.userAllowsIncludeResale(activity.getApplicationContext());
    }

    public boolean isIncludeResale() {
        return includeResale;
    }

    public void setIncludeResale(final boolean includeResale) {
        this.includeResale = includeResale;
        UserPreference.setUserAllowsIncludeResale(activity.getApplicationContext(), includeResale);
        final View button = activity.getCheckoutState().getIncludeResaleButton();
        if (button != null) {
            button.setVisibility(includeResale ? View.GONE : View.VISIBLE);
        }
        if (activity.offersHandler != null) {
            activity.offersHandler.refresh();
        }
    }
}
