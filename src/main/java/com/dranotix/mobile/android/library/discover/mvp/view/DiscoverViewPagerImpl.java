/*
 * Hosts the Discover screen: a fragment that builds a tabbed ViewPager of event pages, owns the
 * toolbar, and reacts to tab changes and location updates. onCreate picks the tab order, and
 * onViewCreated wires the clicks, fills the pager through addTabs and then picks the starting tab.
 * The pagerTabs list, filled alongside the adapter, maps each pager position back to its tab name,
 * and tabAt reads it to drive the bottom bar, page-view tracking and analytics. The fragment
 * listens for location preference changes only between onResume and onPause.
 */
package com.dranotix.mobile.android.library.discover.mvp.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.WebserviceConfiguration;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.nearby.NearByTabFragment;
import com.dranotix.mobile.android.library.recommendations.view.ForYouFragment;
import com.dranotix.mobile.android.library.recommendations.view.ThisWeekFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.collection.SparseArrayCompat;

import com.dranotix.android.shared.imagecache.BitmapManager;
import com.dranotix.mobile.android.library.databinding.FragmentDiscoverBinding;
import com.dranotix.mobile.android.library.discover.mvp.helper.DiscoverTabHelper;
import com.dranotix.mobile.android.library.discover.mvp.presenter.PopularEventPresenter;
import com.dranotix.mobile.android.library.discover.mvp.presenter.UpcomingEventPresenter;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.recommendations.presenter.ForYouPage;
import com.dranotix.mobile.android.library.recommendations.presenter.ThisWeekPage;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.mobile.android.library.ui.common.ToolbarHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverViewPagerImpl extends Fragment implements ViewPager.OnPageChangeListener,
        UserLocationPreferenceListener {

    /**
     * Minimum gap in milliseconds between two accepted clicks in onDebouncedClick.
     */
    private static final int BUTTON_DELAY = 1000;
    /**
     * Shared static flag that selectInitialTab reads; when set, and the fragment was not opened
     * from the drawer, the pager starts on the Popular page.
     */
    public static boolean popularTabPending;
    /**
     * Time of the last click seen by onDebouncedClick, whether that click was acted on or ignored.
     */
    private long lastClickTime;
    /**
     * Kept so onPageSelected can show the map when the Nearby page is selected; it stays null when
     * Nearby is disabled.
     */
    private NearByTabFragment nearByFragment;
    private FragmentDiscoverBinding binding;

    private MainActivity activity;
    private DiscoverTabHelper helper;

    /**
     * onCreate always replaces this default before any tabs are built.
     */
    public List<String> tabOrder = Arrays.asList("URSA_FORYOU", "URSA_THISWEEK", "NEARBY", "UPCOMING");
    private boolean nearbyDisabled = false;
    // Tab names in pager position order, holding only the tabs that added a page.
    private final List<String> pagerTabs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper handles location picking, refresh and reload for the click handlers below.
        helper = new DiscoverTabHelper(getActivity());
        activity = (MainActivity) getActivity();
        if (activity != null) activity.displayHolidayDealsIfEnabled();
        // Read before the view is built, because addTabs uses it to skip the Nearby page.
        nearbyDisabled = AppPreference.isDisableNearby(getActivity().getApplicationContext());
        // The stored order is a comma-separated list of tab names with no trimming, so a name with
        // stray spaces matches no case in addTabs and adds no page.
        List<String> serverOrder = Arrays.asList(AppPreference.getDiscoverTabOrder(getActivity().getApplicationContext()).split(","));
        // Only a production build whose cert prefix equals "tm_na" (case-insensitive) uses the
        // stored order; every other build gets a fixed Upcoming, Nearby, Popular order.
        if(WebserviceConfiguration.isProdEnv() && WebserviceConfiguration.getTapCertPrefix(SharedToolkit.getApplicationContext()).equalsIgnoreCase("tm_na")) {
            tabOrder = serverOrder;
        } else {
            tabOrder = Arrays.asList("UPCOMING", "NEARBY", "POPULAR");
        }
        Crashlytics.setBool("DiscoverViewPagerShown", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BindingInflater.inflate(inflater, ResourceIds.layout.fragment_discover_view_pager, container, false);
        ((MainActivity) getActivity()).setSupportActionBar(binding.toolbar);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up click listeners
        setupClickListeners();

        // Set up ViewPager
        setupViewPager();
        // Runs after setupViewPager because it needs the adapter in place and pagerTabs filled.
        selectInitialTab();

        // Setup the ActionBar
        setupActionBar();
    }

    private void setupActionBar() {
        DrawerActivity activity = (DrawerActivity) getActivity();
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setTitle("");
            bar.setHomeAsUpIndicator(ResourceIds.drawable.ic_menu);
            bar.setDisplayHomeAsUpEnabled(true);
            // Uses the MainActivity field, not the local DrawerActivity, to refresh the badge on
            // the action bar.
            this.activity.calcActionBarBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserLocationPreferenceManager.getInstance().registerListenerForUpdates(this);
        // Re-attaches and restyles this fragment's toolbar each time it resumes, but only while
        // the activity is alive and already has an action bar.
        if (activity != null && !activity.isFinishing() &&  binding.toolbar != null && activity.getSupportActionBar() != null) {
            activity.setSupportActionBar(binding.toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.calcActionBarBadge();
            ToolbarHelper.applyActionBarStyle(activity.getSupportActionBar(), activity);
            ToolbarHelper.applyToolbarStyle(binding.toolbarContent.logoView,
                    binding.toolbarContent.titleView,
                    binding.toolbarContent.subtitleView,
                    binding.toolbarContent.iconView,
                    binding.toolbarContent.actionView);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener that onResume registered, so location updates reach the binding
        // only while the fragment is resumed.
        UserLocationPreferenceManager.getInstance().unregisterListenerFromUpdateList(this);
    }

    /**
     * Pager adapter whose pages and titles are added in order before it is set on the ViewPager.
     */
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();
        private final SparseArrayCompat<String> titles = new SparseArrayCompat<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment f, String title) {
            // Keys by current size, so pages get dense positions 0, 1, 2, … in call order, and
            // both arrays grow together.
            fragments.put(fragments.size(), f);
            titles.put(titles.size(), title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void setupViewPager() {
        final TabPagerAdapter pa = new TabPagerAdapter(getChildFragmentManager());

        addTabs(pa, tabOrder);

        // The adapter is attached only after addTabs has filled it, so the pager sees the full
        // page count at once.
        binding.viewPager.setAdapter(pa);
        binding.viewPager.addOnPageChangeListener(this);

        fixTabTitlesPreLollipop();

        // Builds one tab per adapter page, using getPageTitle for the tab text.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The listener is not called for the page shown at first, so the bottom bar and tracking
        // are set up here by hand.
        onPageSelected(0);  //simulate the first page opening
    }

    private void addTabs(TabPagerAdapter pa, List<String> enabledTabs) {
        // Counts every entry of the configured order, including skipped or unknown ones, so it is
        // the entry's index in that order, not its pager position; for example, with
        // "NEARBY,URSA_FORYOU" and Nearby disabled, For You gets 1 but sits at position 0.
        int urs = 0;
        pagerTabs.clear();
        for (String currentTab : enabledTabs) {
            switch (currentTab) {
                case "POPULAR":
                    pa.addFragment(DiscoverPopularEventViewImpl.newInstance("POPULAR"), "Popular");
                    break;
                case "NEARBY":
                    if (!nearbyDisabled) {
                        nearByFragment = new NearByTabFragment();
                        pa.addFragment(nearByFragment, "Nearby");
                    }
                    break;
                case "UPCOMING":
                    pa.addFragment(DiscoverUpcomingEventViewImpl.newInstance("UPCOMING"), "Upcoming");
                    break;
                case "URSA_FORYOU":
                    pa.addFragment(ForYouFragment.newInstance(urs), "For You");
                    break;
                case "URSA_THISWEEK":
                    pa.addFragment(ThisWeekFragment.newInstance(urs), "This Week");
                    break;
            }
            // A name is recorded only when this pass added a page, which keeps pagerTabs aligned
            // with pager positions; with Upcoming, Nearby, Popular and Nearby disabled, pagerTabs
            // is [UPCOMING, POPULAR].
            if (pa.getCount() > pagerTabs.size()) pagerTabs.add(currentTab);
            urs++;
        }

    }

    private void updateBottomBar(int position) {
        // The bottom bar is shown only on the Upcoming page.
        if (tabAt(position).equals("UPCOMING"))
            binding.bottomBar.show();
        else
            binding.bottomBar.hide();
    }

    private String tabAt(int position) {
        // Out-of-range positions give an empty string, which equals no tab name, so callers fall
        // through every tab check.
        return position >= 0 && position < pagerTabs.size() ? pagerTabs.get(position) : "";
    }

    /**
     * Before Lollipop the tab titles are rendered through a custom tab layout.
     */
    private void fixTabTitlesPreLollipop() {
        // On older platforms each existing tab gets the custom discover_tab view with its page
        // title.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            for (int i = 0; i < binding.viewPager.getAdapter().getCount(); i++) {
                if (binding.tabLayout.getTabCount() > i) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(ResourceIds.layout.discover_tab);
                        tab.setText(binding.viewPager.getAdapter().getPageTitle(i));
                        // The custom view does not pick up the tab's selected state by itself, so
                        // the current tab's view is marked selected here.
                        if (binding.tabLayout.getSelectedTabPosition() == i) {
                            tab.getCustomView().setSelected(true);
                        }
                    }
                }
            }
        }
    }

    private void onLocationClick(View view) {
        helper.showLocationPicker();
    }

    private void setupClickListeners() {
        // The click action classes call back into this fragment through the static dispatch
        // methods at the end.
        binding.header.actionButton.setOnClickListener(new DiscoverClickAction(this));
        binding.locationText.setOnClickListener(new LocationClickAction(this));
        binding.bottomBar.setOnClickListener(new TabClickAction(this));
        ToolbarHelper.bindToolbarActions(binding.toolbarContent.actionView, binding.toolbarContent.titleView, getActivity());
    }

    private void onRefreshClick(View view) {
        helper.refresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        updateBottomBar(position);
        final Tracker tracker = SharedToolkit.getTracker();
        // Records the current position so crash reports show which tab was open.
        Crashlytics.setInt("DiscoverTab", position);

        if (tabAt(position).equals("UPCOMING")) {
            tracker.pageViewed(UpcomingEventPresenter.class, new TrackerParams());
        } else if (tabAt(position).equals("NEARBY")) {
            // Asks the Nearby page to show its map only if it is not already visible.
            if (nearByFragment != null && !nearByFragment.isMapVisible()) {
                nearByFragment.showMap();
            }
            tracker.pageViewed(NearByTabFragment.class, new TrackerParams());
        } else if (tabAt(position).equals("URSA_FORYOU")) {
            binding.bottomBar.hide();
            tracker.pageViewed(ForYouPage.class, new TrackerParams());
        } else if (tabAt(position).equals("POPULAR")) {
            tracker.pageViewed(PopularEventPresenter.class, new TrackerParams());
        } else if (tabAt(position).equals("URSA_THISWEEK")) {
            tracker.pageViewed(ThisWeekPage.class, new TrackerParams());
        }

        JSONObject params = new JSONObject();
        try {
            // A JSONException is only printed, and the event is still logged with whatever params
            // holds.
            params.put("tabName", tabAt(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged for every selection, including the one simulated in setupViewPager.
        Taplytics.logEvent("ChangeDiscoverTab", position, params);
    }

    private void onDebouncedClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks closer together than BUTTON_DELAY are ignored
        if (currentTimeMillis - lastClickTime > BUTTON_DELAY) {
            // The shared bitmap cache is emptied before the helper reloads.
            BitmapManager.INSTANCE.clearCache();
            helper.reload();
        }
        lastClickTime = currentTimeMillis;
    }

    private void selectInitialTab() {
        if (popularTabPending && !MainActivity.IS_FRAGMENT_CALLED_FROM_DRAWER) {
            // indexOf gives -1 when POPULAR has no page.
            binding.viewPager.setCurrentItem(pagerTabs.indexOf("POPULAR"));
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPreferredLocationChanged(String currentLocation) {
        // Only the text before the first comma is shown; "Toronto, ON" becomes "Toronto", and text
        // with no comma is shown whole.
        int i = currentLocation.indexOf(',');
        if (i != -1)
            currentLocation = currentLocation.substring(0, i);

        binding.locationText.setText(currentLocation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Refreshes the action bar badge once this fragment's views are torn down.
        if (activity != null)
            activity.calcActionBarBadge();
    }

    // Entry points for the click listener classes
    public static void dispatchDebouncedClick(DiscoverViewPagerImpl impl, View view) {
        // These static entry points let separate click action classes reach the private handlers
        // of a given fragment instance.
        impl.onDebouncedClick(view);
    }

    public static void dispatchRefreshClick(DiscoverViewPagerImpl impl, View view) {
        impl.onRefreshClick(view);
    }

    public static void dispatchLocationClick(DiscoverViewPagerImpl impl, View view) {
        impl.onLocationClick(view);
    }
}
