/*
 * Shows events near the user's market as clustered map markers, with a horizontal event carousel
 * in a bottom sheet, and keeps the activity's collapsing app bar, zoom button and close button in
 * step with the map. showMap requests the map asynchronously. onMapReady then wires clustering
 * through setupMap and calls refreshEvents, which either hands off to EventLoader or runs a 20-row
 * search whose results get distances, a sort, and a redraw through clearMap and displayEvents.
 * displayEvents rebuilds nearbyEvents and events in the same order, so the carousel, marker
 * selection and scrolling can all share one position index. offsetLevel, written by the app-bar
 * offset listener, sets the zoom button's direction and the latitude shift used when centring the
 * camera. Map lifecycle forwarding, connectivity listening and timed refreshes run only while the
 * map view is visible.
 */
package com.dranotix.mobile.android.library.nearby;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obrenor.app.model.Country;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.system.FusedLocator;
import com.dranotix.android.shared.system.LocatorListener;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.activity.VenueUpcomingEventsActivity;
import com.dranotix.mobile.android.library.discover.mvp.view.DiscoverEventViewImpl;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;
import com.dranotix.mobile.android.library.ui.views.RecyclerViewWithSnapScroll;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Venue;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.system.ConnectivityReceiver;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.fragment.EventChecks;
import com.dranotix.mobile.android.library.fragment.EventRedirector;
import com.dranotix.mobile.android.library.fragment.RedirectIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.util.DiscoverSearchFilterUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The location-client and locator callbacks it implements have empty bodies. Only
 * OnMapReadyCallback drives any behaviour.
 */
