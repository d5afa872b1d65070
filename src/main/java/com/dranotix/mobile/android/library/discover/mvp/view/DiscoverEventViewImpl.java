/*
 * Base fragment for the discover event tabs. It inflates the shared list layout, builds the
 * presenter for its tab, saves and restores the list position, requests further pages while
 * scrolling, and drives the activity's collapsing toolbar. Subclasses assign layoutManager and the
 * two listener fields in onCreate and onViewCreated. This class registers those listeners in
 * registerListeners and removes them in onStop. PagingScrollListener, populateAdapter and
 * onRefreshComplete share the loadingMore flag, so no new page is requested while one is pending.
 */
package com.dranotix.mobile.android.library.discover.mvp.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.behavior.AppbarBehavior;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

import java.util.concurrent.TimeUnit;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import com.dranotix.android.shared.system.ConnectivityReceiver;
import com.dranotix.mobile.android.library.discover.mvp.presenter.DiscoverEventPresenter;
import com.dranotix.mobile.android.library.databinding.DiscoverEventsBinding;
import com.dranotix.mobile.android.library.discover.mvp.helper.DiscoverTabHelper;
import com.dranotix.mobile.android.library.util.LocationPreferenceManager;
import com.dranotix.mobile.android.library.discover.mvp.helper.EventClickHandler;
import com.obrenor.app.model.Event;
import com.obrenor.app.ws.EventRepository;
import com.dranotix.android.shared.imagecache.BitmapManager;
import com.dranotix.mobile.android.library.tracking.ImpressionTracker;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.mobile.android.library.discover.mvp.presenter.PopularEventPresenter;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.discover.mvp.presenter.UpcomingEventPresenter;

public abstract class DiscoverEventViewImpl extends MvpFragment implements DiscoverEventView {
    protected final int type;
    /**
     * Five minutes, or 300000 ms. On resume, subclasses refresh a non-empty list once more than
     * this has passed since lastRefreshTime.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Set at construction and again on every subclass refresh, and compared against
     * REFRESH_INTERVAL_MS on resume.
     */
    protected long lastRefreshTime;
    protected DiscoverEventsBinding binding;
    /**
     * Holds the last connectivity state seen by the subclass listener. It stays null until the
     * first connectivity callback seeds it, and isOffline reads it.
     */
    protected ConnectivityStatus networkState;
    protected UserLocationPreferenceListener locationListener;
    protected ConnectivityListener connectivityListener;
    /**
     * Null until the first location callback, which only records the value. Later callbacks with a
     * different value trigger a refresh.
     */
    protected String lastLocation;
    protected CustomLinearLayoutManager layoutManager;
    protected EventClickHandler clickHandler;
    protected String tabName;
    private ImpressionTracker impressionTracker;
    /**
     * True from loadNextPage until populateAdapter or the delayed onRefreshComplete clears it.
     * While it is true, scrolling requests no further page.
     */
    protected boolean loadingMore;
    private CollapsingToolbarLayout collapsingToolbar;
    private View rootView;
    private ConnectivityReceiver connectivityReceiver;



