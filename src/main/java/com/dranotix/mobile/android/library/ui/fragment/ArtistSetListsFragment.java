/*
 * Shows one artist's set lists and opens a set-list screen when one is tapped. setupViews rebuilds
 * an Artist from string extras, which are read from the activity intent captured in onCreate. It
 * then either shows a serialized list passed in ARTIST_SETLIST or fetches the lists through
 * ArtistSetListCallback. When a fetch fails, the callback retries with the next name from
 * ARTISTS_LIST, consuming that list from the front. Once the names run out, it shows an empty
 * view, but only when the device is offline. showList and showEmptyView toggle the list and the
 * container that holds the empty view.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.activity.SetListActivity;

import java.util.ArrayList;
import java.util.List;

import com.obrenor.app.AppResources;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.SetList;
import com.dranotix.mobile.android.library.ui.adapter.SetListAdapter;

/**
 * AbstractTabFragment for rendering Artist Set List information.
 */
public class ArtistSetListsFragment extends AbstractTabFragment implements OnItemClickListener {
    private ArtistSetListCallback setListCallback;
    private SetListAdapter adapter;
    private ListView listView;
    private InfoView emptyView;
    /**
     * Replaced by ARTIST_NAME in setupViews, and by each fallback name that onFailure tries.
     */
    private String title = "SET LISTS";
    private Artist artist;
    /**
     * A queue of fallback artist names; onFailure takes and removes the first entry on each retry.
     */
    private ArrayList<String> artistNames;
    private RelativeLayout container;
    /**
     * Captured from the activity intent in onCreate. getIntentExtras returns this field, so every
     * extra read in setupViews depends on onCreate having run first.
     */
    Bundle intentExtras;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentExtras =  getActivity().getIntent().getExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setArtistParam(artist);
        SharedToolkit.getTracker().pageViewed(getClass(), trackerParams);
    }

    @Override
    public void cancelPendingRequests() {
        super.cancelPendingRequests();

        if ( setListCallback != null ){
            setListCallback.cancelFetch();
        }
    }

    @Override
    public int getLayoutResId() {
        return AppResources.LayoutIds.setListLayout;
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        setPageTitle(title);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        setListCallback = new ArtistSetListCallback();

        listView = (ListView) findView(AppResources.ResourceIds.listId);
        listView.setOnItemClickListener(this);
        listView.setAdapter(getAdapter());

        // Safe to dereference the field here because getAdapter on the line above has just created
        // it.
        adapter.clear();
        artist = new Artist();
        artist.setId(getIntentExtras().getString("ARTIST_ID"));
        artist.setTapId(getIntentExtras().getString("ARTIST_TAP_ID"));
        artist.setMusicBrainzId(getIntentExtras().getString("ARTIST_MBID"));
        title = getIntentExtras().getString("ARTIST_NAME");
        artist.setArtistName(title);

        refreshTitle();

        // When a list is passed in, no network request is made and artistNames stays null.
        ArrayList<SetList> setList = (ArrayList<SetList>) getIntentExtras().getSerializable("ARTIST_SETLIST");
        if(setList == null) {
            // get the name list from the bundle if we have it
            if(getIntentExtras().getStringArrayList("ARTISTS_LIST") != null) {
                artistNames =  getIntentExtras().getStringArrayList("ARTISTS_LIST");
            }
            setListCallback.fetchSetLists(artist);
        } else{
            getAdapter().setData(setList);
        }
    }

    @Override
    public Bundle getIntentExtras() {
        return intentExtras;
    }

    private SetListAdapter getAdapter() {
        if ( this.adapter == null ){
            adapter = new SetListAdapter(getViewContext());
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ( listView != parent ){
            return;
        }

        SetList setList = getAdapter().getItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("SETLIST_ID", setList.getServerId());
        Artist artist = setList.getArtist();

        if(artist!=null)
            bundle.putString("ARTIST_NAME", artist.getArtistName());
        bundle.putString("VENUE_NAME", setList.getVenueName());
        bundle.putString("VENUE_CITY_STATE_ZIP", setList.getVenueCityState());
        bundle.putString("EVENT_START_DATE", Utils.getDateFormat().format(setList.getPerformanceDate()));
        bundle.putSerializable("ARTIST",artist );
        Logger2.debug(">>>ArtistSetListsFragment bundle " + bundle.toString());
        Intent intent = SetListActivity.newIntent(getActivity());
        intent.putExtras(bundle);
        startActivity(intent);


    }

    /**
     * Removes all children before adding the empty view, so repeated calls never stack several
     * InfoViews. It needs listView to have been set up by setupViews.
     */
    private void showEmptyView() {
        getContainer().setVisibility(View.VISIBLE);
        getContainer().removeAllViews();
        getContainer().addView(getEmptyView());
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        getContainer().setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }


    /**
     * Lazily looks up the container that hosts the empty view.
     */
    public RelativeLayout getContainer() {
        if (this.container == null) {
            this.container = (RelativeLayout) findView(AppResources.ResourceIds.containerId);
        }

        return this.container;
    }

    /**
     * Built once with its main and sub texts, then reused on every showEmptyView.
     */
    public InfoView getEmptyView() {
        if ( this.emptyView == null ){
            this.emptyView = new InfoView(getViewContext());
            this.emptyView.getMainTextView().setText(getString(AppResources.StringIds.mainTextId));
            this.emptyView.getSubTextView().setText(getString(AppResources.StringIds.subTextId));
        }
        return emptyView;
    }
    /**
     * Implementation of the DataCallback interface. This class handles all page responses for the
     * services that return the data required to render the list of set lists on the page.
     */
    class ArtistSetListCallback implements DataCallback {
        /**
         * Tracks the current request, including any retry started from onFailure.
         */
        DataActionHandler handler;

        private ArtistSetListCallback() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess( Object object ) {
            onSetListsLoaded((List<SetList>)object);
        }

        public void fetchSetLists( Artist artist ){

            if ( this.handler != null ){
                cancelFetch();
            }

            handler = ArtistFetcher.requestSetLists(artist, this);
        }

        @Override
        public void onFailure(Throwable e) {
            if ((artistNames != null)  && (artistNames.size() > 0)) {
                    showList();
                    cancelFetch();
                String artistName = artistNames.get(0);
                Artist artist = new Artist();
                artist.populateFromString(artistName);
                (artistNames).remove(0); // remove the name that we are going to fetch setlist at the next step(if any)
                title = artist.getArtistName();
                handler = ArtistFetcher.requestSetLists(artist, this);
            } else {
                // only show empty view if there is not intenet
                if(!SharedToolkit.isConnected()) {
                    showEmptyView();
                }
            }
            Logger2.debug("onFailure() throwable " + e);
            if ( Utils.isConnectionError(e) ){
                showConnectionError();
            }
        }

        /**
         * A null result changes nothing on screen; an empty list still shows the list view, with
         * no rows.
         */
        public void onSetListsLoaded( List<SetList> setLists ){
            if ( setLists != null ){
                showList();
                getAdapter().setData(setLists);
                refreshTitle();
            }
        }

        @Override
        public void onFinish() {
            cancelFetch();
        }

        @Override
        public void onProgress(Progress progress) {
        }


        public void cancelFetch() {
            if ( handler != null ){
                handler.cancel();
            }
            handler = null;
        }
    }
}
