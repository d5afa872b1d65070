/*
 * Shows a venue's upcoming events. onCreate reads the Venue from the activity's extras, and
 * onResume is the only caller of loadSearchResults, which goes through VenuePresenter or a
 * LightEventSearch call answered by onSuccess and onFail here. loadPending is set when a load
 * starts and cleared in onSearchResultsLoaded and showNoEvents. onStop cancels any running
 * request, so an interrupted load leaves the flag set and is started again on the next resume. A
 * click on a row is redirected or opens the combined event details activity.
 */
package com.dranotix.mobile.android.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.discoveryapi.models.DiscoveryEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.obrenor.app.model.LatLon;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Venue;

/**
 * Fragment that allows a user to view upcoming events for a venue.
 */
public class VenueUpcomingEventsFragment extends AbstractSearchResultsRecyclerViewFragment implements
        NetworkCallback<SearchResultsData> {

    /**
     * Market id seen at the last load. Starting at -1 makes the first resume load, unless the
     * stored market id is itself -1.
     */
    private int currentMarketId = -1;

    /**
     * Sent as the "start" parameter and never changed here, so each search asks for the first 50
     * rows.
     */
    private int pageStart = 0;

    /**
     * True from the start of a load until results or the no-events state arrive. onResume reloads
     * while it is set.
     */
    private boolean loadPending;

    /**
     * The Venue object stored under the "VENUE_ID" extra. Its name is the section title, and its
     * id filters the search.
     */
    private Venue venue;

    /**
     * Given this fragment as its view, and used when SearchMode selects presenter loading.
     */
    private VenuePresenter venuePresenter;
    private LightEventSearch eventSearch;
    /**
     * Latest direct search, kept so onStop can cancel it.
     */
    private NetworkCall<SearchResultsData> searchCall;

    public VenueUpcomingEventsFragment() {
        super();
        eventSearch = LightEventSearch.getInstance();
        venuePresenter = new VenuePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras of the host activity's intent, not the fragment's arguments.
        Bundle bundle = getActivity().getIntent().getExtras();

        venue = (Venue) bundle.getSerializable("VENUE_ID");
        // Without a venue or its name there is nothing to title or search, so the host activity is
        // asked to finish.
        if (venue == null || venue.getVenueName() == null) {
            getActivity().finish();
        }

        getActivity().setTitle(getString(ResourceIds.string.titleString));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(
                ResourceIds.layout.listLayout,
                container,
                false
        );

        // The recycler layout is appended to the inflated root. This screen adds no header notice.
        view.addView(getRecyclerLayout());

        ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) view.findViewById(ResourceIds.id.toolbar));
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only place a load starts. Resuming in the same market keeps the current
        // list, unless the previous load was cancelled before it finished.
        if (loadPending || currentMarketId != UserPreference.getCurrentMarketId(getActivity())) {
            // The market is recorded before loading, so a later resume in the same market reloads
            // only if this load is interrupted.
            currentMarketId = UserPreference.getCurrentMarketId(getActivity());
            loadSearchResults();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here can leave loadPending set, which makes the next onResume start the load
        // again.
        cancelRequests();
        super.onStop();
    }

    private void cancelRequests() {
        if (venuePresenter != null) {
            venuePresenter.cancel();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    @Override
    protected String getSectionHeaderTitle(int marketId) {
        // The title is the venue's name for every market.
        return venue.getVenueName();
    }


    /**
     * Does not clear the adapter itself. It relies on resetLoadingState, which
     * onSearchResultsLoaded runs just before.
     */
    public void showEvents(List<SearchResultsEventData> events) {
        getEventListForArtistAndVenue(events, listDataChild, listDataHeader);
        getResultsRecyclerViewAdapter().addEvents(events);

        List<EventSearchResultsRecyclerViewAdapter.Section> filters = setSectionHeaders();
        getResultsRecyclerViewAdapter().setSections(filters.toArray(new EventSearchResultsRecyclerViewAdapter.Section[filters.size()]));
        getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);
        setupRecyclerView();
    }

    @Override
    public void onClick(SearchResultsEventData event) {
        super.onClick(event);
        // The base class handles the click first, then details open for that event.
        openEventDetails(event);
    }

    protected void setupRecyclerView() {
        getRecyclerView().setAdapter(getResultsRecyclerViewAdapter());
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(getLayoutManager());
    }

    protected void openEventDetails(SearchResultsEventData event) {
        // An event is redirected when it is a redirect candidate with a supported discovery id, or
        // a redirect event. Any other non-null event opens the details activity.
        if ((EventChecks.isRedirectCandidate(event) && RedirectIds.isSupported(event.discoveryId())) || EventChecks.isRedirectEvent(event)) {
            EventRedirector.redirect(event);
        } else {
            if (event != null) {
                Bundle arguments = new Bundle();
                // EVENT_ID and EVENT_TAP_ID both carry the search result's id, and DISCOVERY_ID is
                // added only when present.
                arguments.putString("EVENT_ID", event.id());
                if (event.discoveryId() != null) {
                    arguments.putString(Constants.DISCOVERY_ID, event.discoveryId());
                }
                arguments.putString("EVENT_TAP_ID", event.id());
                arguments.putString("EVENT_TITLE", event.name());
                arguments.putString("EVENT_SHORT_TITLE", event.name());
                if (!StringUtils.isEmpty(event.images())) {
                    arguments.putString("IMAGE_URL", event.images().get(0).url());
                }

                SearchResultsVenueData venue = event.venue();
                if (venue != null) {
                    arguments.putString("VENUE_ID", venue.id());
                    arguments.putString("VENUE_NAME", venue.name());
                }
                // The date text is built from the start and end dates, the venue's timezone (null
                // without a venue) and the event's date format.
                arguments.putString("formattedEventTime", DateFormatter.getFormattedDate(event.startDate(),
                        event.endDate(),
                        venue != null ? venue.timezone() : null,
                        event.dateFormat()));
                Intent intent = new Intent(getActivity(), EventDetailsAndFindTicketsCombinedActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);
            }
        }
    }

    /**
     * The pending flag is set before any request, so a stop that follows at once still leads to a
     * reload on resume. The loading indicator shows until the results are handled.
     */
    protected void loadSearchResults() {
        loadPending = true;
        LatLon marketLocation = UserPreference.getMarketLocation(getContext());
        showBodyLoading();
        if (SearchMode.usePresenter(getContext())) {
            venuePresenter.loadVenue(venue);
        } else {
            if (marketLocation != null) {
                searchCall = eventSearch.getSearchResults(buildSearchParams(),marketLocation.getLatitude(),marketLocation.getLongitude());
            } else {
                searchCall = eventSearch.getSearchResults(buildSearchParams());
            }
            searchCall.execute(this);
        }
    }

    private Map<String, String> buildSearchParams() {
        Map<String, String> params = new HashMap<>();
        params.put("start", Integer.toString(pageStart));
        params.put("rows", Integer.toString(50));
        // The query asks for 50 rows for this venue id within 5000 miles, sorted by event date
        // ascending.
        params.put("venueId", venue.getId());
        params.put("radius", "5000");
        params.put("radiusUnit", "miles");
        params.put("sort", "event_date asc");
        params.put("domain", AppDomainUtils.getDomainString());

        return params;
    }

    public void showNoEvents() {
        // Reaching the empty state counts as a finished load, so resuming in the same market does
        // not retry.
        loadPending = false;
        getResultsRecyclerViewAdapter().clear();
        showBodyNoResults(getResources().getString(ResourceIds.string.noEvents));
    }

    public RecyclerView getRecyclerView() {
        return getRecyclerLayout().getRecyclerView();
    }

    public void setLoading(boolean isLoading) {
        // The argument is stored unchanged in the inherited completed flag; resetLoadingState
        // passes true.
        completed = isLoading;
    }


    @Override
    public void hideBodyLoading() {
        super.hideBodyLoading();
    }

    @Override
    public void clearAdapter() {
        super.clearAdapter();
    }

    private void resetLoadingState() {
        setLoading(true);
        clearAdapter();
        hideBodyLoading();
    }


    @Override
    public void onSuccess(SearchResultsData searchResultsData) {
        onSearchResultsLoaded(searchResultsData);
    }

    public void onSearchResultsLoaded(SearchResultsData searchResultsData) {
        // The flag is cleared first, then the list is reset. An empty event list shows the
        // message; otherwise distances are filled before showEvents reads them.
        loadPending = false;
        resetLoadingState();
        if (StringUtils.isEmpty(searchResultsData.events())) {
            showNoEvents();
        } else {
            populateReferenceDistanceMap(searchResultsData.events());
            showEvents(searchResultsData.events());
        }
    }

    @Override
    public void onFail(NetworkFailure throwable) {
        // showNoEvents also clears loadPending, so a failed load is not retried on resume unless
        // the market changes.
        resetLoadingState();
        showNoEvents();
        throwable.printStackTrace();
    }


    public void onLoadStarted() {

    }

    @Override
    protected void updateListAdapter() {

    }

    @Override
    protected void onScrollToBottom() {

    }

    @Override
    public void onClickUrsaEvent(DiscoveryEvent event) {

    }
}
