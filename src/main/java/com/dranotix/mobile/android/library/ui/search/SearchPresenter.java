/*
 * Ties the search data source to the navigator. The typed query is kept in a field and saved
 * across state saves, and each non-blank change starts a new suggestions request whose answer
 * toSuggestions maps into rows. A LocationHelper is created on first need and asked for the
 * location on every register. Results come back as bus events, and once the model has a location a
 * non-blank query is searched again so the rows follow the place. After a refusal,
 * locationDeclined stops further asking until the settings dialog reports success.
 */
package com.dranotix.mobile.android.library.ui.search;

import android.location.Location;
import android.os.Bundle;

import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.ui.mvp.presenter.TmPresenter;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchSuggestionsAttractionData;
import com.dranotix.voltron.datamodel.SearchSuggestionsData;
import com.dranotix.voltron.datamodel.SearchSuggestionsEventData;
import com.dranotix.voltron.datamodel.SearchSuggestionsVenueData;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter of the search screen. Each change of the typed text asks the data source for the
 * matching artists, venues and events and lists them; a tap opens the page of the row, submitting
 * opens the search results. While the screen is in front it tries to learn the user's location so
 * the suggestions are looked up near it: it asks for the location permission (the answer comes
 * through onPermissionsResult) and, when location is off, for the system dialog that turns it on
 * (answered through onResultOk / onResultCanceled). A refused permission or dialog is not asked
 * again on this screen; the search then goes on without a location.
 */
public class SearchPresenter extends TmPresenter<SearchDataSource, SearchNavigator> implements SearchNavigator.Listener {

    /**
     * Bundle key under which the query survives a state save.
     */
    private static final String KEY_QUERY = "search.query";

    private LocationHelper locationHelper;
    /**
     * Set by a denied permission or a cancelled or denied settings dialog; while set,
     * requestLocation does nothing. Only onResultOk clears it.
     */
    private boolean locationDeclined;
    /**
     * Never null: onQueryChanged maps null to empty, and the restore defaults to empty.
     */
    private String query = "";

    public SearchPresenter(SearchDataSource model, SearchNavigator view) {
        super(model, view);
    }

