/*
 * A recommendations tab that always uses ThisWeekPage, whatever its tab position. Each onResume
 * clears the list and the adapter and asks the presenter to load again. showRecommendations fills
 * the adapter with artists, items and media and then shows the content; showEmptyState shows a
 * message only when the adapter is empty. The layout manager's scroll state is saved under one key
 * and restored with the view state.
 */
package com.dranotix.mobile.android.library.recommendations.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;

import java.util.List;
import java.util.Map;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.recommendations.model.RecommendationsModel;
import com.dranotix.mobile.android.library.recommendations.presenter.RecommendationsPresenter;
import com.dranotix.mobile.android.library.recommendations.presenter.ThisWeekPage;

public class ThisWeekFragment extends RecommendationsViewImpl {

  @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public RecommendationsPresenter newPresenter() {
    return new ThisWeekPage();
  }

  /**
   * Tab position still matters in the base onCreate: position 0 attaches an impression tracker
   * even though this fragment's presenter is always ThisWeekPage.
   */
  public static ThisWeekFragment newInstance(int tabPosition) {
    ThisWeekFragment fragment = new ThisWeekFragment();
    Bundle args = new Bundle();
    args.putInt("key_tab_position", tabPosition);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, so returning to the tab drops previous results.
    refreshRecommendations();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (layoutManager != null) {
      outState.putParcelable("discover.recycler.layout", layoutManager.onSaveInstanceState());
    }
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      Parcelable recyclerState = savedInstanceState.getParcelable("discover.recycler.layout");
      // layoutManager is set in onViewCreated, which runs before onViewStateRestored, so it is
      // already present here.
      layoutManager.onRestoreInstanceState(recyclerState);
    }
  }

  private void refreshRecommendations() {
    resetList();
    // The content view and the adapter are both cleared before the presenter, cast from Mosby's
    // generic field, starts a new load.
    adapter.clear();
    ((RecommendationsPresenter) presenter).load();
  }

  @Override
  public void showRecommendations(List<ArtistRecommendations> artists, Map<String, RecommendationsModel.ArtistItem> artistItems, DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData artistMedia) {
    adapter.setArtists(artists);
    adapter.setArtistItems(artistItems);
    adapter.setArtistMedia(artistMedia);
    showContent();
  }

  @Override
  public void showMoreRecommendations(List<ArtistRecommendations> artists, Map<String, RecommendationsModel.ArtistItem> artistItems, DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData artistMedia) {}

  @Override
  public void showEmptyState() {
    // An empty result is ignored while the adapter still holds items, so existing content stays on
    // screen.
    if (adapter.getItemCount() == 0) {
      binding.contentView.showEmptyMessage(getString(R.string.we_cant_seem_to_find_any));
      expandToolbar();
    }
  }
}