public class NearByTabFragment extends Fragment
        implements
        GoogleApiClient.ConnectionCallbacks,
        OnMapReadyCallback,
        LocatorListener {

    private static Logger logger = LoggerFactory.getLogger(NearByTabFragment.class);

    /**
     * Latitude shifts that currentLatOffset subtracts from a camera target, chosen by offsetLevel
     * 0, 1 and 2 in that order. Moving the target south places the real location above the screen
     * centre.
     */
    private final double latOffsetFar = 0.01;
    private final double latOffsetMid = 0.12;
    private final double latOffsetNear = 0.009;

    /**
     * minZoom becomes the map's minimum zoom preference. defaultZoom is used for the market and
     * my-location camera moves.
     */
    private final float minZoom = 9.0f;
    private final float defaultZoom = 10.0f;
    /**
     * Named values of offsetLevel. The third state, 2 (partly collapsed), is written as a literal
     * in the offset listener.
     */
    private final int levelZero = 0;
    private final int levelOne = 1;
    /**
     * Set only by the direct search path: true when a response holds at least 20 events, which
     * equals the rows requested in buildSearchParams. The EventLoader path leaves it unchanged.
     */
    public boolean hasMoreEvents = false;

    /**
     * Marker currently drawn with selectedMarkerIcon. It is reset to null whenever the map is
     * cleared or the fragment is destroyed, so an icon is never set on a removed marker.
     */
    private Marker selectedMarker;
    private ClusterManager<NearbyEventItem> clusterManager;
    private EventLoader eventLoader;
    private View rootView;
    private HomeAppBarLayout appBarLayout;
    private ImageSwitcher zoomSwitcher;
    private ViewSwitcher contentSwitcher;
    private CollapsingToolbarLayout collapsingToolbar;
    private Button closeMapButton;

    /**
     * Formats and parses UTC timestamps. onCreateView sets its zone to GMT, and that must happen
     * before buildSearchParams or trackAction use it.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private final ControlClickListener controlClickListener = new ControlClickListener();
    private MapView mapView;
    private GoogleMap map;
    private RecyclerViewWithSnapScroll recyclerView;
    private GoogleApiClient apiClient;
    private LightEventSearch eventSearch;
    /**
     * Starts at construction time. onResume compares it with the refresh interval and resets it on
     * every visible resume, so the interval counts from the last resume, not the last refresh.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * Starts at 1 (mid offset), the state of a fully expanded app bar.
     */
    private int offsetLevel = 1;
    /**
     * Holds -1 until onCreateView reads the preference. onResume compares it with the stored
     * market to spot a market change, and tracking and search requests send it.
     */
    private int marketId = -1;
    /**
     * Results from EventLoader replace everything on the map, and errors are ignored. This path
     * adds nothing to distancesByEventId, so displayEvents sorts using whatever distances are
     * already stored.
     */
    private EventLoader.Callback loaderCallback = new EventLoader.Callback() {
        @Override
        public void onEventsLoaded(List<SearchResultsEventData> events, boolean fromCache) {
            clearMap();
            displayEvents(events);
        }

        @Override
        public void onError() {
        }
    };
    /**
     * Event id mapped to metres from the user or market location. Only the direct search writes
     * entries, and the shown code only adds entries, never removes them.
     */
    private Map<String, Double> distancesByEventId;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Shared filter state. buildSearchParams reads its date and category filters on every direct
     * search.
     */
    private DiscoverSearchFilterUtils searchFilters = DiscoverSearchFilterUtils.getSingletonInstance();
    /**
     * Opens the upcoming events of the venue whose info window was clicked.
     */
    private ClusterManager.OnClusterItemInfoWindowClickListener<NearbyEventItem> infoWindowClickListener = this::openVenueEvents;
    /**
     * A tap on a cluster animates the camera to the cluster centre, two zoom levels closer, over
     * 450 ms (for example 10 to 12). Returning true stops the map's default marker handling.
     */
    private ClusterManager.OnClusterClickListener<NearbyEventItem> markerClickListener = new ClusterManager.OnClusterClickListener<NearbyEventItem>() {
        @Override
        public boolean onClusterClick(final Cluster<NearbyEventItem> cluster) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), map.getCameraPosition().zoom + 2.0f), 450, null);
            return true;
        }
    };
    /**
     * Handles a tap on a single event marker. The raw listener type forces the cast in
     * onClusterItemClick.
     */
    private final ClusterManager.OnClusterItemClickListener<NearbyEventItem> clusterClickListener = new ClusterManager.OnClusterItemClickListener() {

        @Override
        public boolean onClusterItemClick(final ClusterItem clusterItem) {
            return onItemClick((NearbyEventItem) clusterItem);
        }

        // Centres the camera on the venue, moves the highlight, scrolls the carousel to the event,
        // expands the sheet and records the tap. The marker swap runs only when the renderer
        // returns a marker for the item, but the scroll and expand still run without one.
        public boolean onItemClick(final NearbyEventItem item) {
            final CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(item.getEvent().venue().latitude(), item.getEvent().venue().longitude()));
            map.animateCamera(update);
            // Restore the icon of the previously selected marker and highlight the new one
            if (markerManager.getMarker(item) != null) {
                setMarkerIcon(selectedMarker, defaultMarkerIcon);
                final Marker toMarker = markerManager.getMarker(item);
                toMarker.showInfoWindow();
                setMarkerIcon(toMarker, selectedMarkerIcon);
                selectedMarker = toMarker;
            }
            scrollToEvent(item);
            // bottomSheet stays null until displayEvents first runs setupBottomSheet.
            if (bottomSheet != null) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            trackAction("TM_Mob: Nearby_Tab_Events_on_Map", null);
            return true;
        }
    };
    /**
     * The map's camera listener is this one, not the cluster manager. Forwarding the zoom to
     * markerManager and calling onCameraIdle is what lets clustering react when the camera moves.
     */
    private final GoogleMap.OnCameraChangeListener cameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(final CameraPosition position) {
            markerManager.onZoomChanged(map.getCameraPosition().zoom);
            clusterManager.onCameraIdle();
        }
    };
    private BottomSheetBehavior bottomSheet;
    private MarkerManager<NearbyEventItem> markerManager;
    private BitmapDescriptor selectedMarkerIcon;
    private BitmapDescriptor defaultMarkerIcon;
    private List<SearchResultsEventData> events;
    public List<NearbyEventItem> nearbyEvents;

    /**
     * Tracks three app-bar states. Fully collapsed (the offset's magnitude equals the nonzero
     * total scroll range, for example -600 of 600) gives level 0 with a zoom-out icon. Fully
     * expanded (offset 0) gives level 1 with a zoom-in icon. Anything in between gives level 2 and
     * keeps the current icon.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
            // The nonzero check keeps an app bar with a scroll range of 0 from being read as
            // collapsed.
            if (verticalOffset != 0 && Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                // Fully collapsed: hide the close button
                closeMapButton.setVisibility(View.INVISIBLE);
                // Guard so the background is set only once per entry into the collapsed state, not
                // on every offset callback.
                if (offsetLevel != levelZero) {
                    offsetLevel = levelZero;
                    zoomSwitcher.setBackgroundResource(ResourceIds.Drawables.ZOOM_OUT);
                }
            } else if (verticalOffset == 0) {
                offsetLevel = levelOne;
                if (zoomSwitcher != null) {
                    zoomSwitcher.setBackgroundResource(ResourceIds.Drawables.ZOOM_IN);
                }
                closeMapButton.setVisibility(View.VISIBLE);
            } else {
                closeMapButton.setVisibility(View.VISIBLE);
                offsetLevel = 2;
            }
        }
    };

    /**
     * Tapping empty map while the carousel is expanded hides the carousel and restores the default
     * icon on the selected marker. selectedMarker keeps its reference, so the next selection
     * resets it again harmlessly.
     */
    private final GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(final LatLng latLng) {
            if (map != null && bottomSheet != null) {
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    setMarkerIcon(selectedMarker, defaultMarkerIcon);
                    trackAction("TM_Mob: Nearby_Tab_Dismiss_Popup", null);
                }
            }
        }
    };

    /**
     * Registered only between onResume and onPause while the map is visible. When the network
     * returns while the empty state (child 1) is shown, it switches back to the map child and
     * reloads.
     */
    private final ConnectivityListener connectivityListener = new ConnectivityListener() {

        @Override
        public void onConnectivityChange(ConnectivityStatus networkState) {
            if (networkState == ConnectivityStatus.CONNECTED) {
                if (contentSwitcher.getDisplayedChild() == 1) {
                    contentSwitcher.showPrevious();
                    refreshEvents();
                }
            }
        }
    };

    /**
     * Handles carousel taps. By Java precedence the test reads as (external URL present and
     * discovery id supported) or isRedirectEvent. Matching events go to EventRedirector, and every
     * other event opens the combined details screen.
     */
    private EventCarouselAdapter.Callback eventClickListener = new EventCarouselAdapter.Callback() {
        @Override
        public void onEventClicked(SearchResultsEventData event) {

            if (!StringUtils.isEmpty(event.externalUrl()) && RedirectIds.isSupported(event.discoveryId())
                    || EventChecks.isRedirectEvent(event)) {

                EventRedirector.redirect(event);
            } else {

                // Extras read by the details activity. The short title is always sent as an empty
                // string.
                Bundle bundle = new Bundle();
                bundle.putString(Constants.DISCOVERY_ID, event.discoveryId());
                bundle.putString("EVENT_TAP_ID", event.id());
                bundle.putString("EVENT_TITLE", event.name());
                bundle.putString("EVENT_SHORT_TITLE", "");

                SearchResultsVenueData venue = event.venue();
                if (venue != null) {
                    bundle.putString("VENUE_ID", venue.id());
                }

                // Sends every displayed event in carousel order, not just the tapped one. The list
                // is an ArrayList, which is Serializable, so the cast holds.
                List<SearchResultsEventData> events = new ArrayList<SearchResultsEventData>();
                for (NearbyEventItem eventItem : nearbyEvents) {
                    events.add((eventItem).getEvent());
                }
                bundle.putSerializable("Events", (Serializable) events);
                // Pre-formats the event time from its start and end dates in the venue's time
                // zone, so the details screen gets a ready string.
                String formatedDate = DateFormatter.getFormattedDate(event.startDate(), event.endDate(), event.venue().timezone(), event.dateFormat());
                bundle.putString("formattedEventTime", formatedDate);

                Intent eventDeatilIntent = new Intent(getContext(), EventDetailsAndFindTicketsCombinedActivity.class);

                eventDeatilIntent.putExtras(bundle);
                trackAction("TM_Mob: Nearby_Tab_Carousel_on_Map", event);
                getContext().startActivity(eventDeatilIntent);
            }
        }
    };

    /**
     * Precondition: setupMap has run, so clusterManager exists, and each result has a venue.
     * Callers run clearMap first. results is sorted in place by distance, and only events whose
     * venue has both coordinates are kept, in the same order in nearbyEvents and events. Example:
     * three results, one without longitude and two at the same venue name, give two items and a
     * subtitle venue count of 1.
     */
    public void displayEvents(List<SearchResultsEventData> results) {
        nearbyEvents = new ArrayList<>();
        events = new ArrayList<>();
        HashSet<String> venues = new HashSet<>();
        // Sorts the caller's list itself, so the filtered lists below inherit the distance order.
        sortByDistance(distancesByEventId, results);
        for (SearchResultsEventData event : results) {
            if (event.venue().latitude() != null && event.venue().longitude() != null) {
                nearbyEvents.add(new NearbyEventItem(event));
                if (!venues.contains(event.venue().name())) {
                    venues.add(event.venue().name());
                }
                events.add(event);
            }
        }
        logger.debug("Near by list size is " + nearbyEvents.size());
        // Adding items draws nothing. Markers appear only after the cluster() call below.
        clusterManager.addItems(nearbyEvents);
        // Formats the subtitle from the count of distinct venue names, not distinct events.
        String venueString = getResources().getString(ResourceIds.Strings.VENUE_COUNT, venues.size());
        ((TextView) rootView.findViewById(ResourceIds.ActionBarIds.SUBTITLE)).setText(venueString);
        clusterManager.cluster();
        // Runs on every display, because the carousel adapter is built around the new events list.
        setupBottomSheet(rootView);
    }

    /**
     * Collections.sort is stable, so events with equal distances or no distance keep the server's
     * date-ascending order.
     */
    public void sortByDistance(final Map<String, Double> distances,
                               List<SearchResultsEventData> events) {
        Collections.sort(events, (first, second) -> compareDistances(distances, first, second));
    }

    /**
     * Events without a stored distance sort before every event that has one, and two missing
     * distances compare as equal. Example: null vs 500 gives -1, so the event without a distance
     * goes first. 1200 vs 500 puts the 500 m event first.
     */
    private static int compareDistances(final Map distances, Object first,
                                        Object second) {
        Double firstDistance = (Double) distances
                .get(((SearchResultsEventData) first).id());
        Double secondDistance = (Double) distances
                .get(((SearchResultsEventData) second).id());

        if (firstDistance == null) {
            return secondDistance == null ? 0 : -1;
        } else if (secondDistance == null) {
            return 1;
        }
        return Double.compare(firstDistance, secondDistance);
    }

    /**
     * Prepares the loader, search client, market, distance map and GMT formatter before any view
     * exists. It does not request the map: showMap must be called for anything to load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.eventLoader = new EventLoader();
        this.eventLoader.setCallback(loaderCallback);
        eventSearch = LightEventSearch.getInstance();
        marketId = UserPreference.getCurrentMarketId(getContext());
        distancesByEventId = new HashMap<>();
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * A peek height of 0 means the collapsed sheet is fully hidden. Marker clicks expand it, and
     * map taps collapse it again.
     */
    private void setupBottomSheet(View parentView) {
        View bottomSheetView = parentView.findViewById(ResourceIds.ActionBarIds.BOTTOM_SHEET);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        bottomSheet.setPeekHeight(0);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }
        });

        recyclerView = (RecyclerViewWithSnapScroll) bottomSheetView.findViewById(ResourceIds.ActionBarIds.RECYCLER_VIEW);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNearByTabFragment(NearByTabFragment.this);
        // The third argument, reverseLayout true, lays the horizontal carousel out from the right
        // edge.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL,
                true);
        recyclerView.setLayoutManager(layoutManager);
        EventCarouselAdapter eventCarouselAdapter = new EventCarouselAdapter(events, eventClickListener);
        recyclerView.setAdapter(eventCarouselAdapter);
        // Icons are created here, after MapsInitializer has run. Until the first display they are
        // null, and setMarkerIcon skips null icons.
        selectedMarkerIcon = BitmapDescriptorFactory.fromResource(ResourceIds.Drawables.MARKER_SELECTED);
        defaultMarkerIcon = BitmapDescriptorFactory.fromResource(ResourceIds.Drawables.MARKER_DEFAULT);
    }

    /**
     * Needs a hosting activity that contains the app bar and collapsing toolbar, since both are
     * looked up there rather than in this layout. The zoom button gets 100 ms slide animations,
     * and both controls share one click listener that tells them apart by view id.
     */
    public View createContentView(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        // Built and connected once per view. It is disconnected and dropped in onDestroyView.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(getContext()).addApi(
                    LocationServices.API).addConnectionCallbacks(this).build();
            apiClient.connect();
        }

        rootView = inflater.inflate(ResourceIds.Layouts.NEARBY_TAB, container, false);
        appBarLayout = (HomeAppBarLayout) getActivity().findViewById(ResourceIds.ActionBarIds.APP_BAR);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        zoomSwitcher = (ImageSwitcher) rootView.findViewById(ResourceIds.ActionBarIds.ZOOM_BUTTON);
        // ImageSwitcher needs a factory for its child views. The zoom icon itself is set later as
        // the switcher's background.
        zoomSwitcher.setFactory(this::createPlaceholderView);
        zoomSwitcher.setOnClickListener(controlClickListener);
        Animation in = AnimationUtils.loadAnimation(getContext(), ResourceIds.Animations.SLIDE_IN);
        in.setDuration(100);
        zoomSwitcher.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), ResourceIds.Animations.SLIDE_OUT);
        out.setDuration(100);
        zoomSwitcher.setOutAnimation(out);
        mapView = (MapView) rootView.findViewById(ResourceIds.ActionBarIds.MAP_VIEW);
        closeMapButton = (Button) rootView.findViewById(ResourceIds.ActionBarIds.CLOSE_MAP_BUTTON);
        closeMapButton.setOnClickListener(controlClickListener);
        contentSwitcher = (ViewSwitcher) rootView.findViewById(ResourceIds.ActionBarIds.CONTENT_SWITCHER);
        collapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(ResourceIds.ActionBarIds.COLLAPSING_TOOLBAR);
        // Initialises the maps library so BitmapDescriptorFactory and CameraUpdateFactory can be
        // used before or without the map being ready.
        MapsInitializer.initialize(getActivity());
        return rootView;
    }

    private View createPlaceholderView() {
        return new ImageView(getContext());
    }

    /**
     * Needs a non-null map, so it runs from onMapReady. Map marker and info-window clicks go to
     * the cluster manager, which sends them on to the three listeners. markerManager draws the
     * markers, and NearbyInfoWindowAdapter supplies info windows for single items.
     */
    public void setupMap() {
        clusterManager = new ClusterManager<>(getContext(), map);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnCameraChangeListener(cameraChangeListener);
        map.setMinZoomPreference(minZoom);
        map.setOnInfoWindowClickListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        clusterManager.setOnClusterClickListener(markerClickListener);
        clusterManager.setOnClusterItemClickListener(clusterClickListener);
        clusterManager.setOnClusterItemInfoWindowClickListener(infoWindowClickListener);

        markerManager = new MarkerManager<>(this, map, clusterManager);
        clusterManager.setRenderer(markerManager);
        clusterManager.getMarkerCollection().setInfoWindowAdapter(
                new NearbyInfoWindowAdapter(markerManager, getActivity()));
    }

    /**
     * Does nothing until the map is ready. The user's stored location, or else the market
     * location, is used only for distances in the direct search. Online, either EventLoader or the
     * search fills the map. Offline, the empty state is shown. In both cases the camera moves to
     * the market. Example: market latitude 40.0 at level 1 targets 39.88 at zoom 10.
     */
    private void refreshEvents() {
        if (map != null) {
            marketId = UserPreference.getCurrentMarketId(getContext());
            final LatLon userMarketLocation = UserPreference
                    .getCurrentLocation(getContext()) != null ? UserPreference
                    .getCurrentLocation(getContext()) : UserPreference
                    .getMarketLocation(getContext());

            if (SharedToolkit.isConnected()) {
                // NearbySettings chooses between the shared EventLoader and this fragment's own
                // search request.
                if (NearbySettings.useEventLoader(getContext())) {
                    eventLoader.load(UserPreference.getCurrentMarketId(getContext()));
                } else {
                    // The callback measures distances from the location read when the request was
                    // sent.
                    final LatLon capturedLocation = userMarketLocation;
                    eventSearch.getSearchResults(buildSearchParams())
                            .execute(new NetworkCallback<SearchResultsData>() {

                                @Override
                                public void onSuccess(SearchResultsData data) {
                                    handleResults(data);
                                }

                                void handleResults(SearchResultsData data) {
                                    // The response can arrive after the fragment is detached.
                                    // Calling getResources or touching rootView in displayEvents
                                    // at that point would fail, so it returns early.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (data.events().size() < 20)
                                        hasMoreEvents = false;
                                    else
                                        hasMoreEvents = true;

                                    // Distances are stored only when a reference location is known
                                    // and the venue has both coordinates. Events without an entry
                                    // sort first in compareDistances.
                                    if (capturedLocation != null) {
                                        for (final SearchResultsEventData event : data
                                                .events()) {
                                            if (event != null
                                                    && event.venue() != null
                                                    && event.venue()
                                                    .latitude() != null
                                                    && event.venue()
                                                    .longitude() != null) {
                                                distancesByEventId
                                                        .put(event
                                                                        .id(),
                                                                ToolkitHelper
                                                                        .getDistanceFromInMeters(
                                                                                capturedLocation
                                                                                        .getLatitude(),
                                                                                capturedLocation
                                                                                        .getLongitude(),
                                                                                event.venue()
                                                                                        .latitude(),
                                                                                event.venue()
                                                                                        .longitude()));
                                            }
                                        }
                                    }
                                    clearMap();
                                    displayEvents(data.events());
                                }

                                @Override
                                public void onFail(NetworkFailure failure) {
                                    Logger2.logError("Nearby events Failure");
                                }
                            });
                }
                // Scroll flags are turned on as soon as the request starts, before any results
                // arrive.
                enableScrollFlags();
            } else {
                // Switches to the empty-state child and pins the toolbar. connectivityListener
                // undoes this when the network comes back.
                showEmptyState();
            }
            // The camera always uses the market location, even when a current user location is
            // stored.
            LatLon marketLocation = UserPreference.getMarketLocation(getContext());
            if (marketLocation != null) {
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(marketLocation.getLatitude() - currentLatOffset(), marketLocation
                        .getLongitude()), defaultZoom);
                map.animateCamera(update);
            }
        }
    }

    /**
     * Runs the MapView lifecycle by hand (create with no saved state, then resume) and requests
     * the map, which leads to onMapReady. Making the view visible here also turns on the lifecycle
     * forwarding in onResume, onPause, onLowMemory and onDestroy.
     */
    public void showMap() {
        if (mapView == null) {
            return;
        }
        mapView.setVisibility(View.VISIBLE);
        mapView.onCreate(null);
        mapView.onResume();
        mapView.getMapAsync(this);
    }

    /**
     * Moves the content switcher from the map child to the empty-state child and locks the toolbar
     * in place.
     */
    private void showEmptyState() {
        contentSwitcher.showNext();
        disableScrollFlags();
    }

    /**
     * Scroll, enter-always and enter-always-collapsed let the toolbar scroll away and come back
     * collapsed first. disableScrollFlags sets the flags to 0, which pins it.
     */
    private void enableScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(params);
    }

    private void disableScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }

    /**
     * While the map is visible, this resumes it, listens for connectivity, and reloads if the
     * market changed or more than REFRESH_INTERVAL_MS has passed since the last visible resume.
     * refreshEvents ignores the call until the map is ready. The key listener is attached on every
     * resume and needs the view to exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.onResume();
            registerConnectivity();
            final long timeNow = System.currentTimeMillis();
            if (marketId != UserPreference.getCurrentMarketId(getContext())) {
                refreshEvents();
            } else if (timeNow - lastRefreshTime > DiscoverEventViewImpl.REFRESH_INTERVAL_MS) {
                refreshEvents();
            }
            lastRefreshTime = timeNow;
        }
        attachKeyListener();
    }

    @Override
    public void locationFailed() {
    }

    @Override
    public void locationFound(Location location) {
    }

    /**
     * The my-location layer is turned on only with coarse or fine permission. setupMap must come
     * before refreshEvents, because displayEvents needs clusterManager. The FusedLocator result
     * lands in the empty locator callbacks.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The handler's return value decides the button's effect. true means this fragment moved
        // the camera itself, and false lets the map run its default recentring.
        googleMap.setOnMyLocationButtonClickListener(this::moveToCurrentLocation);
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), ResourceIds.Raws.MAP_STYLE));
        googleMap.setOnMapClickListener(mapClickListener);
        if (PermissionUtil.hasCoarseLocationPermission()
                || PermissionUtil.hasFineLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
        }
        setupMap();
        refreshEvents();
        FusedLocator.getInstance().findCurrentLocation(this);
    }

    /**
     * When SharedToolkit reports location enabled, it returns false and the map's default handling
     * runs. Otherwise it centres on the stored current location, or else the market, with the same
     * latitude shift and zoom as refreshEvents.
     */
    private boolean moveToCurrentLocation() {
        if (SharedToolkit.isLocationEnabled())
            return false;

        final LatLon userLocation = UserPreference
                .getCurrentLocation(getContext()) != null ? UserPreference
                .getCurrentLocation(getContext()) : UserPreference
                .getMarketLocation(getContext());
        if (userLocation == null)
            return false;
        final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(userLocation.getLatitude() - currentLatOffset(), userLocation.getLongitude()), defaultZoom);
        map.animateCamera(update);
        return true;
    }

    /**
     * The map is destroyed only when visible, which matches the onCreate call in showMap.
     * Cancelling the loader stops results from arriving after destruction.
     */
    @Override
    public final void onDestroy() {
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.onDestroy();
        }
        selectedMarker = null;
        releaseLoader();
        super.onDestroy();
    }

    private void releaseLoader() {
        if (eventLoader != null) {
            eventLoader.cancel();
            eventLoader = null;
        }
    }

    @Override
    public final void onLowMemory() {
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.onLowMemory();
        }
        super.onLowMemory();
    }

    /**
     * Unregisters connectivity under the same visibility check that registered it in onResume, so
     * the two stay paired.
     */
    @Override
    public final void onPause() {
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.onPause();
            unregisterConnectivity();
        }
        super.onPause();
    }

    /**
     * The app bar belongs to the activity and outlives this view, so its listener must be removed
     * here. Dropping apiClient lets the next createContentView build and connect a fresh one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        if (apiClient != null) {
            apiClient.disconnect();
            apiClient = null;
        }
    }

    /**
     * The receiver is created once and reused for every later registration.
     */
    public void registerConnectivity() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        }
        connectivityReceiver.register(getContext());
    }

    public void unregisterConnectivity() {
        if (connectivityReceiver != null) {
            connectivityReceiver.unregister(getContext());
        }
    }

    /**
     * Maps offsetLevel 0, 1 and 2 to the far, mid and near shifts. Any other value gives 0.0.
     */
    private double currentLatOffset() {
        double offset = 0.0;
        switch (offsetLevel) {
            case 0:
                offset = latOffsetFar;
                break;
            case 1:
                offset = latOffsetMid;
                break;
            case 2:
                offset = latOffsetNear;
                break;
        }
        return offset;
    }

    /**
     * Opens the venue screen only when the venue id is non-empty. The extra under "VENUE_ID" is a
     * serialized Venue object, whereas the details screen's extra under that key is an id string.
     */
    private void openVenueEvents(NearbyEventItem eventItem) {
        if (!StringUtils.isEmpty(eventItem.getEvent().venue().id())) {

            Bundle venueBundle = new Bundle();
            Venue venue = toVenue(eventItem.getEvent().venue());
            venueBundle.putSerializable("VENUE_ID", venue);
            Intent venueActivity = new Intent(getContext(), VenueUpcomingEventsActivity.class);
            venueActivity.putExtras(venueBundle);
            trackAction("TM_Mob: Nearby_Tab_Venue_Location", null);
            startActivity(venueActivity);
        }
    }

    /**
     * map.clear removes every marker and info window, so selectedMarker must be dropped. Clearing
     * cluster items keeps old events from coming back at the next cluster call.
     */
    private void clearMap() {
        if (map != null) {
            map.clear();
        }
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        selectedMarker = null;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Scans nearbyEvents by event id and smooth-scrolls the carousel to the matching index. A null
     * event scrolls nothing, and nearbyEvents must already be built.
     */
    public void scrollToEvent(NearbyEventItem event) {
        for (int i = 0; i < nearbyEvents.size(); i++) {
            SearchResultsEventData eventData = nearbyEvents.get(i).getEvent();
            if (event != null) {
                if (event.getEvent().id().equals(eventData.id())) {
                    recyclerView.smoothScrollToPosition(i);
                }
            }
        }
    }

    /**
     * position indexes nearbyEvents. It returns early when the marker is already selected, or when
     * both markers are null (for example, no selection yet and the item is inside a cluster), so
     * the camera does not move. Otherwise the camera targets 0.002 degrees south of the venue, and
     * the highlight moves only if the item has its own marker.
     */
    public void selectMarker(int position) {
        final Marker newMarker = markerManager.getMarker(nearbyEvents.get(position));
        if (selectedMarker == newMarker) {
            return;
        }

        final CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(nearbyEvents.get(position)
                .getEvent()
                .venue()
                .latitude() - 0.002,
                nearbyEvents.get(position)
                        .getEvent()
                        .venue()
                        .longitude()));
        map.animateCamera(update);
        if (newMarker != null) {
            setMarkerIcon(selectedMarker, defaultMarkerIcon);
            newMarker.showInfoWindow();
            setMarkerIcon(newMarker, selectedMarkerIcon);
            selectedMarker = newMarker;
        }
    }

    /**
     * Null guard so callers can pass a missing selection or icons not yet loaded.
     */
    private void setMarkerIcon(Marker marker, BitmapDescriptor icon) {
        if (marker != null && icon != null) {
            marker.setIcon(icon);
        }
    }

    /**
     * The root view must be focusable in touch mode and hold focus to receive the back key through
     * an OnKeyListener.
     */
    public void attachKeyListener() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this::handleBackKey);

    }

    /**
     * An invisible close button means the app bar is collapsed (or the user closed the map). Back
     * then expands it and consumes the key instead of leaving. In all other cases the key passes
     * on.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && closeMapButton.getVisibility() == View.INVISIBLE) {
            appBarLayout.setExpanded(true, true);
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a tracker. With an event, it copies the id as both id and tap id. If
     * the start date fails to parse, neither date is set, because the exception skips the end-date
     * line. The market is always sent.
     */
    private void trackAction(String tapId, SearchResultsEventData event) {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams params = new TrackerParams();

            if (event != null) {
                Event eventInfo = new Event();
                eventInfo.setId(event.id());
                eventInfo.setTapId(event.id());

                try {
                    eventInfo.setStartDate(isoDateFormat.parse(event.startDate()));
                    eventInfo.setEndDate(isoDateFormat.parse(event.endDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Artists are attached only when StringUtils reports the attraction list as
                // non-empty.
                if (!StringUtils.isEmpty(event.attractions())) {
                    eventInfo.setArtists(toArtists(event.attractions()));
                }

                if (event.venue() != null) {
                    eventInfo.setVenue(toVenue(event.venue()));
                }

                params.setEventParam(eventInfo);
            }

            params.setNearByTapAction(tapId);
            params.setBrowseMarket(marketId);

            tracker.trackNearByTabAction(params);

        }
    }

    /**
     * Copies only the name and id of each attraction, keeping their order.
     */
    private List<Artist> toArtists(List<SearchResultsAttractionData> attractions) {

        List<Artist> artists = new ArrayList<Artist>();

        for (SearchResultsAttractionData attraction : attractions) {
            Artist artist = new Artist();
            artist.setArtistName(attraction.name());
            artist.setId(attraction.id());
            artists.add(artist);
        }

        return artists;
    }

    /**
     * Copies the id, name and time zone. Address fields are copied only when an address exists,
     * and coordinates only when both are present, so a venue with one coordinate gets neither.
     */
    private Venue toVenue(SearchResultsVenueData venueData) {
        Venue venue = new Venue();
        venue.setId(venueData.id());
        venue.setVenueName(venueData.name());
        venue.setTimeZone(venueData.timezone());
        Country country = new Country();

        if (venueData.address() != null) {
            venue.setPostCode(venueData.address().postalCode());
            venue.setCity(venueData.address().city());
            venue.setRegion(venueData.address().state());
            country.setCountryName(venueData.address().country());
        }

        if (venueData.latitude() != null && venueData.longitude() != null) {
            venue.setLatitude(venueData.latitude());
            venue.setLongitude(venueData.longitude());
        }

        return venue;
    }

    /**
     * The zoom button expands the app bar when it is fully collapsed (level 0) and collapses it
     * otherwise. The close button collapses it and hides itself at once, without waiting for the
     * offset listener.
     */
    class ControlClickListener implements View.OnClickListener {

        private ControlClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.ActionBarIds.ZOOM_BUTTON) {
                appBarLayout.setExpanded(offsetLevel == levelZero, true);
                trackAction("TM_Mob: Nearby_Tab_Zoom_Button", null);
            } else if (v.getId() == ResourceIds.ActionBarIds.CLOSE_MAP_BUTTON) {
                appBarLayout.setExpanded(false, true);
                closeMapButton.setVisibility(View.INVISIBLE);
                trackAction("TM_Mob: Nearby_Tab_Map_Expansion", null);
            }
        }
    }

    /**
     * False before the view is created, so callers can check this before showMap has any view to
     * act on.
     */
    public boolean isMapVisible() {
        if (mapView == null) {
            return false;
        }
        return mapView.getVisibility() == View.VISIBLE;
    }

    /**
     * Requests the first page of 20 events in date order for the current market and domain.
     * Without a date filter the window runs from now to one year later (YEAR_IN_MILLIS), formatted
     * in UTC. Genre ids are added only when a category filter is active.
     */
    private Map<String, String> buildSearchParams() {
        Map<String, String> searchParams = new HashMap<String, String>();
        searchParams.put("start", Integer.toString(0));
        searchParams.put("rows", Integer.toString(20));
        searchParams.put("sort", "event_date asc");
        searchParams.put("marketId", Integer.toString(marketId));
        searchParams.put("domain", AppDomainUtils.getDomainString());

        if (searchFilters.isFilteredByDate()) {

            searchParams.put("startDate", searchFilters.getFilterStartDate());
            searchParams.put("endDate", searchFilters.getFilterEndDate());
        } else {
            searchParams.put("startDate", isoDateFormat.format(System.currentTimeMillis()));
            searchParams.put("endDate",
                    isoDateFormat.format(System.currentTimeMillis() + DateUtils.YEAR_IN_MILLIS));
        }

        if (searchFilters.isFilteredByCategory()) {
            searchParams.put("major_genre_id", searchFilters.getFilterCategories());
            searchParams.put("minor_genre_id", searchFilters.getFilterSubCategories());
        }

        return searchParams;
    }
}
