package com.dranotix.android.shared.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;

/**
 * A tracker that sends nothing while the user has opted out of the sale of their data (the CCPA
 * "do not sell" flag). Before the toolkit has a context the flag reads as not set.
 */
public interface ConditionalTracker {

    default boolean shouldNotTrack() {
        return AppPreference.getDoNotSell(SharedToolkit.getApplicationContext());
    }

    /** True while the user has not opted out, the opposite of shouldNotTrack(). */
    default boolean shouldTrack() {
        return !shouldNotTrack();
    }
}