    @Override
    public void onSetupViews(Bundle savedInstanceState) {
        view.setListener(this);
        if (savedInstanceState != null) {
            // Only the query text is restored here; no search starts from it.
            query = savedInstanceState.getString(KEY_QUERY, "");
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putString(KEY_QUERY, query);
    }

    @Override
    protected void onRegister() {
        // Registered first, so location events posted during the request reach this presenter's
        // subscribers.
        bus.register(this);
        requestLocation();
    }

    @Override
    protected void onUnregister() {
        bus.unregister(this);
        if (locationHelper != null) {
            // Stops location lookups while unregistered; onRegister asks again unless a location
            // is set or was declined.
            locationHelper.cancelFusedLocator();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request in flight; the callbacks still check hasBeenDestroyed for an answer
        // already on its way.
        model.cancel();
        if (locationHelper != null) {
            locationHelper.disconnectLocationClient();
        }
    }

    // region location

    private LocationHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }

    private void requestLocation() {
        // Skips when the model already has a location or the user has refused, so re-registering
        // does not ask again.
        if (model.hasLocation() || locationDeclined) {
            return;
        }
        LocationHelper helper = getLocationHelper();
        try {
            helper.getLocation();
        } catch (LocationHelper.NoLocationPermissionsException e) {
            // A denied permission marks location declined; otherwise the permission request goes
            // out on the bus and its answer returns through onPermissionsResult.
            if (helper.hasDeniedLocationPermission()) {
                locationDeclined = true;
            } else {
                bus.post(helper.getLocationPermissionRequest());
            }
        } catch (LocationHelper.LocationUnavailableException e) {
            // No location is not an error here: suggestions are fetched without the latlong
            // parameter.
            Timber.d("search: no location, suggestions are not tied to a place");
        }
    }

    public void onPermissionsResult(PermissionsRequest.PermissionsResult result) {
        LocationHelper helper = getLocationHelper();
        // The helper stores the answer first, so the checks below reflect it.
        helper.setPermissionsResult(result);
        if (helper.hasDeniedLocationPermission()) {
            locationDeclined = true;
        } else if (helper.hasLocationPermissions()) {
            // Granted: tries again, since the earlier attempt stopped at the missing permission.
            requestLocation();
        }
    }

    /**
     * Location was turned on in the system dialog.
     */
    public void onResultOk() {
        // Cleared first, or requestLocation would return at once.
        locationDeclined = false;
        requestLocation();
    }

    /**
     * The system dialog was closed with location still off.
     */
    public void onResultCanceled() {
        locationDeclined = true;
    }

    @Subscribe
    public void onLocationFound(LocationHelper.LocationFoundEvent event) {
        Location location = event.getLocation();
        // A null location leaves the model unchanged.
        if (location == null) {
            return;
        }
        model.setLocation(location.getLatitude(), location.getLongitude());
        // Re-runs the current query so its rows are looked up near the new place; a blank query
        // has nothing to refresh.
        if (!query.trim().isEmpty()) {
            search(query);
        }
    }

    @Subscribe
    public void onShowLocationSettings(LocationHelper.ShowLocationSettingsPopup popup) {
        // The navigator opens the system dialog; its answer arrives through onResultOk or
        // onResultCanceled.
        view.showLocationSettings(popup.getStatus());
    }

    @Subscribe
    public void onLocationSettingsDenied(LocationHelper.LocationSettingsDeniedEvent event) {
        locationDeclined = true;
    }

    // endregion

    // region SearchNavigator.Listener

    @Override
    public void onQueryChanged(String text) {
        // Whitespace-only text such as "  " counts as blank: any request is cancelled and the list
        // cleared with hasQuery false, so no empty message shows.
        query = text == null ? "" : text;
        if (query.trim().isEmpty()) {
            model.cancel();
            view.showProgress(false);
            view.showSuggestions(Collections.<SearchSuggestion>emptyList(), false);
            return;
        }
        search(query);
    }

    @Override
    public void onQuerySubmitted(String text) {
        if (text != null && !text.trim().isEmpty()) {
            // Opens the results for the trimmed text; blank or null text does nothing.
            view.openSearchResults(text.trim());
        }
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion suggestion) {
        // Each row opens the page for its type with the row's id.
        switch (suggestion.getType()) {
            case ARTIST:
                view.openArtist(suggestion.getId());
                break;
            case VENUE:
                view.openVenue(suggestion.getId());
                break;
            case EVENT:
                view.openEvent(suggestion.getId());
                break;
        }
    }

    // endregion

    private void search(final String text) {
        // Progress shows until a callback hides it. The text is sent trimmed: "  rock " asks for
        // "rock", while the query field keeps the untrimmed text.
        view.showProgress(true);
        model.fetchSuggestions(text.trim(), new NetworkCallback<SearchSuggestionsData>() {
            @Override
            public void onSuccess(SearchSuggestionsData result) {
                // Answers arriving after onDestroy are dropped, so the view is not touched once
                // the screen is gone.
                if (hasBeenDestroyed()) {
                    return;
                }
                view.showProgress(false);
                view.showSuggestions(toSuggestions(result), true);
            }

            @Override
            public void onFail(NetworkFailure error) {
                if (hasBeenDestroyed()) {
                    return;
                }
                Timber.w(error, "search suggestions failed");
                view.showProgress(false);
                // A failure shows an empty list with hasQuery true, so the user sees the
                // nothing-matched text.
                view.showSuggestions(Collections.<SearchSuggestion>emptyList(), true);
            }
        });
    }

    /**
     * The rows in the order artists, venues, events.
     */
    static List<SearchSuggestion> toSuggestions(SearchSuggestionsData data) {
        List<SearchSuggestion> rows = new ArrayList<>();
        // Null data gives an empty list.
        if (data == null) {
            return rows;
        }
        // Each section may be null and is then skipped; two attractions, no venues and one event
        // give three rows, ARTIST, ARTIST, EVENT. Subtitles are the category, the city and state,
        // and the venue name.
        if (data.attractions() != null) {
            for (SearchSuggestionsAttractionData attraction : data.attractions()) {
                rows.add(new SearchSuggestion(SearchSuggestion.Type.ARTIST, attraction.id(), attraction.name(), attraction.categoryName()));
            }
        }
        if (data.venues() != null) {
            for (SearchSuggestionsVenueData venue : data.venues()) {
                rows.add(new SearchSuggestion(SearchSuggestion.Type.VENUE, venue.id(), venue.name(), venue.cityState()));
            }
        }
        if (data.events() != null) {
            for (SearchSuggestionsEventData event : data.events()) {
                rows.add(new SearchSuggestion(SearchSuggestion.Type.EVENT, event.id(), event.name(), event.venueName()));
            }
        }
        return rows;
    }
}
