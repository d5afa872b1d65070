package com.dranotix.mobile.android.library.discover.mvp.helper;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.discover.delegate.DiscoverNavigation;
import com.dranotix.mobile.android.library.discover.delegate.DiscoverNavigationDelegate;
import com.dranotix.mobile.android.library.handlers.EventFavoriteHandler;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

/**
 * The discover tabs' card taps: a search result opens its event's page (through the discover
 * navigation), an event is added to the member's favourites. The tab pager's actions: the location
 * picker, and a refresh or reload of the discover screen.
 */
public class DiscoverTabHelper implements EventClickHandler, EventFavoriteHandler.IEventFavoriteHandler {

    private final Activity activity;
    private final DiscoverNavigation navigation;
    private final EventFavoriteHandler favoriteHandler = new EventFavoriteHandler(this);

    public DiscoverTabHelper(Activity activity) {
        this.activity = activity;
        this.navigation = activity instanceof FragmentActivity
                ? new DiscoverNavigationDelegate((FragmentActivity) activity) : null;
    }

    @Override
    public void onFavorite(Event event) {
        if (event != null) {
            favoriteHandler.start(event, false);
        }
    }

    @Override
    public void onEventClick(SearchResultsEventData event) {
        if (event != null && navigation != null) {
            navigation.handleEventClick(event);
        }
    }

    @Override
    public void onEventFavoriteSuccess(Boolean isFavorite) {
    }

    @Override
    public void onEventFailureFailure() {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, com.dranotix.mobile.android.library.R.string.discover_favorite_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the host's location screen (the drawer activities have one).
     */
    public void showLocationPicker() {
        if (activity instanceof DrawerActivity) {
            ((DrawerActivity) activity).launchLocationActivity();
        }
    }

    /**
     * Builds the discover screen anew: the host activity is recreated and its tabs load again.
     */
    public void refresh() {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /**
     * As refresh, after the caller has emptied the image cache.
     */
    public void reload() {
        refresh();
    }
}
