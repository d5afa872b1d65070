/*
 * Shows the user's favourites as three swipeable pages (events, artists, venues) under a toolbar
 * and tab strip, each page being a FavouritesTabsHolderFragment chosen through a static
 * position-to-Tab map. onCreate fills that map and runs the media scrape flow; onCreateView
 * inflates the layout, shows a loading view, then initTabs wires the adapter, ViewPager and
 * TabLayout and hides the loading view again. Page changes log a tracking event and keep
 * selectedTab in step with the visible page, and the search menu item passes selectedTab on to
 * TmSearchFavoritesFragment. The scrape flow may ask the user through a dialog, then asks for
 * storage permission, and finally calls MainActivity.startMusicScrape.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ViewFavoritesParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType;
import com.dranotix.mobile.android.library.fragment.favorite.view.TmSearchFavoritesFragment;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FavouriteListViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Each constant's toString returns a localized string resource, and getTabTitle uses it as the
     * page title, so the shared application context must already be set up when titles are asked
     * for.
     */
    public enum Tab {
        EVENTS() {
            @Override
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.events);
            }
        }, ARTISTS() {
            @Override
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.artists);
            }

        },
        VENUES() {
            @Override
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.venues);
            }
        }
    }

    private   FavouritesTabsHolderFragment tabsHolderfragment;
    /**
     * Static, so it is shared by every instance; keys run 0..n-1 in the order updateTabMap
     * received the tabs, and getCount and getItem both read it.
     */
    private static Map<Integer, Tab> tabMap;

    private InfoView bodyInfoView = null;

    private ViewPager mViewPager;
    private View rootLayoutView;
    private FavoriteListCollectionPagerAdapter mFavoriteListCollectionPagerAdapter;
    private LinearLayout parentLayout;
    private TabLayout tabLayout;
    private ActionBarBadgeHandler actionBarBadgeHandler;
    /**
     * Starts at EVENT to match page 0, is updated by the scroll listener added in initTabs, and is
     * read by openSearch.
     */
    private FavoriteSearchType selectedTab = FavoriteSearchType.EVENT;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ViewFavoritesParams viewFavoritesParams = new ViewFavoritesParams();
        // Positions follow the order in getTabs: 0 events, 1 artists, 2 venues; any other position
        // logs nothing.
        switch (position) {
            case 0:
                //view favorites event click
                trackEvent(viewFavoritesParams, "Events");
                break;
            case 1:
                //view favorites artist click
                trackEvent(viewFavoritesParams, "Artists");
                break;
            case 2:
                //view favorites venue click
                trackEvent(viewFavoritesParams, "Venues");
                break;
        }
    }

    private void trackEvent(ViewFavoritesParams viewFavoritesParams, String category) {
        // The params are filled with the category first, then handed to the shared event tracker.
        viewFavoritesParams.build(category);
        SharedToolkit.getEventTracker().logEvent(viewFavoritesParams);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with false because the view does not exist yet; with false, initTabs is skipped,
        // since it looks up views in rootLayoutView, which onCreateView sets.
        initViewPager(false);
        // Must be created here, before onCreateView, because setupDrawerToolbar uses it.
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);
        setHasOptionsMenu(true);
    }

    public void initViewPager(boolean recreate) {
        updateTabMap(getTabs());
        PreferenceManager.getDefaultSharedPreferences(SharedToolkit.getApplicationContext());
        boolean allowScrape = getResources().getBoolean(R.bool.tm_request_permission_to_scrape_music);
        // The toast appears only on the first setup and only when the resource flag turns off the
        // scrape permission request.
        if (!allowScrape && !recreate) {
            Toast.makeText(getActivity()
                    , getString(R.string.tm_update_favorite_artists_and_events)
                    , Toast.LENGTH_SHORT).show();
        }
        final Context context = getActivity().getApplicationContext();
        boolean allowScrapeMusic = getResources().getBoolean(R.bool.tm_request_permission_to_scrape_music);
        // True when the permission dialog has not yet been shown and the resource flag asks for
        // it.
        boolean mediaScrapePermissionShown = !AppPreference.isMediaScrapePermissionShown(context) && allowScrapeMusic;
        // Example: scrape enabled, flag true, dialog not yet shown, so the dialog opens; once it
        // has been shown, the scrape runs only if the user said yes. With the flag false, the
        // scrape runs whenever scraping is enabled.
        if (AppPreference.isMediaScrapeEnabled(context) && mediaScrapePermissionShown) {
            openMediaScrapePermissionDialog();
        } else if (AppPreference.isMediaScrapeEnabled(context) &&
                ( !allowScrapeMusic || UserPreference.userAllowsMediaScrape(context))) {

            doMusicScrape();
        }
        // Only callers passing true get the tabs rebuilt, which needs rootLayoutView to exist
        // already.
        if (recreate) {
            initTabs();
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        rootLayoutView = layoutInflater.inflate(R.layout.tab_layout_favourites, viewGroup, false);
        parentLayout = (LinearLayout) rootLayoutView.findViewById(R.id.tm_layout);
        setupDrawerToolbar(rootLayoutView);
        showBodyLoading();
        // Clearing these makes initTabs look up the pager and tab strip in the newly inflated
        // layout, while the adapter instance is kept and reused.
        mViewPager = null;
        tabLayout = null;
        // initTabs also hides the loading view shown just above.
        initTabs();

        return rootLayoutView;
    }

    private void setupDrawerToolbar(View rootLayoutView) {
        Toolbar actionBar = (Toolbar)rootLayoutView.findViewById(R.id.toolbar);
        actionBarBadgeHandler.setActionBar(actionBar);
        actionBarBadgeHandler.setHome();
        actionBarBadgeHandler.setTitle(getString(R.string.tm_menu_label_favorite));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is consumed here and returns true without reaching super.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }

        // Search opens the search screen but still falls through to super, whose result is
        // returned.
        if (item.getItemId() == R.id.menu_action_search) {
            openSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequest();
    }

    private void cancelRequest() {

    }


    /**
     * Created lazily on first use and then reused, so every caller works on the same view.
     */
    public InfoView getBodyInfoView() {
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(getActivity());
        }
        return bodyInfoView;
    }

    private void openSearch() {
        Bundle args = new Bundle();
        // The key "FavoriteSearchType" carries the current tab so the search screen starts with
        // the matching type.
        args.putSerializable("FavoriteSearchType", selectedTab);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        TmSearchFavoritesFragment fragment = TmSearchFavoritesFragment.Companion.newInstance();
        fragment.setArguments(args);
        // Added to the back stack, so Back returns to this screen.
        transaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }


    public void showBodyLoading() {

        // The getParent check keeps the view from being added twice, since adding a view that
        // already has a parent throws; nothing is added while parentLayout is still null.
        if (getBodyInfoView().getParent() == null && null != getParentLayout()) {
            getParentLayout().setVisibility(View.VISIBLE);
            getParentLayout().addView(getBodyInfoView());
        }
        // The text is hidden and only the spinner shows.
        getBodyInfoView().getMainTextView().setVisibility(View.INVISIBLE);
        getBodyInfoView().setProgressSpinner(true);
    }


    private boolean isShowingBodyProgress() {
        // True only when the info view exists and is attached to parentLayout.
        return bodyInfoView != null && bodyInfoView.getParent() == getParentLayout();
    }

    public void hideBodyLoading() {

        if (getBodyInfoView().getParent() != null) {
            // Hides the whole parent layout rather than removing the info view, so the view stays
            // attached and a later showBodyLoading only needs to make the layout visible again.
            getParentLayout().setVisibility(View.GONE);
        }
    }

    private ViewGroup getParentLayout() {
        return this.parentLayout;
    }

    public void initTabs() {
        // Created once per fragment instance and kept when the view is recreated; it is built on
        // the activity's fragment manager.
        if (mFavoriteListCollectionPagerAdapter == null) {
            mFavoriteListCollectionPagerAdapter =
                    new FavoriteListCollectionPagerAdapter(
                            getActivity().getSupportFragmentManager());
        }
        if (mViewPager == null) {
            mViewPager = (ViewPager) rootLayoutView.findViewById(R.id.pager);
            // The limit equals the tab count (3), so every page stays alive rather than being
            // destroyed off screen.
            mViewPager.setOffscreenPageLimit(Tab.values().length);
            mViewPager.setAdapter(mFavoriteListCollectionPagerAdapter);
            // Routes page selections to this fragment's onPageSelected for tracking.
            mViewPager.addOnPageChangeListener(this);
        }

        if(tabLayout == null) {
            tabLayout = (TabLayout) rootLayoutView.findViewById(R.id.tab_layout);
            // The tab strip takes its titles from the adapter's getPageTitle.
            tabLayout.setupWithViewPager(mViewPager);
            // Logs the view of the first page by hand, since no selection callback fires for the
            // page shown at start.
            onPageSelected(0);
        }

        if (isShowingBodyProgress()){
            hideBodyLoading();
        }

        // This listener tracks the scroll position, which is the leftmost visible page: dragging
        // from Artists toward Venues keeps ARTIST until the pager reaches position 2.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        selectedTab = FavoriteSearchType.EVENT;
                        break;
                    case 1:
                        selectedTab = FavoriteSearchType.ARTIST;
                        break;
                    case 2:
                        selectedTab = FavoriteSearchType.VENUE;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class FavoriteListCollectionPagerAdapter extends FragmentStatePagerAdapter {

        public FavoriteListCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from getCount, which is the map size, so each position asked for has
            // an entry.
            Tab tab = tabMap.get(position);
            switch (tab) {
                case EVENTS:
                    // The field is overwritten on every call and ends up pointing at the page
                    // created most recently.
                    tabsHolderfragment = new FavouritesTabsHolderFragment(Tab.EVENTS);
                    break;
                case ARTISTS:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(Tab.ARTISTS);
                    break;
                case VENUES:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(Tab.VENUES);
                    break;
                default:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(Tab.EVENTS);
                    break;
            }
            return tabsHolderfragment;
        }

        @Override
        public int getCount() {
            return getTabCount();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    private List<Tab> getTabs() {
        List<Tab> tabs = new ArrayList<>();
        tabs.add(Tab.EVENTS);
        tabs.add(Tab.ARTISTS);
        tabs.add(Tab.VENUES);

        return tabs;
    }

    /**
     * A null list leaves the map as it was; otherwise the map is emptied and refilled, each tab
     * keyed by the map size at insertion, so [EVENTS, ARTISTS, VENUES] gives keys 0, 1, 2 and a
     * repeated tab gets its own key.
     */
    public static void updateTabMap(List<Tab> tabs) {
        if(tabs == null){
            return;
        }
        if(tabMap == null){
            tabMap = new HashMap<>();
        }

        tabMap.clear();

        for(Tab tab:tabs){
            tabMap.put(tabMap.size(), tab);
        }
    }

    /**
     * Requires updateTabMap to have run once, since the map is created there.
     */
    public static int getTabCount() {
        return tabMap.size();
    }

    public static String getTabTitle(int position) {
        return tabMap.get(position).toString();
    }

    /**
     * Either button records that the dialog was shown, so it is not offered again; only yes stores
     * consent and starts the scrape.
     */
    private void openMediaScrapePermissionDialog() {
        final DialogInterface.OnClickListener yesOnClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Timber.i("onAppUpdateOptional():onYesClick()");
                        dialog.dismiss();

                        UserPreference.setUserAllowsMediaScrape(getActivity().getApplicationContext(), true);
                        AppPreference.setMediaScrapePermissionShown(getActivity().getApplicationContext(), true);
                        doMusicScrape();
                    }
                };

        final DialogInterface.OnClickListener noOnClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Timber.i("onAppUpdateOptional():onNoClick()");
                        dialog.dismiss();

                        UserPreference.setUserAllowsMediaScrape(getActivity().getApplicationContext(), false);
                        AppPreference.setMediaScrapePermissionShown(getActivity().getApplicationContext(), true);
                    }
                };

        AlertDialogBox.createMediaScrapePermissionDialog(
                getActivity(),
                yesOnClickListener,
                noOnClickListener).show();
    }


    /**
     * The previous startup-sync value is read before it is forced to true, so the first call after
     * that setting was off always scrapes.
     */
    private void doMusicScrape() {
        UserPreference.setFavoriteSynchronizeUponInstallation(SharedToolkit.getApplicationContext(), true);
        boolean isSyncEnable = UserPreference.isFavoriteSynchronizeUponStartup();
        UserPreference.setFavoriteSynchronizeUponStartup(true);
        //User has granted the permission
        if (PermissionUtil.hasStoragePermission())
        {
            if (!isSyncEnable || hasElapsed24HrSinceScrape()) {
                // The cast requires the host activity to be MainActivity.
                MainActivity mainActivity = (MainActivity)getActivity();
                mainActivity.startMusicScrape();
                UserPreference.setLastScrapedDate(SharedToolkit.getApplicationContext(), System.currentTimeMillis());
            }
        } else {
            PermissionUtil.requestStoragePermission(FavouriteListViewPagerFragment.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Tracker tracker = SharedToolkit.getTracker();
        //Received permission result for read permission
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_STORAGE_READ)
        {
            //Check if the only required permission has been granted
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                doMusicScrape();
                if(tracker != null) {
                    tracker.androidMPermissionGranted("STORAGE_READ");
                }
            } else
            {
                // On denial, a snackbar is shown on this fragment's root view and no scrape
                // starts.
                PermissionUtil.showStorageDeniedSnackBar(getContext(), rootLayoutView);
                if(tracker != null) {
                    tracker.androidMPermissionDenied("STORAGE_READ");
                }
            }
        }
    }

    private boolean hasElapsed24HrSinceScrape() {
        long lastScrappedTime = UserPreference.getLastMediaScrappedDate(SharedToolkit.getApplicationContext());
        long currentTime = System.currentTimeMillis();

        // abs makes a stored time in the future count as a gap too. Example: last scrape 25 hours
        // ago gives 90,000,000 ms, more than DAY_IN_MILLIS (86,400,000), so the result is true.
        long gap =  Math.abs(currentTime - lastScrappedTime);

        //Check if the gap is greater than 24 hrs
        return gap > DateUtils.DAY_IN_MILLIS;
    }
}
