/*
 * Shows the user's favorite venues in an expandable list that is built lazily and added to a
 * layout inside the fragment's inflated view. A FavoriteVenueHandler, created with this fragment,
 * is restarted when the view is created and again on every resume, and cancelled on stop. The
 * public update, empty-state and loading methods are how the list's contents and body state
 * change. Group taps are consumed, and a child tap opens the venue detail screen for that child's
 * venue.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.handlers.FavoriteVenueHandler;
import com.dranotix.mobile.android.library.ui.adapter.ExpandableSelectableVenueListAdapter;
import com.dranotix.mobile.library.redesign.view.TmExpandableListView;

import java.util.List;

import timber.log.Timber;

public class FavoriteVenueTabFragment extends Fragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener
{
    private View rootView;

    private RelativeLayout selectedTab_layout;

    private TmExpandableListView expListView;

    private ExpandableSelectableVenueListAdapter favoriteVenuesAdapter;

    private FavoriteVenueHandler favoriteVenuesHandler;

    public static FavoriteVenueTabFragment init() {
        return new FavoriteVenueTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new handler and a null list view on each view creation make getListView build a fresh
        // list inside the newly inflated layout rather than reuse one tied to an older view.
        favoriteVenuesHandler = new FavoriteVenueHandler(this);
        expListView = null;

        rootView = inflater.inflate(com.dranotix.mobile.android.library.R.layout.favorite_tab_content_fragment,
                container,
                false);

        // getListView adds its list to this layout, so it must be found before any list method
        // runs.
        selectedTab_layout = (RelativeLayout) rootView.findViewById(com.dranotix.mobile.android.library.R.id.tm_favorite_belowtabs_layout);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume also calls getFavoriteVenues, so the first display starts the handler twice;
        // each call cancels before starting.
        getFavoriteVenues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches restart the handler. When the loading body is still showing, the adapter
        // is also emptied and notified first.
        if (isShowingBodyProgress()) {
            clearVenuesAdapters();
            getFavoriteVenues();
        }
        else {
            getFavoriteVenues();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the handler's cancel once the fragment is no longer visible.
        cancelRequest();
    }

    private void cancelRequest() {
        if (favoriteVenuesHandler != null) {
            favoriteVenuesHandler.cancel();
        }
    }

    /**
     * Always calls cancel before start on the same handler instance.
     */
    public void getFavoriteVenues() {
        cancelRequest();
        favoriteVenuesHandler.start();
    }


    /**
     * Built on first use only, so the listeners are set and the view is added to the layout once
     * per created view. The scroll listener does nothing.
     */
    private TmExpandableListView getListView() {
        if (expListView == null) {
            expListView = new TmExpandableListView(getActivity());
            expListView.setOnGroupClickListener(this);
            expListView.setOnChildClickListener(this);
            selectedTab_layout.addView(expListView);
            expListView.setParentLayout(selectedTab_layout);
            expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) // Not used, but still must implement
                {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        return expListView;

    }

    /**
     * Created on first use. Its observer shows the empty-results body whenever the adapter is
     * invalidated and holds no children at all.
     */
    private ExpandableSelectableVenueListAdapter getFavoriteVenuesAdapter() {
        if (favoriteVenuesAdapter == null) {
            favoriteVenuesAdapter = new ExpandableSelectableVenueListAdapter(getActivity());
            favoriteVenuesAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onInvalidated() {
                    super.onInvalidated();

                    if (favoriteVenuesAdapter.getTotalChildCount() == 0) {
                        showNoVenuesLayout();
                    }

                }
            });
        }
        return favoriteVenuesAdapter;
    }

    public void updateFavoriteVenuesData(List<AdapterItemVenue> favoriteVenuesResult) {
        // A null or empty list shows the empty body. Otherwise the old data is replaced and the
        // body info is removed.
        if (favoriteVenuesResult == null || favoriteVenuesResult.isEmpty()) {
            showNoVenuesLayout();
        }
        else {
            getFavoriteVenuesAdapter().clear();
            getFavoriteVenuesAdapter().setData(favoriteVenuesResult);
            getListView().removeBodyInfo();
        }

        // Runs in both cases: the adapter is set again and every group is expanded. For example,
        // with three groups, expandGroup runs for 0, 1 and 2 unless a group is already open.
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        getListView().setAdapter(getFavoriteVenuesAdapter());
        for (int i = 0; i < getFavoriteVenuesAdapter().getGroupCount(); i++) {
            if (!getListView().isGroupExpanded(i))
            {
                getListView().expandGroup(i);
            }
        }

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so a group cannot be collapsed by tapping its header.
        return true;
    }

    /**
     * Used by onResume when the loading body is still showing.
     */
    private void clearVenuesAdapters() {
        getFavoriteVenuesAdapter().clear();
        getFavoriteVenuesAdapter().notifyDataSetChanged();

    }

    public void showNoVenuesLayout() {
        getFavoriteVenuesAdapter().clear();
        // The adapter is emptied before the message replaces the list body.
        getListView().showEmptyResultsBody(getResources().getString(com.dranotix.mobile.android.library.R.string.tm_no_favorite_main_text_venue));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Timber.i("XXX-FavoriteVenueTabFragment onChildClick");
        // The child at the tapped group and child position provides the Venue. A null venue is
        // ignored by startVDPActivity.
        startVDPActivity(getFavoriteVenuesAdapter().getChild(groupPosition, childPosition).getVenue());
        return false;  //Return false to allow normal click processing.

    }

    public void showLoading() {
        getListView().showBodyLoading();
    }

    private boolean isShowingBodyProgress() {
        return getListView().isShowingBodyLoading();
    }

    public void hideLoading() {
        getListView().hideBodyLoading();
    }

    private void startVDPActivity(Venue venue) {
        if (venue == null) {
            return;
        }
        Timber.d("venue detail button clicked, show detail for venue id , venue name  = " + venue.getId() + ", " + venue.getVenueName());
        Bundle params = new Bundle();
        // The detail activity receives the venue id, name and market id as string extras under
        // these keys.
        params.putString("VENUE_ID", venue.getId());
        params.putString("VENUE_NAME", venue.getVenueName());
        params.putString("BUNDLE_KEY_MARKET_ID",venue.getMarketId());
        Intent i = VenueDetailActivity.prepareActivityIntent(getActivity());
        i.putExtras(params);
        startActivity(i);

    }


}
