package com.dranotix.mobile.android.library.fragment;

import android.content.Context;

import com.dranotix.android.shared.preferences.UserPreference;

/**
 * How the upcoming-events screens search: through their presenter (every market, no coordinates)
 * when no market location is stored, else directly around the market's location.
 */
public final class SearchMode {

    private SearchMode() {
    }

    public static boolean usePresenter(Context context) {
        return UserPreference.getMarketLocation(context) == null;
    }
}
