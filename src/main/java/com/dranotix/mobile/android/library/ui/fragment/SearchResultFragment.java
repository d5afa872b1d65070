/*
 * Shows event search results for the discover search screen as a sectioned recycler list. A search
 * starts from an intent's term, a submitted query or a picked suggestion. commitSearch resets
 * paging and then takes one of two paths. The first is a light search through searchEventsHandler,
 * with an optional artist or venue config. The second is a two-phase search through
 * searchResultHandler, whose callbacks fetch every nearby page before paging outside-area results.
 * Both paths share referenceDistanceMap, listDataHeader and listDataChild with the base class: key
 * 0 holds nearby events, key 1 farther events, and key 2 an empty placeholder when nothing is
 * nearby.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.SearchLightConfig;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.SearchParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.dranotix.mobile.android.library.fragment.AbstractSearchResultsRecyclerViewFragment;
import com.dranotix.mobile.android.library.handlers.GetLightEventSearchHandler;
import com.dranotix.mobile.android.library.handlers.SearchResultHandler;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.ui.activity.DiscoverSearchActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.mobile.android.library.util.OPEUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * In discover search screen with the following conditions, search events list is shown: 1. If user searches for some term eg. muse. 2. User adds team or venue preference and search for that also. In this case search event is place holder for preference.
 */
public class SearchResultFragment extends AbstractSearchResultsRecyclerViewFragment implements EventSearchResultsRecyclerViewAdapter.EventAdapterClickListener, SearchResultHandler.SearchResultEventsCallback {

    // search actually done by handling intents sent by DiscoverSearchActivity
    private GetLightEventSearchHandler searchEventsHandler;
    /**
     * Runs the two-phase nearby and outside-area search and reports back through this fragment's
     * SearchResultEventsCallback methods.
     */
    private SearchResultHandler searchResultHandler;
    /**
     * Built on first use by getProgressShield and then reused.
     */
    private ProgressShield dialog;
    private DialogInterface.OnClickListener dialogBackListener;

    private SearchView searchView;
    private EditText searchTextView;

    // search from autosuggestion result
    private boolean isSearchedFromSuggestion = false;
    /**
     * Current search term. It comes from the intent extra, a submitted query or a suggestion
     * title, and is sent with every handler request and tracking call.
     */
    private String searchQuery;
    /**
     * Filled from the activity intent. When either list is non-null, getSearchConfig builds a
     * config and the light search drops the query text.
     */
    private List<String> artistID;
    private List<String> venueID;
    private ImageView searchViewCloseBtn;
    /**
     * Set by populateReferenceDistanceMap when an outside page lost events that had already been
     * recorded. While it is set, a page under 50 events is not taken as the last one, because its
     * size no longer matches what the server returned.
     */
    private boolean isCommonEventsRemoved = false;
    /**
     * Set when an outside page arrived non-empty but every event in it was a duplicate. The
     * emptied list is then still handled as a successful page rather than as a no-results answer.
     */
    private boolean allEventsAreCommonEvents = false;
    /**
     * Offset of the next outside-area page. It advances by each page's size until matchCount is
     * reached, then goes back to 0. onScrollToBottom also uses it for the next two-phase request.
     */
    private int totalOutsideEventsStartIndex = 0;
    /**
     * Offset of the next nearby page request. It is zeroed by startHandler and advanced in
     * onEventsNearbySearchSuccess.
     */
    private int totalNearbyEventsStartIndex = 0;
    /**
     * Collects nearby pages until all matchCount events have arrived. startHandler replaces it
     * with a fresh list for each new query.
     */
    private List<SearchResultsEventData> tempNearBySearchResultsEvents = new ArrayList<>();