    /**
     * Subclasses attach this listener to their RecyclerView. It casts the layout manager to
     * LinearLayoutManager and calls into the outer fragment's presenter and app bar helpers.
     */
    protected final class PagingScrollListener extends RecyclerView.OnScrollListener {
        public PagingScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView rv, int deltaX, int deltaY) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            // Load the next page once the third-to-last item is fully visible
            boolean loadMore = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 3;
            // The test is equality, not a threshold: with 20 items, paging fires only when
            // position 17 is the last fully visible one. The first visible position must also be
            // past 0, so a list still showing its top never pages.
            if (layoutManager.findFirstVisibleItemPosition() != 0 && !DiscoverEventViewImpl.this.loadingMore & loadMore) {
                loadNextPage();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Once scrolling stops with the first item fully visible, the app bar is moved through
            // its behavior, but only when its offset matches the value isAppBarAtTop tests for.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                HomeAppBarLayout appbar = findHomeAppBar();
                if (appbar != null && isAppBarAtTop(appbar)) {
                    scrollAppBarToTop(appbar);
                }
            }
        }

        protected void loadNextPage() {
            // The flag is set before the request, so scroll callbacks that arrive during the fetch
            // skip loadNextPage.
            DiscoverEventViewImpl.this.loadingMore = true;
            Taplytics.logEvent("Scroll");
            ((DiscoverEventPresenter) DiscoverEventViewImpl.this.presenter).fetchNextPage();
        }
    }

    public DiscoverEventViewImpl() {
        this.type = 0;
        // Starts the refresh clock at construction, before any load has run.
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, which reads the tabName set in onCreate.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab name chooses both the presenter type in newPresenter and whether the
            // subclasses' populateAdapter appends or replaces.
            this.tabName = getArguments().getString("key_tab_name");
            this.clickHandler = new DiscoverTabHelper(getActivity());
            // Only the UPCOMING tab gets an impression tracker. onStart and onStop skip tracking
            // while it is null.
            if (this.tabName.equals("UPCOMING")) {
                initImpressionTracker();

            }
        }
        // Window transitions need API 21, so older devices skip the shared element exit
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setSharedElementExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.shared_element_exit));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The collapsing toolbar belongs to the host activity, not to this fragment's layout. The
        // expand, collapse and expanded-check helpers all use it.
        collapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
        this.binding = (DiscoverEventsBinding) BindingInflater.inflate(inflater, R.layout.fragment_recommendations_page, container, false);
        this.rootView = this.binding.getRoot();
        return this.rootView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The subclass sets layoutManager in onViewCreated, which runs before this callback,
            // so the saved scroll position can be applied here.
            this.layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("discover.recycler.layout"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // layoutManager is null once clearReferences has run after the view is destroyed, and then
        // no position is saved.
        if (this.layoutManager != null) {
            outState.putParcelable("discover.recycler.layout", this.layoutManager.onSaveInstanceState());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (impressionTracker != null) {
            impressionTracker.attach(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes registerListeners, which the subclasses call in onResume.
        unregisterListeners();
        if (impressionTracker != null) {
            impressionTracker.detach(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view-bound helpers. The favorite and click tracking methods rebuild
        // clickHandler on demand.
        clearReferences();
    }

    protected void clearImageCache() {
        BitmapManager.INSTANCE.clearCache();
    }

    public DiscoverEventPresenter newPresenter() {
        // UPCOMING gets an UpcomingEventPresenter. Every other tab name, including an unknown one,
        // gets a PopularEventPresenter.
        if (tabName.equals("UPCOMING")) {
            return new UpcomingEventPresenter(new EventRepository());
        }
        return new PopularEventPresenter(new EventRepository());
    }

    public void showProgress() {
        this.binding.contentView.reset();
    }




    @Override
    public void onRefreshComplete() {
        // The runnable is posted on the root view with a 2.5 s delay, so paging stays blocked
        // until it clears loadingMore.
        this.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DiscoverEventViewImpl.this.loadingMore = false;
                DiscoverEventViewImpl.this.showContent();
            }
        }, 2500);
    }

    protected void expandAppBar() {
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams();
        // Zero scroll flags keep the toolbar from scrolling away, so it stays expanded.
        // isAppBarExpanded treats flags of 0 as this state.
        appBarLayoutParams.setScrollFlags(0);
        this.collapsingToolbar.setLayoutParams(appBarLayoutParams);
    }

    protected void collapseAppBar() {
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams();
        // scroll | enterAlways | enterAlwaysCollapsed
        appBarLayoutParams.setScrollFlags(13);
        this.collapsingToolbar.setLayoutParams(appBarLayoutParams);
    }

    protected boolean isAppBarExpanded() {
        return ((AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams()).getScrollFlags() == 0;
    }

    public void registerListeners() {
        // The receiver is built once and captures connectivityListener at construction. Subclasses
        // must therefore assign that listener before the first registration, as they do in
        // onCreate.
        if (this.connectivityReceiver == null) {
            this.connectivityReceiver = new ConnectivityReceiver(this.connectivityListener);
        }
        this.connectivityReceiver.register(getContext());
        LocationPreferenceManager.getInstance().addListener(this.locationListener);
    }

    public void unregisterListeners() {
        if (this.connectivityReceiver != null) {
            this.connectivityReceiver.unregister(getContext());
        }
        LocationPreferenceManager.getInstance().removeListener(this.locationListener);
    }

    private void clearReferences() {
        this.clickHandler = null;
        this.impressionTracker = null;
        this.layoutManager = null;
    }

    protected HomeAppBarLayout findHomeAppBar() {
        // The root is expected to sit two levels below a CoordinatorLayout whose first child is
        // the app bar. Any other arrangement returns null, which the scroll listener checks.
        if (this.rootView.getParent() == null || this.rootView.getParent().getParent() == null || ((CoordinatorLayout) this.rootView.getParent().getParent()).getChildAt(0) == null || !(((CoordinatorLayout) this.rootView.getParent().getParent()).getChildAt(0) instanceof AppBarLayout)) {
            return null;
        }
        return (HomeAppBarLayout) ((CoordinatorLayout) this.rootView.getParent().getParent()).getChildAt(0);
    }

    public boolean isAppBarAtTop(AppBarLayout child) {
        int currentOffset = ((AppbarBehavior) ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior()).getTopOffset();
        // Compares the behavior's top offset with the negative scroll range plus the first child's
        // minimum height. For example, a range of 300 and a minimum height of 56 match only at
        // offset -244.
        return (-child.getTotalScrollRange()) + child.getChildAt(0).getMinimumHeight() == currentOffset;
    }

    public void scrollAppBarToTop(HomeAppBarLayout appBarLayout) {
        // The app bar must use AppbarBehavior, as in isAppBarAtTop, or the cast fails.
        AppbarBehavior behavior = (AppbarBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.scrollToTop(appBarLayout, 0);
    }

    private void initImpressionTracker() {
        impressionTracker = new ImpressionTracker();
    }

    protected void trackFavorite(Event eventInfo) {
        // clearReferences may have nulled clickHandler, so it is rebuilt here.
        if (this.clickHandler == null) {
            this.clickHandler = new DiscoverTabHelper(getActivity());
        }
        this.clickHandler.onFavorite(eventInfo);
    }

    protected boolean isOffline() {
        // networkState must already be set. The subclass connectivity listener seeds it before its
        // first call here.
        return !this.networkState.isOnline();
    }

    protected void showDrawerEducation() {
        // Opens the drawer one second later, and only while the user is not yet marked as educated
        // about it. The null check covers the fragment being detached by the time the delay ends.
        if (!AppPreference.getUserEducatedAboutDrawer(SharedToolkit.getApplicationContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = (MainActivity) DiscoverEventViewImpl.this.getActivity();
                    if (activity != null) {
                        activity.openDrawer();
                    }
                }
            }, 1000);
        }
    }
}
