package com.dranotix.mobile.android.library.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.library.redesign.view.TmExpandableListView;

/**
 * Abstract ListFragment
 * Shared logic for list that supports scrolling, providing notifications for load more functionality
 */
public abstract class AbstractExpandableListFragment extends Fragment implements
        ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Assign before the first getListView call; the list view receives it only when created.
     */
    protected LinearLayout parentLayout;
    private TmExpandableListView expListView;
    /**
     * Subclasses set this true when no more items remain, which stops load-more until updateView
     * resets it.
     */
    protected boolean completed = false;

    private int preLast;

    /**
     * Created once, with this fragment wired as its scroll, group-click and child-click listener.
     */
    protected TmExpandableListView getListView() {
        if (expListView == null) {

            expListView = new TmExpandableListView(getActivity());
            expListView.setParentLayout(parentLayout);

            expListView.setOnScrollListener(this);
            expListView.setOnGroupClickListener(this);
            expListView.setOnChildClickListener(this);

            // remove Android Divider
            expListView.setDivider(null);
            expListView.setDividerHeight(0);

        }
        return expListView;
    }

    protected void addListViewToLayout() {
        parentLayout.addView(getListView());
    }

    protected void updateView() {
        hideNoEventsLayout();
        hideFooterProgress();
        showBodyLoading();
        // Cleared so load-more can fire again for the fresh data. The adapter update runs last,
        // after the loading state is shown.
        clearList();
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
        // Not yet implemented
    }

    protected void showFooterProgress() {
        getListView().showFooterLoading();
    }

    protected void hideFooterProgress() {
        getListView().hideFooterLoading();
    }

    protected void showHeaderProgress() {
        getListView().showHeaderLoading();
    }

    protected void hideHeaderProgress() {
        getListView().hideHeaderLoading();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so groups do not expand or collapse on click.
        return true;
    }

    @Override
    public abstract boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Not yet implemented
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Load-more fires once per list length. With first=10, visible=5 and total=15, lastItem is
        // 15 and startHandler runs; preLast then holds 15 until the list grows.
        final int lastItem = firstVisibleItem + visibleItemCount;
        if (!completed) {
            if (lastItem == totalItemCount) {
                // Requires a scroll past the first row, so a list that fits on screen never
                // triggers loading.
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

    // The older list screens (the venue list) inflate their own layout: its loading layout shows
    // while the first page loads, the list goes into the layout that holds it, pages are appended
    // until allLoaded, and a footer spinner shows while more can be loaded.

    protected LinearLayout loadingLayout;
    protected boolean allLoaded = false;

    /**
     * Puts the list into the layout that holds the loading layout, unless a parent layout was set.
     */
    protected void setupList() {
        if (parentLayout == null && loadingLayout != null) {
            parentLayout = (LinearLayout) loadingLayout.getParent();
        }
        addListViewToLayout();
    }

    protected TmExpandableListView getExpandableList() {
        return getListView();
    }

    protected void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    protected void showLoadMore() {
        showFooterProgress();
    }

    protected void hideLoadMore() {
        hideFooterProgress();
    }

    /**
     * Forgets the state of the last list, so load-more can fire again for the new one.
     */
    protected void clearList() {
        completed = false;
        preLast = 0;
    }

    /**
     * Fills the list; the screens override it.
     */
    public void populateList() {
    }

    /**
     * Loads the list again from its start.
     */
    public void reload() {
        clearList();
        populateList();
    }

    protected abstract void startHandler();

    protected abstract void updateListAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getListView builds the view here if it was never built, so cleanup always has a target.
        getListView().cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expListView != null) {
            ViewGroup parent = (ViewGroup) expListView.getParent();
            if (parent != null) {
                // Clears every child of the parent, not only the list view.
                parent.removeAllViews();
            }
        }
    }
}