    /**
     * Intent extra keys read in onCreateView: a search term string and serializable lists of
     * artist and venue ids.
     */
    public static final String SEARCH_TERM = "SearchTerm";
    public static final String ARTIST_ID = "ArtistID";
    public static final String VENUE_ID = "VenueID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflates event view
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.fragment_placeholder_w_toolbar, container, false);

        // Both handlers are created with this fragment as the callback. onStop cancels any request
        // they still have pending.
        searchEventsHandler = new GetLightEventSearchHandler(this);
        searchResultHandler = new SearchResultHandler(this);

        Toolbar toolbar = (Toolbar) ll.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        }
        // a search intent's query, handed over by the activity before this view is made, stays
        // when no search term came with the intent
        if (getActivity().getIntent().hasExtra(SEARCH_TERM))
            searchQuery = getActivity().getIntent().getStringExtra(SEARCH_TERM);
        // Unchecked casts. A missing extra gives null, and with both lists null getSearchConfig
        // returns null.
        artistID = (List<String>) getActivity().getIntent().getSerializableExtra(ARTIST_ID);
        venueID = (List<String>) getActivity().getIntent().getSerializableExtra(VENUE_ID);

        //setup toolbar
        getActivity().setTitle("Search For " + getResources().getString(R.string.tm_search_bar_text_hint));
        ((DiscoverSearchActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The recycler layout goes below the toolbar. setHasOptionsMenu makes onCreateOptionsMenu
        // run, and that is where a stored term gets committed.
        ll.addView(getRecyclerLayout());
        setHasOptionsMenu(true);

        return ll;
    }



    @Override
    public void onResume() {

        super.onResume();

        // Sends no search parameters. The search-specific page views are sent from
        // prepareUpcomingEventsData and prepareOutsideAreaEvents.
        SharedToolkit.getTracker().pageViewed(this.getClass(), null);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if(searchTextView!=null) {
            searchTextView.setOnTouchListener(null);
        }
        if (searchViewCloseBtn!=null) {
            searchViewCloseBtn.setOnTouchListener(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // the search field: a typed query or a picked suggestion comes back to the activity as a
        // search intent (res/xml/searchable.xml)
        inflater.inflate(R.menu.search_menu, menu);
        // searchView is assigned only here. commitSearch silently skips while it is null, and
        // focusOnSearch needs it set.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // commitSearch did nothing if a term was stored before the menu existed, such as the
        // intent term read in onCreateView. Calling it here runs that search once the view is
        // available.
        if (!TextUtils.isEmpty(searchQuery))
            commitSearch();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Takes one page of light-search events. A page of 50 or more leaves completed false so
     * scrolling can fetch more. A shorter page ends paging and resets the handler: 50 events keep
     * paging open, while 12 events close it. A page view is tracked with the suggestion and
     * no-match flags.
     */
    public void prepareUpcomingEventsData(List<SearchResultsEventData> upcomingEventsSearchResultData) {
        TrackerParams params = new TrackerParams();
        if(isSearchedFromSuggestion)
            params.setIsSelectedFromSearchSuggestion(true);

        // data is null or empty when no events were found for the search term
        if (upcomingEventsSearchResultData != null && upcomingEventsSearchResultData.size() >= 1) {
            hideBodyLoading();
            if (upcomingEventsSearchResultData.size() < 50) {
                completed = true;
                searchEventsHandler.resetHandler();
            } else
                completed = false;

            hideFooterProgress();
            hideNoEventsLayout();
            prepareUpcomingEventList(upcomingEventsSearchResultData);

        } else {
            completed = true;
            searchEventsHandler.resetHandler();
            hideFooterProgress();

            // NO_POSITION means no item is completely visible, so the list is empty. Only then is
            // the no-results view shown, which keeps an empty later page from hiding results
            // already loaded.
            if (getLayoutManager().findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) {
                params.setIsSearchResultNoMatch(true);
                showBodyNoResults(getResources().getString(R.string.tm_no_search_results));
            }

        }

        SharedToolkit.getTracker().pageViewed(getClass(), params);
    }

    /**
     * Rebuilds the section maps from scratch for each page. When scrolled to the bottom, the page
     * is only appended to the adapter together with its distances. Otherwise events are bucketed
     * by distance and flattened nearby-first, and the sections and adapter are reset.
     */
    private void prepareUpcomingEventList(List<SearchResultsEventData> searchedEvents) {
        listDataHeader.clear();
        listDataChild.clear();
        EventSearchResultsRecyclerViewAdapter.Section[] sections;
        if (scrolledToBottom) {
            ScrollToBottomOfRecyclerView();
            getResultsRecyclerViewAdapter().addEvents(searchedEvents);
            getResultsRecyclerViewAdapter().addEventDistanceMap(referenceDistanceMap);

        } else {
            List<SearchResultsEventData> sortedEventList = new ArrayList<>();
            getSubsectionsByDistanceForSearchResults(searchedEvents);
            prepareEventList(sortedEventList,listDataChild);
            getResultsRecyclerViewAdapter().setEvents(sortedEventList);
            // Nearby key empty or missing, as happens when there is no market location and
            // getSubsectionsByDistanceForSearchResults filled nothing. The flattened list is then
            // handed over again with the flag set to true.
            if(TmUtil.isEmpty(listDataChild.get(0L))){
                getResultsRecyclerViewAdapter().setEvents(sortedEventList,true);
            }
            getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);

            List<EventSearchResultsRecyclerViewAdapter.Section> sectionHeaders = setSectionHeaders();
            sections = new EventSearchResultsRecyclerViewAdapter.Section[sectionHeaders.size()];
            getResultsRecyclerViewAdapter().setSections(sectionHeaders.toArray(sections));
            updateListAdapter();
        }
    }

    /**
     * Sorts events into key 0 when getHeaderKeyByDistance gives 0, and into key 1 when it gives 1
     * or no distance is recorded. Null events and events without a venue are dropped. Without a
     * market location nothing is filled. Example: A at 10 units, B at 80, C with no distance gives
     * 0:[A], 1:[B,C] and headers [0,1].
     */
    public void getSubsectionsByDistanceForSearchResults(List<SearchResultsEventData> searchedEvents) {
        if(MarketLocationManager.INSTANCE.getMarketLocation(getActivity())!=null) {
            List<SearchResultsEventData> inRegionList = new ArrayList<>();
            List<SearchResultsEventData> extendedList = new ArrayList<>();
            for (SearchResultsEventData resultEvent : searchedEvents) {
                if (resultEvent != null && resultEvent.venue() != null) {
                    if (referenceDistanceMap.get(resultEvent.id()) != null) {
                        long headerKeyByDistance = getHeaderKeyByDistance(referenceDistanceMap.get(resultEvent.id()));
                        if (headerKeyByDistance == 1L) {
                            extendedList.add(resultEvent);
                        } else if (headerKeyByDistance == 0L) {
                            inRegionList.add(resultEvent);
                        }
                    } else {
                        extendedList.add(resultEvent);
                    }
                }
            }

            // Header 0 is always added, with no contains check. This relies on
            // prepareUpcomingEventList clearing listDataHeader first.
            listDataHeader.add(0L);
            if (TmUtil.isEmpty(inRegionList)) {
                listDataHeader.add(2L);
                List<SearchResultsEventData> noSearchResultList = new ArrayList<>();
                listDataChild.put(2L, noSearchResultList);
            }
            if (TmUtil.isEmpty(extendedList)) {
                listDataChild.put(0L, inRegionList);
                return;
            } else {
                if (!listDataHeader.contains(1L))
                    listDataHeader.add(1L);
                listDataChild.put(1L, extendedList);
            }
            listDataChild.put(0L, inRegionList);
        }
    }

    /**
     * Appends key 0 and then key 1 in that order, matching the section order. Placeholder key 2
     * adds nothing, and a null map or missing keys add nothing either.
     */
    public static void prepareEventList(List<SearchResultsEventData> sortedEventList,HashMap<Long, List<SearchResultsEventData>> listDataChild) {

        if(listDataChild!=null && listDataChild.get(0L)!=null)
            sortedEventList.addAll(listDataChild.get(0L));
        if(listDataChild!=null && listDataChild.get(1L)!=null)
            sortedEventList.addAll(listDataChild.get(1L));
    }

    /**
     * Runs once nearby paging has finished and stores every nearby event under key 0. When there
     * are none, key 2 gets an empty list instead. The contains checks keep each header key listed
     * once across repeated calls.
     */
    private void prepareNearbyEventsData(List<SearchResultsEventData> nearByEvents){
        if (!listDataHeader.contains(0L))
            listDataHeader.add(0L);

        if (TmUtil.isEmpty(nearByEvents)) {
            if (!listDataHeader.contains(2L))
                listDataHeader.add(2L);

            List<SearchResultsEventData> noResultEventList = new ArrayList<>();
            listDataChild.put(2L, noResultEventList);
        } else {
            listDataChild.put(0L, nearByEvents);
        }
    }

    /**
     * Takes an outside-area page, or null after either search failure, and tracks the page view.
     */
    private void prepareOutsideAreaEvents(List<SearchResultsEventData> outsideAreaEvents) {
        TrackerParams params = new TrackerParams();
        if (isSearchedFromSuggestion)
            params.setIsSelectedFromSearchSuggestion(true);

        // data is null when the search failed
        if (outsideAreaEvents != null && (outsideAreaEvents.size() >= 1 || allEventsAreCommonEvents)) {
            hideBodyLoading();

            // Paging ends only on a short page with nothing removed. Example: 50 events with 3
            // duplicates removed leaves 47, and completed stays false.
            if (outsideAreaEvents.size() < 50 && !isCommonEventsRemoved) {
                completed = true;
                totalOutsideEventsStartIndex = 0;
            } else
                completed = false;

            hideNoEventsLayout();
            hideFooterProgress();
            prepareOutsideAreaEventsList(outsideAreaEvents);

        } else {
            completed = true;
            totalOutsideEventsStartIndex = 0;
            hideFooterProgress();

            // On a failure or empty page, the no-results view appears only when key 0 is empty and
            // no item is visible. Otherwise the nearby results stay and the list is rebuilt from
            // them.
            if(TmUtil.isEmpty(listDataChild.get(0L))) {
                if (getLayoutManager().findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) {
                    params.setIsSearchResultNoMatch(true);
                    showBodyNoResults(getResources().getString(R.string.tm_no_search_results));
                }
            }else{
                hideBodyLoading();
                hideNoEventsLayout();
                prepareOutsideAreaEventsList(outsideAreaEvents);
            }
        }
        SharedToolkit.getTracker().pageViewed(getClass(), params);
    }

    /**
     * When scrolled to the bottom, the first non-empty outside page also creates the key 1 section
     * header before the events are appended. Later pages are only appended. Otherwise the whole
     * list is rebuilt from keys 0 and 1, and the sections are reset.
     */
    public void prepareOutsideAreaEventsList(List<SearchResultsEventData> searchedEvents) {
        EventSearchResultsRecyclerViewAdapter.Section[] sections;
        if (scrolledToBottom) {
            if (TmUtil.isEmpty(listDataChild.get(1L)) && searchedEvents != null && searchedEvents.size() > 0) {
                if (!listDataHeader.contains(1L)) {
                    listDataHeader.add(1L);
                }
                listDataChild.put(1L, searchedEvents);

                List<EventSearchResultsRecyclerViewAdapter.Section> sectionHeaders = setSectionHeaders();
                sections = new EventSearchResultsRecyclerViewAdapter.Section[sectionHeaders.size()];
                getResultsRecyclerViewAdapter().setSections(sectionHeaders.toArray(sections));
            }

            ScrollToBottomOfRecyclerView();
            getResultsRecyclerViewAdapter().addEvents(searchedEvents);
            getResultsRecyclerViewAdapter().addEventDistanceMap(referenceDistanceMap);

        } else {

            if (searchedEvents != null && searchedEvents.size() > 0) {
                if (!listDataHeader.contains(1L)) {
                    listDataHeader.add(1L);
                }
                listDataChild.put(1L, searchedEvents);
            }
            List<SearchResultsEventData> sortedEventList = new ArrayList<>();
            prepareEventList(sortedEventList,listDataChild);
            // The adapter gets the true flag when there are no nearby events.
            if(TmUtil.isEmpty(listDataChild.get(0L))){
                getResultsRecyclerViewAdapter().setEvents(sortedEventList,true);
            }else
                getResultsRecyclerViewAdapter().setEvents(sortedEventList);
            getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);
            List<EventSearchResultsRecyclerViewAdapter.Section> sectionHeaders = setSectionHeaders();
            sections= new EventSearchResultsRecyclerViewAdapter.Section[sectionHeaders.size()];
            getResultsRecyclerViewAdapter().setSections(sectionHeaders.toArray(sections));
            updateListAdapter();
        }
    }

    // classifies the events based on a 50 distance unit criteria
    private long getHeaderKeyByDistance(double referenceDistance){
        // Meters are divided by the meters-per-unit fraction resource. Strictly more than 50 units
        // gives key 1, so a venue 60 units away is key 1 and one exactly 50 away is key 0.
        double miles = referenceDistance/ getActivity().getResources().getFraction(
                com.dranotix.android.shared.R.fraction.tm_meters_per_distance_unit, 100, 100);
        if(miles>50)
            return 1L;
        return 0L;
    }

    @Override
    protected String getSectionHeaderTitle(int sectionPosition) {
        String sectionHeaderTitle= "";
        if (sectionPosition == 0) {
            StringBuilder locationName = new StringBuilder(MarketLocationManager.INSTANCE.getCurrentLocationName(getActivity()));
            if(locationName.toString().length()>30){
                locationName = new StringBuilder(locationName.toString().substring(0, 29).trim());
                locationName.append("\u2026");
            }
            sectionHeaderTitle = getResources().getString(R.string.tm_events_near_prefix) + " " + locationName.toString();
        }
        else if(sectionPosition == 1 && TmUtil.isEmpty(listDataChild.get(0L))){
            sectionHeaderTitle = getResources().getString(R.string.tm_search_no_result_nearby);
        }else{
            sectionHeaderTitle = getResources().getString(R.string.tm_more_events);
        }
        return sectionHeaderTitle;
    }

    @Override
    protected void updateListAdapter() {
        getRecyclerLayout().getRecyclerView().setAdapter(getResultsRecyclerViewAdapter());
        getRecyclerLayout().getRecyclerView().setHasFixedSize(true);
        getRecyclerLayout().getRecyclerView().setLayoutManager(getLayoutManager());
    }

    /**
     * search initiated when a search query is committed
     */
    private void startHandler() {
        // Clears the adapter, both offsets and the nearby collector so a new query never mixes
        // with pages from the previous one. The search is logged before any request goes out.
        getResultsRecyclerViewAdapter().clear();
        tempNearBySearchResultsEvents = new ArrayList<>();
        totalNearbyEventsStartIndex = 0;
        totalOutsideEventsStartIndex = 0;
        showBodyLoading();
        SharedToolkit.getEventTracker().logEvent(new SearchParams(searchQuery, MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity()), isSearchedFromSuggestion));
        if (LegacyToVoltronUtils.shouldUseTapLightSearch(getContext())) {
            startTAPSearch();
        } else {
            //get nearby events first
            startMASSearch(true);
        }
    }

    /**
     * Used both for the first request and for each scroll-triggered request.
     */
    private void startTAPSearch() {
        searchEventsHandler.startSearch(getSearchConfig() == null? searchQuery: null, getSearchConfig()); //query is dropped when a search config is set
    }

    /**
     * @param isEventsNearbySearch true if events nearbySearch to be executed
     */
    private void startMASSearch(boolean isEventsNearbySearch) {
        // Passes totalOutsideEventsStartIndex as the offset even when starting the nearby search.
        // startHandler has zeroed it by then, and from onScrollToBottom it points at the next
        // outside page.
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        searchResultHandler.start(searchQuery, marketLocation, totalOutsideEventsStartIndex, isEventsNearbySearch);
    }

    @Override
    public void onEventsNearbySearchSuccess(SearchResultsData responseData) {
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        tempNearBySearchResultsEvents.addAll(responseData.events());
        if((totalNearbyEventsStartIndex+responseData.events().size() == responseData.matchCount())){
            searchResultHandler.start(searchQuery, marketLocation, totalOutsideEventsStartIndex, false);
            // Records with outsideEvents false, so every nearby event with coordinates goes into
            // the map. This is what later lets outside pages drop events already shown nearby.
            populateReferenceDistanceMap(tempNearBySearchResultsEvents,false);
            prepareNearbyEventsData(tempNearBySearchResultsEvents);
        } else {
            totalNearbyEventsStartIndex += responseData.events().size();
            searchResultHandler.start(searchQuery, marketLocation, totalNearbyEventsStartIndex, true);
        }
    }

    @Override
    public void onEventsNearbySearchFailure() {
        // A nearby failure skips the outside search and goes straight to the failure path with
        // null.
        prepareOutsideAreaEvents(null);
    }

    @Override
    public void onEventsOutsideAreaSearchSuccess(SearchResultsData responseData) {
            // The outside-area paging follows the same rule as the nearby paging: once the start
            // index plus the page size reaches matchCount, the index stops advancing and, after
            // prepareOutsideAreaEvents has set completed for the page, completed is set.
            boolean lastOutsidePage = totalOutsideEventsStartIndex + responseData.events().size() == responseData.matchCount();
            if(!lastOutsidePage) {
                //update total search result start position
                totalOutsideEventsStartIndex += responseData.events().size();
            }
           // Duplicates are removed through the iterator from responseData.events() itself, before
           // that same list is displayed.
           populateReferenceDistanceMap(responseData.events(),true);
           prepareOutsideAreaEvents(responseData.events());
           // Runs after prepareOutsideAreaEvents, so on the last page it overrides the completed
           // value set there from the page size.
           if (lastOutsidePage) {
               completed = true;
               totalOutsideEventsStartIndex = 0;
           }
    }

    /**
     * For each event with venue coordinates, computes the meters from the market location. With
     * outsideEvents false every distance is recorded. With true, an event whose id is already
     * mapped (shown nearby or on an earlier outside page) is removed, and the rest are recorded.
     * Events without coordinates stay in the list unmapped, and nothing happens without a market
     * location.
     */
    public void populateReferenceDistanceMap(List<SearchResultsEventData> outsideEventList, boolean outsideEvents){
        isCommonEventsRemoved = false;
        allEventsAreCommonEvents = false;
        // The size is taken before any removal so that the end check can tell a page emptied of
        // duplicates from a page that arrived empty. Example: [A] with A already mapped becomes
        // empty, which sets both flags.
        int outsideEventsSize = outsideEventList.size();
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        if (marketLocation != null) {
            Iterator<SearchResultsEventData> iterator = outsideEventList.iterator();
            while(iterator.hasNext()) {
                SearchResultsEventData resultEvent = iterator.next();
                if (resultEvent != null && resultEvent.venue() != null && resultEvent.venue().latitude() != null) {
                    if (resultEvent.venue().latitude() != null && resultEvent.venue().longitude() != null) {
                        double distance = ToolkitHelper.getDistanceFromInMeters(marketLocation.getLat(), marketLocation.getLon(), resultEvent.venue().latitude(), resultEvent.venue().longitude());
                        if(outsideEvents && referenceDistanceMap.containsKey(resultEvent.id())){
                            //removed common events from outside search result eventList
                            isCommonEventsRemoved = true;
                            iterator.remove();
                        } else {
                            referenceDistanceMap.put(resultEvent.id(), distance);
                        }
                    }
                }
            }
            if (outsideEventsSize > 0 && TmUtil.isEmpty(outsideEventList)) {
                //All the events at outside search result are common with nearby result
                allEventsAreCommonEvents = true;
            }
        }
    }


    @Override
    public void onEventsOutsideAreaSearchFailure() {
        // Handled the same way as a nearby failure.
        prepareOutsideAreaEvents(null);
    }

    /**
     * build search config using either param in intent
     */
    private SearchLightConfig getSearchConfig() {
        SearchLightConfig searchLightConfig = null;

        // if search type was artist
        if (artistID != null) {
            searchLightConfig = new SearchLightConfig();
            searchLightConfig.setArtistIds(artistID);

            // if search type was venue
        } else if (venueID != null) {
            searchLightConfig = new SearchLightConfig();
            searchLightConfig.setVenueIds(venueID);
        }

        return searchLightConfig;
    }

    @Override
    protected void onScrollToBottom() {
        showFooterProgress();

        if (LegacyToVoltronUtils.shouldUseTapLightSearch(getContext())) {
            startTAPSearch();
        } else {
            //get next page of results
            startMASSearch(false);
        }
    }

    /**
     * Needs searchView, which is set in onCreateOptionsMenu. A collapsed view is expanded; an
     * expanded one just takes focus.
     */
    public void focusOnSearch() {

        if (searchView.isIconified())
            searchView.setIconified(false);
        else
            searchView.requestFocus();
    }

    /**
     * Takes the query submitted in a search intent and clears the suggestion flag, so tracking
     * records it as a typed search.
     */
    public void doSearchQuery(Intent intent) {

        isSearchedFromSuggestion = false;
        searchQuery = intent.getStringExtra(SearchManager.QUERY);
        commitSearch();
    }

    public void handleSearchSuggestAction(String title) {

        // suggestion titles may contain HTML markup
        searchQuery = Html.fromHtml(title).toString();
        // Marks the search for tracking as picked from a suggestion.
        isSearchedFromSuggestion = true;
        commitSearch();
    }

    /**
     * Puts the query into the field without submitting it again, since the false argument skips
     * submission, and then drops focus. After that it tracks the search and starts it. While
     * searchView is null nothing happens, and onCreateOptionsMenu repeats the call later.
     */
    private void commitSearch() {

        if (searchView != null) {

            searchView.setQuery(searchQuery, false);
            searchView.clearFocus();
            searchView.setFocusable(false);
            startTracker();
            startHandler();
        }
    }

    private void startTracker() {
        SharedToolkit.getExactTargetTracker().trackETSearch(getETTrackerParams());
    }

    private TrackerParams getETTrackerParams() {

        // Search tracking parameters: the term, the current timestamp, the browse market and the
        // device id.
        TrackerParams params = new TrackerParams();
        params.setEventSearchTerm(searchQuery);
        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity()));
        params.setDeviceId(TrackerUtil.getDeviceId());
        return params;
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();
        // The term is added only when it is non-empty.
        if (!TmUtil.isEmpty(searchQuery))
            params.setEventSearchTerm(searchQuery);

        return params;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any search still pending is cancelled whenever the fragment stops. A later commitSearch
        // starts a fresh one.
        cancelRequests();
    }

    private void cancelRequests() {

        if (searchEventsHandler != null) {
            searchEventsHandler.cancel();
        }

        if (searchResultHandler != null) {
            searchResultHandler.cancel();
        }
    }

    @Override
    public void onClick(SearchResultsEventData event) {
        // Opens the web view only for North America events that are shell events, or third-party
        // events whose discovery id is on the blacklist. Every other event opens the details page.
        if (((OPEUtils.isThirdPartyEvent(event) && OPEBlackListHolder.containsId(event.discoveryId()))
                || OPEUtils.isShellEvent(event))
                && OPEUtils.isNorthAmericaEvent())
            WebViewDelegate.startShellEventWebviewActivity(event);
        else {
            startFindTicketActivity(event);
        }
    }

    private void startFindTicketActivity(SearchResultsEventData event) {
        // A null event is ignored. The event id is sent as both EVENT_ID and EVENT_TAP_ID, and the
        // name as both title and short title.
        if (event != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", event.id());
            if (event.discoveryId() != null) {
                bundle.putString(Constants.DISCOVERY_ID, event.discoveryId());
            }
            bundle.putString("EVENT_TAP_ID", event.id());
            bundle.putString("EVENT_TITLE", event.name());
            bundle.putString("EVENT_SHORT_TITLE", event.name());

            // ORDERS is put explicitly as null.
            bundle.putSerializable("ORDERS", null);

            // venue data is optional
            SearchResultsVenueData venue = event.venue();
            if (venue != null) {
                bundle.putString("VENUE_ID", venue.id());
                bundle.putString("VENUE_NAME", venue.name());
            }
            // The date is formatted with the venue's timezone, or with null when there is no
            // venue.
            String formattedDate = DateFormatter.getFormattedDate(event.startDate(), event.endDate(), venue != null ? venue.timezone() : null, event.dateFormat());
            bundle.putString("formattedEventTime", formattedDate);
            Intent myIntent = new Intent(getActivity(), EventDetailsPageRoutingActivity.class);
            myIntent.putExtras(bundle);
            startActivity(myIntent);
        }
    }

    /**
     * Created on first use and reused afterwards. Its back listener dismisses it and then steps
     * back.
     */
    private ProgressShield getProgressShield() {
        if (dialog == null) {
            dialog = new ProgressShield(getActivity(), getDialogBackListener());
        }
        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getProgressShield().dismiss();
                    // The listener can run after the fragment has left its activity, so the back
                    // press is skipped then.
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }
            };
        }
        return dialogBackListener;
    }

    @Override
    public void onClickUrsaEvent(DiscoveryEvent event) {
        //not implemented
    }

    public @interface SearchType {}

}
