/*
 * Shows an artist's upcoming events in a list, with an optional header notice, and picks one of
 * two data paths when the fragment is created. On a normal launch it either asks ArtistPresenter
 * to load the artist from a bare id, or starts a search through ArtistEventsPresenter or a
 * LightEventSearch call. That search answers through onSuccess and onFail here, and showEvents
 * fills the adapter. On a launch from recommended artists, onCreate only stores the event ids and
 * the path map, and each onResume requests those events from Discovery, or the artist's
 * attractions first when there are 200 or more ids. eventsCallback then fills the adapter and
 * keeps recommendedEvents, so that row clicks can be mapped back to their details. A click on
 * either kind of row is handed to EventRedirector or opens the combined event details activity,
 * with the event's fields in the extras.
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
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;
import com.dranotix.android.shared.util.DiscoveryEventDetailsMapper;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.Recommendation;
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.query.EventSearchQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obrenor.app.model.Artist;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;

/**
 * Fragment that allows a user to view upcoming events for an artist.
 */
public class ArtistUpcomingEventsFragment extends AbstractSearchResultsRecyclerViewFragment
        implements ArtistView, NetworkCallback<SearchResultsData> {

    /**
     * Market id seen at the last resume. Starting at -1 makes the first onResume count as a change
     * and call updateView, unless the stored market id is itself -1.
     */
    private int currentMarketId = -1;

    /**
     * Sent as the "start" search parameter and never changed in this class, so every search asks
     * for the first 50 rows.
     */
    private int pageStart = 0;

    /**
     * Comes from the "ARTIST" extra or from setArtist. While it is null, the section title and the
     * recommended filters use an empty name and no page view is tracked.
     */
    private Artist artist;

    /**
     * Read from the "artistIdentifier" extra, or from "artist_id" when the first key is absent. It
     * is used to build a placeholder Artist when no full artist is known.
     */
    private String artistId;

    /**
     * Set from the "isFromRecommendedArtistsAdapter" extra. It selects the Discovery requests in
     * onResume instead of the search started from onCreate.
     */
    private boolean fromRecommendedArtists = false;


    /**
     * Latest direct search, kept only so cancelRequests can cancel it.
     */
    private NetworkCall<SearchResultsData> searchCall;

    /**
     * Both presenters are given this fragment as their view. artistPresenter resolves an artist
     * from a bare id, and eventsPresenter runs the presenter-mode event search.
     */
    private ArtistPresenter artistPresenter;
    private ArtistEventsPresenter eventsPresenter;
    private LightEventSearch eventSearch;
    /**
     * Inflater for the fragment's context, taken in onCreate and passed to addHeaderView instead
     * of the one onCreateView receives.
     */
    private LayoutInflater inflater;

    // Recommended Artists Specific Variables

    private List<String> eventIds;

    /**
     * Maps an event's legacy id to the value sent with the recommendation click tracking call.
     */
    private HashMap<String, String> eventIdPathMap;

    /**
     * Discovery singleton, assigned only on the recommended path, where onResume and
     * attractionsCallback use it.
     */
    private Discovery discovery;

    /**
     * The recommended events last shown (the list rows are built from them).
     */
    private List<DiscoveryEventDetailsData> recommendedEvents;


    /**
     * Presenters are built here, before onCreate, because onCreate may already call
     * artistPresenter.loadArtist.
     */
    public ArtistUpcomingEventsFragment() {
        super();
        artistPresenter = new ArtistPresenter(this);
        eventsPresenter = new ArtistEventsPresenter(this);
        eventSearch = LightEventSearch.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        // Extras of the host activity's intent, not the fragment's arguments. This may be null,
        // which is why each read below is guarded.
        Bundle bundle = getActivity().getIntent().getExtras();

        if (bundle != null) {
            fromRecommendedArtists = bundle.getBoolean("isFromRecommendedArtistsAdapter", false);
        }


        if (bundle != null) {
            artist = (Artist) bundle.getSerializable("ARTIST");
        }
        if (bundle != null && bundle.containsKey("artistIdentifier")) {
            artistId = bundle.getString("artistIdentifier");
        } else if (bundle != null && bundle.containsKey("artist_id")) {
            artistId = bundle.getString("artist_id");
        }

        // With neither a tap id on the artist nor a separate id there is nothing to load, so the
        // host activity is asked to finish.
        if ((artist == null || artist.getTapId() == null) && artistId == null) {
            getActivity().finish();
        }

        // With only the id known, a placeholder Artist carrying just the tap id goes to
        // artistPresenter and no event search starts here. With a full artist, the search starts
        // at once unless the recommended path will load in onResume.
        if (artist == null && artistId != null) {
            Artist artist = new Artist();
            artist.setTapId(artistId);
            artistPresenter.loadArtist(artist);

        } else if (!fromRecommendedArtists) {
            loadSearchResults();
        }

        // The recommended path only stores the ids and the path map here, whether the artist or
        // only its id is known. The events themselves are requested in onResume.
        if (fromRecommendedArtists) {
            eventIds = (List<String>) bundle.getSerializable("eventIds");
            eventIdPathMap = (HashMap<String, String>) bundle.getSerializable("eventIdPathMap");
            discovery = Discovery.getInstance();
        }


        getActivity().setTitle(getString(ResourceIds.string.titleString));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The header, when shown, is appended before the recycler layout, so it sits above the
        // list.
        LinearLayout view = (LinearLayout) inflater.inflate(
                ResourceIds.layout.listLayout,
                container,
                false
        );

        // Add Header
        addHeaderView(view, this.inflater);

        view.addView(getRecyclerLayout());

        ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) view.findViewById(ResourceIds.id.toolbar));
        // The inflated toolbar has just been made the activity's action bar. Up navigation is
        // enabled only when getSupportActionBar returns it.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        }

        return view;
    }

    private void addHeaderView(LinearLayout view, LayoutInflater inflater) {
        Intent activityIntent = getActivity().getIntent();


        // The notice is added only when HeaderIntents allows it for the launching intent.
        // Otherwise the list starts at the top of the layout.
        if (HeaderIntents.shouldShowHeader(activityIntent)) {
            view.addView(getGoogleComplianceNotice(ResourceIds.layout.headerLayout, view, inflater));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is refreshed only when the stored market differs from the one recorded last.
        // Resuming in the same market leaves it as it is.
        if (currentMarketId != UserPreference.getCurrentMarketId(getActivity())) {
            currentMarketId = UserPreference.getCurrentMarketId(getActivity());
            updateView();
        }

        // A page view is tracked only when a full Artist is known, so a resume with just the bare
        // id tracks nothing.
        TrackerParams trackerParams = new TrackerParams();
        if (artist != null) {
            trackerParams.setArtistParam(artist);
            SharedToolkit.getTracker().pageViewed(getClass(), trackerParams);
        }

        // Relies on eventIds and discovery from onCreate, and on artist (or the bare id) for the
        // fallback. This runs on every resume, not only on a market change.
        if (fromRecommendedArtists) {
            // Below 200 ids, one request fetches exactly those events: for example, 150 ids give
            // page size 150, sorted by date ascending. At 200 or more ids, the artist's
            // attractions are fetched first, and attractionsCallback searches by attraction id
            // instead.
            if (eventIds.size() < 200) {
                discovery.getEventsList(EventSearchQuery.builder().setCurrentPage(0).setPageSize(eventIds.size()).setSortBy("date,asc").setEventIds(eventIds).build().queryMap()).execute(eventsCallback);
            } else {
                discovery.getAttractionDetails(artist != null ? artist.getTapId() : artistId).execute(attractionsCallback);
            }
        }
    }


    @Override
    protected String getSectionHeaderTitle(int marketId) {
        // Falls back to an empty title when no artist is known or its name is empty, whatever the
        // market.
        return artist != null && !StringUtils.isEmpty(artist.getArtistName()) ? artist.getArtistName() : "";
    }


    /**
     * The adapter is cleared first, so each result set replaces the previous one. The events are
     * grouped into listDataChild and listDataHeader, and setSectionHeaders builds the sections
     * from those groups. referenceDistanceMap has already been filled by onSearchResultsLoaded
     * before this call.
     */
    public void showEvents(List<SearchResultsEventData> events) {
        clearAdapter();
        onLoadStarted();
        hideBodyLoading();
        getEventListForArtistAndVenue(events, listDataChild, listDataHeader);
        getResultsRecyclerViewAdapter().addEvents(events);

        List<EventSearchResultsRecyclerViewAdapter.Section> filters = setSectionHeaders();
        getResultsRecyclerViewAdapter().setSections(filters.toArray(new EventSearchResultsRecyclerViewAdapter.Section[filters.size()]));
        getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);
        setupRecyclerView();
    }

    @Override
    protected void updateListAdapter() {
        onScrollToBottom();
    }

    @Override
    public void onClick(SearchResultsEventData event) {
        super.onClick(event);
        // The base class handles the click first, then the details screen is opened for the same
        // event.
        openEventDetails(event);
    }

    /**
     * A row of the recommended events: the details it was built from get the click.
     */
    @Override
    public void onClickUrsaEvent(DiscoveryEvent event) {
        if (recommendedEvents != null && event != null) {
            for (DiscoveryEventDetailsData data : recommendedEvents) {
                if (data != null && data.id() != null && data.id().equals(event.getDiscoveryID())) {
                    onDiscoveryEventClick(data);
                    return;
                }
            }
        }
    }

    /**
     * The event is opened or redirected before the click is reported, so the tracking call does
     * not hold up navigation.
     */
    public void onDiscoveryEventClick(DiscoveryEventDetailsData event) {
        openDiscoveryEvent(event);
        trackRecommendationClick(event);

    }

    private void trackRecommendationClick(DiscoveryEventDetailsData data) {

        // The tracked value is looked up by the event's legacy id in the map from the launching
        // intent. Success and failure are only logged, and nothing on screen changes.
        Recommendation.getInstance().trackRecommendationsClick(eventIdPathMap.get(data.legacyId())).execute(new NetworkCallback<String>() {
            @Override
            public void onSuccess(String string) {
                onRecommendationTracked(string);
            }

            @Override
            public void onFail(NetworkFailure throwable) {
                Logger2.log("artist recommenation call failure");
            }

            private void onRecommendationTracked(String string) {
                Logger2.log("artist recommenation call successful");
            }
        });

    }

    protected void openEventDetails(SearchResultsEventData event) {

        // An event is redirected when it is a redirect candidate whose discovery id RedirectIds
        // supports, or when it is itself a redirect event. Any other non-null event opens the
        // details activity.
        if ((EventChecks.isRedirectCandidate(event) && RedirectIds.isSupported(event.discoveryId())) || EventChecks.isRedirectEvent(event)) {
            EventRedirector.redirect(event);
        } else {
            if (event != null) {
                Bundle arguments = new Bundle();
                // For search results, EVENT_ID and EVENT_TAP_ID both carry event.id().
                // DISCOVERY_ID is added only when the result has one.
                arguments.putString("EVENT_ID", event.id());
                if (event.discoveryId() != null) {
                    arguments.putString(Constants.DISCOVERY_ID, event.discoveryId());
                }
                arguments.putString("EVENT_TAP_ID", event.id());
                arguments.putString("EVENT_TITLE", event.name());
                arguments.putString("EVENT_SHORT_TITLE", event.name());
                if (!StringUtils.isEmpty(event.images())) {
                    // Only the first image's url is passed, and only when the list is not empty.
                    arguments.putString("IMAGE_URL", event.images().get(0).url());
                }

                SearchResultsVenueData venue = event.venue();
                if (venue != null) {
                    arguments.putString("VENUE_ID", venue.id());
                    arguments.putString("VENUE_NAME", venue.name());
                }
                // The date text is built from the start and end dates, the venue's timezone (null
                // when there is no venue) and the event's own date format.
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

    protected void openDiscoveryEvent(DiscoveryEventDetailsData data) {
        if (data != null) {
            // The same redirect rule as openEventDetails, applied to the Discovery details' id. A
            // null event is ignored.
            if ((EventChecks.isDiscoveryRedirectCandidate(data) && RedirectIds.isSupported(data.id())) || EventChecks.isDiscoveryRedirectEvent(data)) {
                EventRedirector.redirectDiscovery(data);
            } else {
                launchDiscoveryEventDetails(data);
            }
        }
    }

    /**
     * Unlike the search path, EVENT_ID carries the Discovery id and EVENT_TAP_ID the legacy id,
     * and no DISCOVERY_ID extra is set. The venue comes from the first entry of venueDataList.
     */
    private void launchDiscoveryEventDetails(DiscoveryEventDetailsData data) {
        Bundle arguments = new Bundle();
        arguments.putString("EVENT_ID", data.id());
        arguments.putString("EVENT_TAP_ID", data.legacyId());
        arguments.putString("EVENT_TITLE", data.name());
        arguments.putString("EVENT_SHORT_TITLE", data.name());
        if (!StringUtils.isEmpty(data.images())) {
            arguments.putString("IMAGE_URL", data.images().get(0).url());
        }

        DiscoveryVenueDetailsData venue = data.venueDataList().get(0);
        if (venue != null) {
            arguments.putString("VENUE_ID", venue.id());
            arguments.putString("VENUE_NAME", venue.name());
        }
        arguments.putString("formattedEventTime",
                DateFormatter.getFormattedDateForDiscoveryEvent(data));

        Intent intent = new Intent(getActivity(), EventDetailsAndFindTicketsCombinedActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * Called after every data change, to reattach the adapter and the layout manager.
     * setHasFixedSize tells the RecyclerView that changes to its items do not change its own size.
     */
    public void setupRecyclerView() {
        getRecyclerView().setAdapter(getResultsRecyclerViewAdapter());
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(getLayoutManager());
    }

    /**
     * SearchMode chooses between the presenter and a direct search. The presenter path cancels any
     * earlier presenter load first, then loads the full artist or a placeholder built from
     * artistId; with neither, nothing starts. The direct path uses the market location when one is
     * stored, and its results arrive through onSuccess or onFail.
     */
    protected void loadSearchResults() {
        LatLon marketLocation = UserPreference.getMarketLocation(getContext());
        if (SearchMode.usePresenter(getContext())) {
            eventsPresenter.cancel();
            if (artist != null) {
                eventsPresenter.loadArtist(artist);
            } else if (!StringUtils.isEmpty(artistId)) {
                Artist artist = new Artist();
                artist.setTapId(artistId);
                eventsPresenter.loadArtist(artist);
            }
        } else {
            if (marketLocation != null) {
                searchCall = eventSearch.getSearchResults(buildSearchParams(), marketLocation.getLatitude(), marketLocation.getLongitude());
            } else {
                searchCall = eventSearch.getSearchResults(buildSearchParams());
            }
            searchCall.execute(this);
        }
    }

    @Override
    public void setArtist(Artist artist) {
        // Stores the artist the presenter resolved. Later section titles, page tracking and search
        // parameters read it.
        this.artist = artist;
    }

    @Override
    public void onRetry() {
        // A retry repeats the same presenter-or-direct choice with the current artist state.
        loadSearchResults();
    }

    /**
     * Pending requests are cancelled when the fragment is destroyed, so their callbacks do not
     * update a view that is gone. A search still running when the screen stops is left to finish.
     */
    @Override
    public void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Each request is cancelled only if it exists. searchCall stays null until a direct search has
     * run.
     */
    private void cancelRequests() {
        if (eventsPresenter != null) {
            eventsPresenter.cancel();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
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

    public RecyclerView getRecyclerView() {
        return getRecyclerLayout().getRecyclerView();
    }

    @Override
    public void clearAdapter() {
        super.clearAdapter();
    }

    public void showNoEvents() {
        // The adapter and resources are touched only while the fragment is attached and its
        // activity is not finishing, since network callbacks can arrive after the screen closes.
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getResultsRecyclerViewAdapter().clear();
            showBodyNoResults(getResources().getString(ResourceIds.string.noEvents));
        }
    }

    /**
     * Clears the list and hides the loading indicator before the caller shows either the no-events
     * message or new events.
     */
    private void resetLoadingState() {
        setLoading(true);
        clearAdapter();
        hideBodyLoading();
    }

    private Map<String, String> buildSearchParams() {
        Map<String, String> params = new HashMap<>();
        // The query asks for 50 rows from pageStart within 5000 miles, sorted by event date
        // ascending. attractionId is added only when a full artist is known.
        params.put("start", Integer.toString(pageStart));
        params.put("rows", Integer.toString(50));
        if (artist != null) {
            params.put("attractionId", artist.getTapId());
        }
        params.put("radius", "5000");
        params.put("radiusUnit", "miles");
        params.put("sort", "event_date asc");
        params.put("domain", AppDomainUtils.getDomainString());

        return params;
    }

    @Override
    public void onSuccess(SearchResultsData searchResultsData) {
        onSearchResultsLoaded(searchResultsData);
    }

    public void onSearchResultsLoaded(SearchResultsData searchResultsData) {
        resetLoadingState();
        // An empty event list shows the no-events message. Otherwise distances are computed before
        // showEvents, which reads them.
        if (StringUtils.isEmpty(searchResultsData.events())) {
            showNoEvents();
        } else {
            populateReferenceDistanceMap(searchResultsData.events());
            showEvents(searchResultsData.events());
        }
    }

    @Override
    public void onFail(NetworkFailure throwable) {
        // A failure ends in the same cleared, no-events state as an empty result, and the stack
        // trace is printed.
        resetLoadingState();
        showNoEvents();
        throwable.printStackTrace();
    }


    public void onLoadStarted() {

    }

    @Override
    protected void onScrollToBottom() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Shared by both recommended paths. replaceEvents swaps out the whole list. The filters are built
     * from the artist's name, empty while only the artist id is known.
     */
    private NetworkCallback<DiscoveryEventsContainerData> eventsCallback = new NetworkCallback<DiscoveryEventsContainerData>() {
        @Override
        public void onSuccess(DiscoveryEventsContainerData discoveryEventsContainerData) {
            onEventsLoaded(discoveryEventsContainerData);
        }

        public void onEventsLoaded(DiscoveryEventsContainerData discoveryEvents) {
            Logger2.log("ArtistUpcomingEventsFragment DiscoveryEventsContainerData onSuccess");
            // Kept so onClickUrsaEvent can match a row back to its details by Discovery id. The
            // adapter receives mapped DiscoveryEvent copies and is switched to its
            // recommended-list mode.
            recommendedEvents = discoveryEvents.events();
            getResultsRecyclerViewAdapter().setUrsaEvents(DiscoveryEventDetailsMapper.toDiscoveryEvents(discoveryEvents.events()));
            getResultsRecyclerViewAdapter().isUrsaEventListAdapter(true);

            List<EventSearchResultsRecyclerViewAdapter.Section> filters = setUrsaArtistSectionHeaders(artist != null ? artist.getArtistName() : "");
            getResultsRecyclerViewAdapter().setSections(filters.toArray(new EventSearchResultsRecyclerViewAdapter.Section[filters.size()]));
            setupRecyclerView();
            // The loading indicator is hidden only after the sections are set and the adapter is
            // attached.
            hideBodyLoading();
        }

        @Override
        public void onFail(NetworkFailure throwable) {
            Logger2.log("ArtistUpcomingEventsFragment DiscoveryEventDetailsData onFail");
            // A failed Discovery request clears the list and shows the no-events message.
            resetLoadingState();
            showNoEvents();
        }
    };

    private NetworkCallback<DiscoveryAttractionsContainerData> attractionsCallback = new NetworkCallback<DiscoveryAttractionsContainerData>() {

        @Override
        public void onSuccess(DiscoveryAttractionsContainerData discoveryAttractionsContainerData) {
            onAttractionsLoaded(discoveryAttractionsContainerData);
        }

        public void onAttractionsLoaded(DiscoveryAttractionsContainerData data) {
            // Collects the id of every attraction in the response. The events are then searched
            // for those ids.
            List<String> attractionIds = new ArrayList<>();
            for (DiscoveryAttractionDetailsData attraction : data.attractions()) {
                attractionIds.add(attraction.id());
            }

            // The page size is the id count capped at 500: 250 ids give 250, and 800 give 500. The
            // search is limited to the user's current market and sorted by date ascending, and its
            // results reach the same eventsCallback as the direct request.
            discovery.getEventsList(EventSearchQuery.builder().setCurrentPage(0).setPageSize(Math.min(eventIds.size(), 500)).setSortBy("date,asc").setMarketId(UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext())).setAttractionIds(attractionIds).build().queryMap()).execute(eventsCallback);
        }

        @Override
        public void onFail(NetworkFailure throwable) {
            // A failure here stops before the events search, leaving a cleared list and the
            // no-events message.
            Logger2.log("ArtistUpcomingEventsFragment DiscoveryEventDetailsData onFail");
            resetLoadingState();
            showNoEvents();
        }
    };
}
