/*
 * A base Mosby MVP fragment for one recommendations tab. It reads its tab position from the
 * arguments and picks a presenter and impression tracking from it. It inflates a data-bound layout
 * and, once the view exists, sets up a vertical RecyclerView backed by a RecommendationsAdapter. A
 * scroll listener sets scrollLoadRequested and logs an event when the list nears its end. The
 * fragment also adds and removes a location preference listener and can stop the host activity's
 * collapsing toolbar from scrolling.
 */
package com.dranotix.mobile.android.library.recommendations.view;

import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.obrenor.app.Utils;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import com.dranotix.mobile.android.library.databinding.DiscoverEventsBinding;
import com.dranotix.mobile.android.library.recommendations.presenter.ForYouPage;
import com.dranotix.mobile.android.library.tracking.ImpressionTracker;
import com.dranotix.mobile.android.library.util.LocationPreferenceManager;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.recommendations.adapter.RecommendationsAdapter;
import com.dranotix.mobile.android.library.recommendations.presenter.RecommendationsPresenter;
import com.dranotix.mobile.android.library.recommendations.presenter.ThisWeekPage;

public abstract class RecommendationsViewImpl extends MvpFragment implements RecommendationsView {

  private ImpressionTracker tracker;
  protected DiscoverEventsBinding binding;
  private View rootView;
  private CollapsingToolbarLayout toolbarLayout;
  protected RecommendationsAdapter adapter;
  /**
   * Set by LoadMoreScrollListener.loadMore; while true, later scroll callbacks request nothing
   * more.
   */
  protected boolean scrollLoadRequested;
  /**
   * Stays -1 until onCreate reads the arguments; with no arguments it remains -1, and newPresenter
   * picks ThisWeekPage.
   */
  protected int tabPosition = -1;
  protected String tabName;
  /**
   * Passed as is to LocationPreferenceManager by registerLocationListener and
   * unregisterLocationListener.
   */
  protected UserLocationPreferenceListener locationListener;
  protected CustomLinearLayoutManager layoutManager;
  /**
   * Position 0 gets impression tracking and ForYouPage; any other position gets ThisWeekPage.
   */
  protected final int firstTabType = 0, secondTabType = 1;

  @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      tabPosition = getArguments().getInt("key_tab_position");
      if (tabPosition == firstTabType) {
        initTracker();
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The transition is set on the host activity's window, so it applies to the whole activity's
      // shared-element exits, not just this fragment's.
      getActivity().getWindow()
          .setSharedElementExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
    }
  }

  private void initTracker() {
    tracker = new ImpressionTracker();
    tracker.attach(getActivity());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecycler();
  }

  private void setupRecycler() {
    layoutManager = new CustomLinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    layoutManager.setDisplayMetric(Utils.getDisplayMetric(getActivity()));

    // Needs binding to be inflated already, which onCreateView does before onViewCreated calls
    // this method.
    RecyclerView list = binding.contentView.getRecyclerView();
    list.setHasFixedSize(true);
    list.setLayoutManager(layoutManager);
    list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    list.setVerticalScrollBarEnabled(false);

    // keep no recycled views of type 0
    list.getRecycledViewPool().setMaxRecycledViews(0, 0);

    // disable change animations
    ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);

    list.addOnScrollListener(new LoadMoreScrollListener());

    adapter = new RecommendationsAdapter(getActivity());
    list.setAdapter(adapter);
  }

  public RecommendationsPresenter newPresenter() {
    if (tabPosition == firstTabType) {
      return new ForYouPage();
    } else {
      return new ThisWeekPage();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The toolbar is looked up in the host activity, not in this fragment's layout; expandToolbar
    // relies on it.
    toolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.ctl_main_collapsing_layout);
    binding = BindingInflater.inflate(inflater, R.layout.fragment_recommendations_page, container, false);
    rootView = binding.getRoot();
    return rootView;
  }

  @Override
  public void onStop() {
    super.onStop();
    // The listener is removed on every stop, whether or not registerLocationListener was called.
    unregisterLocationListener();
  }

  public void resetList() {
    if (binding != null) {
      binding.contentView.reset();
    }
  }

  @Override
  public void showContent() {
    binding.contentView.showContent();
  }

  public void registerLocationListener() {
    LocationPreferenceManager.getInstance().addListener(locationListener);
  }

  public void unregisterLocationListener() {
    LocationPreferenceManager.getInstance().removeListener(locationListener);
  }

  protected void expandToolbar() {
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
    // Scroll flags of 0 stop the collapsing toolbar from scrolling with the content.
    params.setScrollFlags(0);
    toolbarLayout.setLayoutParams(params);
  }

  protected final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public LoadMoreScrollListener() {
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
      // This is an equality test, not >=: with 20 items it is true only when the last fully
      // visible position is exactly 17.
      final boolean isLastItem = manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 3;
      final boolean atTop = manager.findFirstVisibleItemPosition() == 0;
      // A load is requested only when the list is away from the top, no request is pending, and
      // the list sits at that exact position.
      if (!atTop && !scrollLoadRequested & isLastItem) {
        loadMore();
      }
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    protected void loadMore() {
      // The flag is set before logging so that further scroll callbacks do not request again.
      scrollLoadRequested = true;
      Taplytics.logEvent("Scroll");
    }
  }
}
