package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.dranotix.android.shared.util.RecyclerSubsectionsUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.fragment.AbstractRecyclerViewFragment;
import com.dranotix.mobile.android.library.handlers.FavoriteEventsHandler;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.adapter.EventSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows favorite events grouped into month sections.
 */
public class FavoriteEventTabFragment extends AbstractRecyclerViewFragment {

    RelativeLayout rootView;

    private FavoriteEventsHandler favoriteEventsHandler;

    private final static int EVENT_DETAIL_PAGE_RESPONSE = 102;

    private int currentMarketId = -1;
    private boolean hasUpdatedFavEventBasedOnArtists = false;
    private boolean hasLocationChanged = false;
    /**
     * Header i pairs with key i in listDataChild; both are rebuilt together on each update.
     */
    protected List<String> monthDataHeader  = new ArrayList<>();


    public static FavoriteEventTabFragment init() {
        return new FavoriteEventTabFragment();
    }

    public FavoriteEventTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.favorite_tab_content_fragment, container, false);

        rootView.addView(getRecyclerLayout());

        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is created here, so getFavoriteEvents must not run before onViewCreated.
        favoriteEventsHandler = new FavoriteEventsHandler(this, 1);
        getFavoriteEvents();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears and reloads; on first display this cancels the request started in
        // onViewCreated.
        clearEventsAdapters();
        getFavoriteEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * cancel request
     */
    private void cancelRequest() {
        if(favoriteEventsHandler != null) {
            favoriteEventsHandler.cancel();
        }
    }

    /**
     * calls favorite event services and fetch updated data
     */
    public void getFavoriteEvents(){
        showBodyLoading();
        cancelRequest();
        favoriteEventsHandler.start();
    }

    /**
     * call this method while the artists tab is gathering new data in the background.
     * and will force the app to show loading on the event tab.
     */
    public void getFavoriteEventsFromArtistTab(){
        // Cancelling before starting leaves a single request running, whose response fills the
        // list.
        cancelRequest();
        showBodyLoading();
        favoriteEventsHandler.start();
    }

    /**
     * remove all the adapters
     */
    private void clearEventsAdapters() {
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * update UI with data returned from the server call
     * @param responseArrList: data returned from server
     */
    public void updateFavoriteEventsData(List<AdapterItemEvent> responseArrList) {
        // Indicators and section data are reset before either branch, so an empty response leaves
        // no month headers.
        hideBodyLoading();
        hideFooterProgress();
        hideNoEventsLayout();
        monthDataHeader.clear();
        listDataChild.clear();
        if(responseArrList == null || responseArrList.isEmpty()) {
            clearEventsAdapters();
            showEmptyResultsBody();
        } else {
            //remove previous adapters
            getAdapter().clear();

            // Fills children and headers in parallel; the flattened events list follows the same
            // month order, so section offsets line up with the events.
            RecyclerSubsectionsUtil.getSubsectionsByMonth(responseArrList, listDataChild, monthDataHeader);
            List<Event> eventsList = RecyclerSubsectionsUtil.prepareFavoriteEventList(listDataChild);
            getAdapter().setEvents(eventsList);

            List<EventSectionedRecyclerViewAdapter.Section> sections = setSectionHeaders();
            EventSectionedRecyclerViewAdapter.Section[] dummy = new EventSectionedRecyclerViewAdapter.Section[sections.size()];
            getAdapter().setSections(sections.toArray(dummy));

            //update list view adapter
            updateListAdapter();
        }
    }

    @Override
    protected void onScrollToBottom() {

    }


    /**
     * Section must be below monthDataHeader.size().
     */
    @Override
     protected String getSectionHeaderTitle(int section) {
         return monthDataHeader.get(section);
     }

    /**
    *
    * @return List of Section object that contain Headers and Event counts
    */
    @Override
    public List<EventSectionedRecyclerViewAdapter.Section> setSectionHeaders() {
        // Each section starts at the running total of earlier months' events. Example: months
        // holding 2, 3 and 1 events give sections starting at 0, 2 and 5. A month with no child
        // list adds 0.
        List<EventSectionedRecyclerViewAdapter.Section> mSections =
                new ArrayList<>();
        int itemCount = 0;
        for (int i = 0; i < monthDataHeader.size(); i++) {
            mSections.add(new EventSectionedRecyclerViewAdapter.Section(itemCount, getSectionHeaderTitle(i)));
            if(listDataChild.get((long)i) != null) {
                itemCount += listDataChild.get((long) i).size();
            }
        }
        return mSections;
    }

    /**
     * Update adapter data and hide loading and empty result view
     */
    @Override
    protected void updateListAdapter() {
      //update list view adapter
        getRecyclerLayout().getRecyclerView().setAdapter(getAdapter());
        // The loading or empty-state view is hidden once data is bound.
        recyclerView.getBodyInfoView().setVisibility(View.GONE);

        getRecyclerLayout().getRecyclerView().setHasFixedSize(true);

        getRecyclerLayout().getRecyclerView().setLayoutManager(getLayoutManager());
    }

    /**
     * show empty result message on body
     */
    public void showEmptyResultsBody() {
        // The info view is added only when it has no parent, since adding a view that already has
        // one throws.
        if(recyclerView.getBodyInfoView().getParent() == null) {
            if(rootView != null) {
                rootView.addView(recyclerView.getBodyInfoView());
            }
        }
        recyclerView.getBodyInfoView().setProgressSpinner(false);
        recyclerView.getBodyInfoView().getMainTextView().setText(getResources().getString(R.string.tm_no_favorite_main_text_events));
        recyclerView.getBodyInfoView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSelectedEvent(Event event) {
        startEDPActivity(event);
    }

    /**
     * show loading indicator
     */
    public void showLoading() {
        showBodyLoading();

    }

    /**
     * stop loading indicator
     */
    public void hideLoading() {
        hideBodyLoading();
    }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);

         // The result code is ignored; any return from event details reloads, and the host must be
         // a DrawerActivity.
         if (requestCode == EVENT_DETAIL_PAGE_RESPONSE) {
             //get updated fav events data
             getFavoriteEvents();
             //unlock the drawer layout
             ((DrawerActivity) getActivity()).unlockDrawerLayout();

         }
     }

    /**
     * launch Event Details page when an event is clicked from the list
     * @param event clicked event
     */
    @Override
    public void onClick(Event event) {
        super.onClick(event);
        // Shell events open in a web view; all others open the event details page.
        if(event.isShellEvent()) {
            WebViewDelegate.startShellEventWebviewActivity(event);
        } else {
            startEDPActivity(event);
        }
    }

    /**
     * Start EDP Activity
     * @param event event to show
     */
    private void startEDPActivity(Event event) {
        if(event != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", event.getId());
            bundle.putString("EVENT_TAP_ID", event.getTapId());
            bundle.putString("EVENT_TITLE", event.getTitle());
            bundle.putString("EVENT_SHORT_TITLE", event.getShortTitle());
            // Start and end dates are put only when present, so the receiving activity sees them
            // absent otherwise.
            if (event.getStartDate() != null) {
                bundle.putLong("EVENT_START_DATE", event.getStartDate().getTime());
            }
            if (event.getEndDate() != null) {
                bundle.putLong("EVENT_END_DATE", event.getEndDate().getTime());
            }
            // getOrders must return an ArrayList or null, otherwise this cast throws.
            bundle.putSerializable("ORDERS", (ArrayList) event.getOrders());
            bundle.putString("IMAGE_URL", event.getImageURL());
            Venue venue = event.getVenue();
            if (venue != null) {
                bundle.putString("VENUE_ID", venue.getId());
                bundle.putString("VENUE_NAME", venue.getVenueName());
            }
            Intent detailPageIntent = new Intent(getActivity(), EventDetailsPageRoutingActivity.class);
            detailPageIntent.putExtras(bundle);
            // Started for a result so that returning from the details page reloads favorites in
            // onActivityResult.
            startActivityForResult(detailPageIntent, EVENT_DETAIL_PAGE_RESPONSE);
        }
    }

    /**
     * check if events tab has been updated following artist tab data
     * @return true if it has been updated and false if not
     */
    public boolean isHasUpdatedFavEventBasedOnArtists() {
        return hasUpdatedFavEventBasedOnArtists;
    }

    public void setHasUpdatedFavEventBasedOnArtists(boolean hasUpdatedFavEventBasedOnArtists) {
        this.hasUpdatedFavEventBasedOnArtists = hasUpdatedFavEventBasedOnArtists;
    }

    /**
     * check if location has changed
     * @return true if it has changed and false if not changed
     */
    public boolean isHasLocationChanged() {
        return hasLocationChanged;
    }

    public void setHasLocationChanged(boolean hasLocationChanged) {
        this.hasLocationChanged = hasLocationChanged;
    }

    /**
     * get events handler
     * @return favorite events handler
     */
    public FavoriteEventsHandler getFavoriteEventsHandler() {
        return favoriteEventsHandler;
    }

    /**
     * get current market
     * @return current market id
     */
    public int getCurrentMarketId() {
        return currentMarketId;
    }
}
