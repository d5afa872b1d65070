package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.handlers.FavoriteArtistHandler;
import com.dranotix.mobile.android.library.handlers.MarketEventsForArtistsHandler;
import com.dranotix.mobile.android.library.ui.adapter.ExpandableSelectableArtistListAdapter;
import com.dranotix.mobile.library.redesign.view.TmExpandableListView;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class FavoriteArtistTabFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private TmExpandableListView expListView;

    private LinearLayout add_fav_artist_button;

    private FavoriteArtistHandler favoriteArtistHandler;
    private MarketEventsForArtistsHandler marketEventsForArtistsHandler;

    private LayoutInflater layoutInflater;
    private final static int SEARCH_ARTIST_RESPONSE = 101;

    @SuppressWarnings("unused")
    private boolean hasSearchedArtist = false;

    private LinearLayout fav_artist_header_buttons;
    private ExpandableSelectableArtistListAdapter favoriteArtistAdapter;

    /**
     * -1 means no artist count has been recorded yet; the adapter observer compares against it to
     * decide whether the events tab must reload.
     */
    private int prevAdapterItemCount = -1;
    private RelativeLayout selectedTab_layout;
    private AlertDialog.Builder builder;
    /**
     * Static, so the value is shared by all instances; it is reread on every resume.
     */
    private static boolean hasAddedSimilarArtists = false;
    private int currentMarketId = -1;

    /**
     * A weak reference, so this tab does not keep its holder alive; cleared in onDestroy.
     */
    private WeakReference<FavouritesTabsHolderFragment> tabsHolderFragment;


    public static FavoriteArtistTabFragment init() {
        return new FavoriteArtistTabFragment();
    }

    /**
     * set parent tab holder
     * @param favouritesTabsHolderFragment parent tab holder
     */
    public void setParentTabHolder(final FavouritesTabsHolderFragment favouritesTabsHolderFragment) {
        tabsHolderFragment = new WeakReference<>(favouritesTabsHolderFragment);
    }

    /**
     * update the events tab data if favorite events tab column changes
     */
    public void updateEventsTabData() {
        // Both checks are needed: the holder may never have been set, or may already be collected.
        if(tabsHolderFragment != null && tabsHolderFragment.get() != null) {
            //get favorite events tab tab fragment
            FavoriteEventTabFragment fragment_eventTab = (FavoriteEventTabFragment) tabsHolderFragment.get().getFragmentByType("EVENTS");
            if (fragment_eventTab != null) {
                fragment_eventTab.getFavoriteEventsFromArtistTab();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        expListView = null;
        View view = inflater.inflate(R.layout.favorite_tab_content_fragment, container, false);
        selectedTab_layout = (RelativeLayout)view.findViewById(R.id.tm_favorite_belowtabs_layout);
        builder = new AlertDialog.Builder(getActivity(), R.style.rebrand_DialogTheme);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity());
        // Handlers are created here, so getFavoriteArtists must not run before onViewCreated.
        favoriteArtistHandler = new FavoriteArtistHandler(this, 2);
        marketEventsForArtistsHandler = new MarketEventsForArtistsHandler(this, 2, currentMarketId);
        getFavoriteArtists();
    }

    @Override
    public void onStop() {
        super.onStop();
        // In-flight requests are cancelled on stop, so responses do not update a stopped fragment.
        cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tabsHolderFragment != null) {
            tabsHolderFragment.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        hasAddedSimilarArtists = UserPreference.displaySimilarArtists(getActivity().getApplicationContext());
        // All three branches clear and reload, so every resume refetches; only a market change
        // also updates currentMarketId. On first display this resume request cancels the one
        // started in onViewCreated.
        if(currentMarketId != MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity())) {
            currentMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity());
            //market has change. Clear adapters
            clearArtistsAdapters();
            getFavoriteArtists();
        } else if(isShowingBodyProgress()) {
            //markets never changed but body progress is still showing
            clearArtistsAdapters();
            getFavoriteArtists();
        }else {
            //markets never changed
            clearArtistsAdapters();
            getFavoriteArtists();
        }

    }

    public FavoriteArtistTabFragment() {
    }

    /**
     * cancel request
     */
    private void cancelRequest() {
        if(favoriteArtistHandler != null) {
            favoriteArtistHandler.cancel();
        }

        if(marketEventsForArtistsHandler != null) {
            marketEventsForArtistsHandler.cancel();
        }
    }

    /**
     * call favorite artists API
     */
    public void getFavoriteArtists(){
        // Cancelling first means only the newest request's response reaches the list.
        cancelRequest();
        favoriteArtistHandler.start();
    }

    /**
     * update the artists tab with data returned from server
     * @param responseArrList favorite artists to show
     */
    public void updateFavoriteArtistsData(List<AdapterItemArtist> responseArrList) {
        // A null or empty response only shows the empty message; existing adapter contents are
        // left as they are, which is why onResume clears before reloading.
        if(responseArrList == null || responseArrList.isEmpty()) {
            //no fav artists found
            showNoArtistsLayout();
        } else {
            getFavoriteArtistAdapter().clear();
            getFavoriteArtistAdapter().setData(responseArrList);
            getListView().removeBodyInfo();
        }

        // The adapter is set on every update, then each group is expanded, because onGroupClick
        // consumes clicks and the user cannot expand groups.
        getListView().setAdapter(getFavoriteArtistAdapter());
        for(int iCounter = 0; iCounter < getFavoriteArtistAdapter().getGroupCount(); iCounter++){
            if(!getListView().isGroupExpanded(iCounter)){
                getListView().expandGroup(iCounter);
            }
        }
    }

    /**
     * clear the artists tab list view adapter
     */
    private void clearArtistsAdapters() {
        getFavoriteArtistAdapter().clear();
        getFavoriteArtistAdapter().notifyDataSetInvalidated();
    }

    /**
     * get the list view
     * @return list view
     */
    private TmExpandableListView getListView() {
        // The list view is built lazily and added to selectedTab_layout once, which onCreateView
        // must already have set.
        if(expListView == null) {
            expListView = new TmExpandableListView(getActivity());
            expListView.setOnGroupClickListener(this);
            expListView.setOnChildClickListener(this);
            selectedTab_layout.addView(expListView);
            expListView.setParentLayout(selectedTab_layout);
            expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
        }
        return expListView;
    }

    /**
     * get the list view adapter
     * @return list view adapter
     */
    private ExpandableSelectableArtistListAdapter getFavoriteArtistAdapter(){
        // Returns null while no activity is attached, so callers that dereference the result must
        // run only while attached.
        if(favoriteArtistAdapter == null  && this.getActivity() != null) {
            favoriteArtistAdapter = new ExpandableSelectableArtistListAdapter(getActivity());

            favoriteArtistAdapter.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged () {
                    super.onChanged();
                    // Worked example: counts 3, then 5, then 0. At 3 with prev -1 the else branch
                    // records prev = 3. At 5 the first branch sets prev = 5 and refreshes the
                    // events tab. At 0 the second branch refreshes it again and sets prev = 0, so
                    // a later non-empty count differs from it and refreshes the events tab again.
                    int adapterCurrentItemCount = favoriteArtistAdapter.getTotalChildCount();
                    if(adapterCurrentItemCount == 0 ) {
                        showNoArtistsLayout();
                    }

                    //if previous favorite event list count does not match new favorite events and its previous count is not zero,
                    // then events tab needs updating
                    //if the current favorite artists list array size is reduced from previous, then events tab needs updating
                    if((prevAdapterItemCount != adapterCurrentItemCount) && prevAdapterItemCount != -1 && adapterCurrentItemCount != 0) {
                        prevAdapterItemCount = favoriteArtistAdapter.getTotalChildCount();
                        updateEventsTabData();
                    } else if(adapterCurrentItemCount == 0 && prevAdapterItemCount != 0) {
                        //if the previous count does not equal current count and current count is zero
                        //and previous count is not equal to zero, then it means that all favorite artists has been removed.
                        //events tab needs to be updated
                        prevAdapterItemCount = 0;
                        updateEventsTabData();
                    } else {
                        prevAdapterItemCount = favoriteArtistAdapter.getTotalChildCount();
                    }
                }
            });
        }
        return favoriteArtistAdapter;
    }


    /**
     * show message for no favorite artists
     */
    @SuppressWarnings("deprecation")
    public void showNoArtistsLayout() {
        getListView().showEmptyResultsUnderHeader(getResources().getString(R.string.tm_no_favorite_main_text_setlist));
    }


    /* (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupClickListener#onGroupClick(android.widget.ExpandableListView, android.view.View, int, long)
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListView.OnChildClickListener#onChildClick(android.widget.ExpandableListView, android.view.View, int, int, long)
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Timber.i("XXX-FavoriteArtistTabFragment onChildClick");
        startADPActivity(getFavoriteArtistAdapter().getChild(groupPosition, childPosition).getArtist());
        return false;
    }

    /**
     * shows loading on body
     */
    public void showLoading() {
        getListView().showBodyLoading();
    }

    /**
     * check if show progress on body is displaying
     * @return true if displaying and false if not
     */
    private boolean isShowingBodyProgress() {
        return getListView().isShowingBodyLoading();
    }

    /**
     * hide body progress
     */
    public void hideLoading() {
        getListView().hideBodyLoading();
    }

    /**
     * start ADP activity
     */
    private void startADPActivity(Artist artist){
        Bundle bundle = new Bundle();
        // The artist travels as a Serializable extra, so Artist has to stay serializable.
        bundle.putSerializable("ARTIST", artist);
        bundle.putBoolean("IS_ARTIST", true);
        Intent detailPageIntent = ArtistDetailActivity.Companion.prepareActivityIntent(getActivity());
        detailPageIntent.putExtras(bundle);
        startActivity(detailPageIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the artist search result reloads favorites here; the hosting activity must be a
        // DrawerActivity.
        if (requestCode == SEARCH_ARTIST_RESPONSE) {
            //get updated fav artists data
            getFavoriteArtists();
            //unlock the drawer layout
            ((DrawerActivity) getActivity()).unlockDrawerLayout();

        }
    }

    /**
     * get the market events for artists handler
     * @return market events for artists handler
     */
    public MarketEventsForArtistsHandler getMarketEventsForArtistsHandler() {
        return marketEventsForArtistsHandler;
    }

    /**
     * check if the adapter has previously searched and added new artist
     * @return hasSearchedArtist value
     */
    public boolean isHasSearchedArtist() {
        return hasSearchedArtist;
    }

    public void setHasSearchedArtist(boolean hasSearchedArtist) {
        this.hasSearchedArtist = hasSearchedArtist;
    }

}
