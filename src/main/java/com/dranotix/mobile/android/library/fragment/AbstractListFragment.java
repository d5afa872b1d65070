package com.dranotix.mobile.android.library.fragment;

import android.app.Fragment;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dranotix.mobile.library.redesign.view.TmListView;

/**
 * Abstract ListFragment
 * Shared logic for list that supports scrolling, providing notifications for load more functionality
 */
public abstract class AbstractListFragment extends Fragment implements AbsListView.OnScrollListener {

    protected LinearLayout parentLayout;
    private TmListView listView;
    /**
     * Subclasses set this true when nothing more can load; updateView resets it.
     */
    protected boolean completed = false;

    /**
     * The lastItem value that last triggered startHandler; a repeat of the same value is ignored.
     */
    private int preLast;

    /**
     * Created once. Its scroll listener is the anonymous one below, which also passes scroll events to this fragment's onScroll.
     */
    protected TmListView getListView() {
        if (listView == null) {

            listView = new TmListView(getActivity());
            listView.setParentLayout(parentLayout);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Not yet implemented
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
                    AbstractListFragment.this.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }

            });

        }
        return listView;
    }

    protected void addListViewToLayout() {
        parentLayout.addView(getListView());
    }

    /**
     * Clears the no-results body and footer spinner, shows the body loader, then resets completed and preLast
     * so load-more can fire for the new data before the adapter refreshes.
     */
    protected void updateView() {
        hideNoEventsLayout();
        hideFooterProgress();
        showBodyLoading();
        completed = false;
        preLast = 0;
        updateListAdapter();
    }

    protected void showBodyLoading() {
        getListView().showBodyLoading();
    }

    protected void hideBodyLoading() {
        getListView().hideBodyLoading();
    }

    protected void showBodyNoResults(String msg) {
        getListView().showEmptyResultsBody(msg);
    }

    protected void hideNoEventsLayout() {
        getListView().removeBodyInfo();
    }

    protected void showFooterProgress() {
        getListView().showFooterLoading();
    }

    protected void hideFooterProgress() {
        getListView().hideFooterLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Not yet implemented
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // For example, first=20, visible=6 and total=26 give lastItem 26, so startHandler runs
        // once. Later scroll events at 26 are skipped until the total changes.
        final int lastItem = firstVisibleItem + visibleItemCount;
        if (!completed) {
            if (lastItem == totalItemCount) {
                // Position 0 means no scroll yet, so a list that fits fully on screen never loads
                // more.
                if (view.getFirstVisiblePosition() > 0) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        startHandler();
                        if (preLast != lastItem) { //to avoid multiple calls for last item
                            preLast = lastItem;
                        }
                    }
                }
            }
        }
    }

    protected abstract void startHandler();

    protected abstract void updateListAdapter();

}
