/*
 * Builds an event screen that shows an artist tab, a venue tab or both, filled from the launching
 * intent's extras. onCreate turns the extras into an Event: Discovery attractions become Artists
 * and the first Discovery venue becomes the Venue. It then sets up a custom action bar with the
 * title and a date and venue subtitle. onStart shows the loading overlay and rebuilds the tab list
 * into the static tabMap, keyed by position. initTabs creates the pager adapter on the first pass
 * only, copies tabMap into it and links the TabLayout. The adapter's getItem returns a venue
 * fragment for the venue label and an artist fragment for any other label.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.ArtistDetailTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueTabFragment;
import com.dranotix.mobile.android.library.util.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ArtistVenueInfoActivity extends AppCompatActivity {

    /**
     * Created lazily in initTabs and kept for the activity's lifetime, so later onStart calls
     * reuse it rather than rebuilding the pages.
     */
    private EventDetailCollectionPagerAdapter mEventDetailCollectionPagerAdapter;
    private ViewPager mViewPager;
    private Event event;
    private TabLayout tabLayout;
    /**
     * Static, so it is shared by every instance of this activity and refilled on each onStart
     * through updateTabMap; keys are tab positions starting at 0.
     */
    private static Map<Integer, String> tabMap;
    private Toolbar toolbar;
    private View toolbarView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artist_venue_info_combined_activity);

        // With no extras, event stays null, and later calls that read its title, artists or venue
        // depend on it being set.
        if (getIntent().getExtras() != null) {
            event = extractEventFromBundle(getIntent().getExtras());
        }
        setupViews();
        setActionBar(true);
        getSupportActionBar().setTitle(event.getTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(getClass(), getTrackerParams());
    }

    private TrackerParams getTrackerParams() {
        final TrackerParams trackerParams = new TrackerParams();
        trackerParams.setEventParam(event);
        return trackerParams;
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoading();
        setupTabs();
    }


    private void setupTabs() {
        // Order here sets tab order: artist first, then venue, since updateTabMap numbers entries
        // in list order.
        final List<String> tabs = new ArrayList<>();
        if (!TmUtil.isEmpty(event.getArtists())) {
            tabs.add(EventDetailsPageRoutingActivity.EDP_TAB.Companion.getARTIST());
        }
        // getVenueDataFromDiscoveryDetails always returns a Venue object, so this test passes for
        // any event built by extractEventFromBundle, even one without Discovery venue data.
        if (event.getVenue() != null) {
            tabs.add(EventDetailsPageRoutingActivity.EDP_TAB.Companion.getVENUE());
        }
        updateTabMap(tabs);
        initTabs();
    }

    /**
     * Everything inside the null check happens once per adapter. Only makeTabsEqualWidths runs on
     * every call, so a tab map changed on a later start is not pushed into the existing adapter.
     */
    public void initTabs() {
        if (mEventDetailCollectionPagerAdapter == null) {
            mEventDetailCollectionPagerAdapter =
                    new EventDetailCollectionPagerAdapter(getSupportFragmentManager());
            mEventDetailCollectionPagerAdapter.setEvent(event);
            //use the image URL passed in the extras, if any
            if(!TmUtil.isEmpty(getIntent().getExtras().getString("IMAGE_URL"))){
                event.setImageURL(getIntent().getExtras().getString("IMAGE_URL"));
            }
            mViewPager = (ViewPager) findViewById(R.id.pager);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(mEventDetailCollectionPagerAdapter);
            // Tabs are added after setAdapter and before setupWithViewPager, so the TabLayout
            // builds its tabs from an adapter that already has its full count and titles.
            mEventDetailCollectionPagerAdapter.addTabsToAdapter(tabMap);

            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.setVisibility(View.VISIBLE);
            mViewPager.setHorizontalScrollBarEnabled(false);
            tabLayout.setHorizontalScrollBarEnabled(false);
            tabLayout.setupWithViewPager(mViewPager);
        }
        makeTabsEqualWidths();
    }

    /**
     * Relies on the TabLayout's first child being the strip that holds one LinearLayout-backed
     * view per tab. Weight 1 on each splits the width evenly, for example two tabs each take half.
     */
    private void makeTabsEqualWidths() {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the shared map from the list in order. For example, an artist label then a venue
     * label give {0: artist, 1: venue}. A null list leaves the previous contents untouched, and an
     * empty list leaves the map empty.
     */
    public static void updateTabMap(final List<String> tabs) {
        if (tabs != null) {
            if (tabMap == null) {
                tabMap = new HashMap<>();
            } else {
                tabMap.clear();
            }

            for (final String s : tabs) {
                // Using the current size as the key numbers entries 0, 1, 2… without a separate
                // counter.
                tabMap.put(tabMap.size(), s);
            }
        }
    }

    private void showLoading() {
        final FrameLayout layout = (FrameLayout) findViewById(R.id.edp_loading_progress);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        final FrameLayout layout = (FrameLayout) findViewById(R.id.edp_loading_progress);
        if (layout != null) {
            // INVISIBLE keeps the overlay's layout space, unlike GONE.
            layout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The custom view must be installed before setActionBar runs, because setActionBar reads its
     * title and subtitle views.
     */
    private void setupViews() {
        setCustomActionBarView();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Passing null restores the theme's default up indicator.
        getSupportActionBar().setHomeAsUpIndicator(null);
        getSupportActionBar().setElevation(0f);

    }

    private void setActionBar(final boolean showDateAndVenue) {

        // Stops early when the activity is closing or has no action bar, since the custom view
        // lookups below would have nothing to act on.
        if (isFinishing() || getSupportActionBar() == null) {
            return;
        }

        final View customActionBarView = getSupportActionBar().getCustomView();

        //title
        final TextView title = (TextView) customActionBarView.findViewById(R.id.title);
        title.setTextSize(16);
        title.setText(event.getTitle());

        //date and venue
        final TextView dateAndVenueView = (TextView) customActionBarView.findViewById(R.id.subtitle);
        dateAndVenueView.setVisibility(View.VISIBLE);
        dateAndVenueView.setTextSize(14);

        // The subtitle is built as date then " - " plus venue name. A date D and venue V give "D -
        // V", a venue V with no date gives " - V", and with neither the text is left as it was,
        // though the view is still made visible.
        if (showDateAndVenue) {
            String dateAndVenue = "";
            if (DateFormatter.getFormattedDate(event) != null) {
                dateAndVenue += DateFormatter.getFormattedDate(event);
            }

            String venueName = event.getVenue().getVenueName();
            if (venueName != null && !venueName.isEmpty()) {
                dateAndVenue += " - " + venueName;
            }

            if (!dateAndVenue.isEmpty()) {
                dateAndVenueView.setText(dateAndVenue);
            }
        }
    }

    public void setCustomActionBarView() {
        toolbarView = findViewById(R.id.tool_bar);
        // The layout's toolbar is installed as the support action bar only when none exists or it
        // is hidden, then shown, so the calls below always have an action bar to configure.
        if (getSupportActionBar() == null || !getSupportActionBar().isShowing()) {
            setToolbar(toolbarView);
            getSupportActionBar().show();
        }

        // Inflated with no parent because the action bar takes ownership of it through
        // setCustomView.
        final View customView = getLayoutInflater().inflate(com.dranotix.android.shared.R.layout.tm_action_bar, null);

        getSupportActionBar().setCustomView(customView);

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The default title is turned off so that only the custom view's title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    public void setToolbar(final View toolbarView) {
        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home/up button behaves exactly like the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Event extractEventFromBundle(final Bundle extras) {
        String eventTapId;
        // An "eventIdentifier" extra on the intent takes precedence over "EVENT_TAP_ID". If
        // neither is present or non-empty, the tap id is the empty string rather than null.
        if (getIntent().getExtras() != null && !TmUtil.isEmpty(getIntent().getExtras().getString("eventIdentifier"))) {
            Timber.i("branch.eventIdentifier");
            eventTapId = getIntent().getExtras().getString("eventIdentifier");
        } else {
            eventTapId = !TmUtil.isEmpty(extras.getString("EVENT_TAP_ID")) ? extras.getString("EVENT_TAP_ID") : "";
        }

        final String eventId = extras.getString("EVENT_ID");
        final String eventTitle = extras.getString("EVENT_TITLE");
        final String majorCategory = extras.getString("Major Event Category");
        final String minorCategory = extras.getString("Minor Event Category");
        final Event event = new Event();
        // May be null. Both helper methods below then fall back to an empty artist list and a
        // blank Venue.
        final DiscoveryEvent discoveryData = extras.getParcelable("DISCOVERY_DATA_PARCELABLE");

        event.setTapId(eventTapId);
        event.setId(eventId);
        event.setTitle(eventTitle);

        // The Discovery id is copied only when non-empty, so the Event keeps its own default
        // otherwise.
        if (!TmUtil.isEmpty(extras.getString(Constants.DISCOVERY_ID))) {
            event.setDiscoveryID(extras.getString(Constants.DISCOVERY_ID));
        }
        event.setEventDateText(DateFormatter.getFormattedDateForDiscoveryEvent(discoveryData));
        event.setArtists(getArtistDataFromDiscoveryDetails(discoveryData));
        event.setVenue(getVenueDataFromDiscoveryDetails(discoveryData));
        event.setMajorCategoryNameForAnalytics(majorCategory);
        event.setMinorCategoryNameForAnalytics(minorCategory);
        return event;
    }

    /**
     * Only the first Discovery venue is used. Null city, country name and parking details become
     * "", while a null street or general-rules value leaves that field unset.
     */
    private Venue getVenueDataFromDiscoveryDetails(final DiscoveryEvent discoveryData) {
        final Venue venue = new Venue();
        if (discoveryData != null && !TmUtil.isEmpty(discoveryData.getVenues())) {
            final DiscoveryVenue discoveryVenue = discoveryData.getVenues().get(0);
            if (discoveryVenue != null) {
                venue.setVenueName(discoveryVenue.getName());
                venue.setDiscoveryID(discoveryVenue.getDiscoveryID());
                venue.setCity(discoveryVenue.getCity() != null ? discoveryVenue.getCity() : "");
                final Country country = new Country();
                country.setCountryName(discoveryVenue.getCountryName() != null ? discoveryVenue.getCountryName() : "");
                country.setAbbrev(discoveryVenue.getCountryCode());
                venue.setCountry(country);

                venue.setParkingInfo(discoveryVenue.getParkingDetails() != null ? discoveryVenue.getParkingDetails() : "");
                if (discoveryVenue.getAddressLine1() != null) {
                    venue.setStreet(discoveryVenue.getAddressLine1() != null ? discoveryVenue.getAddressLine1() : "");
                }
                if (discoveryVenue.getGeneralRules() != null) {
                    venue.setGeneralInfo(discoveryVenue.getGeneralRules() != null ? discoveryVenue.getGeneralRules() : "");
                }
            }
        }

        return venue;
    }

    /**
     * Produces one Artist per attraction, in the Discovery order. The image is the first image
     * metadata entry's URL. The tap id is the share-URL text after the first "artist/", for
     * example ".../artist/123" gives "123".
     */
    private List<Artist> getArtistDataFromDiscoveryDetails(final DiscoveryEvent discoveryData) {
        final List<Artist> attractionsList = new ArrayList<>();
        if (discoveryData != null && !TmUtil.isEmpty(discoveryData.getAttractions())) {
            final List<DiscoveryAttraction> attractionsFromDiscovery = discoveryData.getAttractions();
            for (final DiscoveryAttraction discoveryAttraction : attractionsFromDiscovery) {
                final Artist artist = new Artist();
                artist.setArtistName(discoveryAttraction.getName());
                artist.setDiscoveryID(discoveryAttraction.getDiscoveryID());
                if (!TmUtil.isEmpty(discoveryAttraction.getImageMetadataList())) {
                    artist.setImageUrl(discoveryAttraction.getImageMetadataList().get(0).getUrl());
                }
                if (discoveryAttraction.getShareURL() != null && discoveryAttraction.getShareURL().contains("artist/")) {
                    artist.setTapId(discoveryAttraction.getShareURL().split("artist/")[1]);
                }
                attractionsList.add(artist);
            }
        }

        return attractionsList;
    }

    /**
     * Inner (non-static) pager adapter that turns the position-to-label map into pages and tab
     * titles.
     */
    public class EventDetailCollectionPagerAdapter extends FragmentPagerAdapter {

        //we can feed this from the map of tabs we give the eventDetail adapter.
        private Map<Integer, String> adapterTabMap;

        private Event event;

        public void setEvent(final Event event1) {
            event = event1;
        }

        /**
         * Copies each entry by its position key, then notifies again so the pager and TabLayout
         * pick up the final count.
         */
        private void addTabsToAdapter(final Map<Integer, String> ntabs) {
            for (final Map.Entry<Integer, String> tabEntry : ntabs.entrySet()) {
                addTab(tabEntry.getKey(), tabEntry.getValue());
            }
            notifyDataSetChanged();
        }

        private void addTab(final Integer position, final String tab) {
            adapterTabMap.put(position, tab);
            notifyDataSetChanged();
        }

        public EventDetailCollectionPagerAdapter(final FragmentManager fm) {
            super(fm);
            adapterTabMap = new HashMap<>();
        }


        @Override
        public Fragment getItem(final int i) {
            // Each tab its own fragment: the venue tab the event's venue, the artist tab its artists.
            if (EventDetailsPageRoutingActivity.EDP_TAB.Companion.getVENUE().equals(adapterTabMap.get(i))) {
                return VenueTabFragment.init(event);
            }
            return ArtistDetailTabFragment.newInstance(event, false);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return adapterTabMap.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of entries, so the keys must run 0 to size minus 1 with
            // no gaps for getItem and getPageTitle to find every label.
            return adapterTabMap.size();
        }
    }
}
