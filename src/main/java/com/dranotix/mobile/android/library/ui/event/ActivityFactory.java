package com.dranotix.mobile.android.library.ui.event;

import android.content.Intent;
import android.provider.Settings;

import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.ui.activity.DiscoverSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class for creating Android Activity actions.
 */
public class ActivityFactory {

    /**
     * Return an Activity start request for location services.
     *
     * @return new activity to start to go to location settings to enable location services for the application.
     */
    public StartActivityRequest getLocationSettingsRequest() {
        return new StartActivityRequest(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public StartActivityRequest getStartSearchResultsActivity(String searchTerm, String filterName, List<String> filterValue) {
        Intent intent = new Intent(App.getInstance(), DiscoverSearchActivity.class);
        intent.putExtra("SearchTerm", searchTerm);
        // putStringArrayListExtra needs an ArrayList, so any other List is copied into one, and a
        // null list is passed on as null. The extra's key is filterName itself, not a fixed name.
        intent.putStringArrayListExtra(filterName, filterValue == null ? null : new ArrayList<String>(filterValue));
        return new StartActivityRequest(intent);
    }
}
