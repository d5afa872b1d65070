package com.dranotix.mobile.android.library.recommendations.view;

import android.os.Bundle;

import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;

import java.util.List;
import java.util.Map;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.recommendations.model.RecommendationsModel;
import com.dranotix.mobile.android.library.recommendations.presenter.ForYouPage;
import com.dranotix.mobile.android.library.recommendations.presenter.RecommendationsPresenter;

/**
 * The "for you" tab of the discover pager. Always uses ForYouPage, whatever tab position it was
 * created with.
 */
public class ForYouFragment extends RecommendationsViewImpl {

  @Override
  public RecommendationsPresenter newPresenter() {
    return new ForYouPage();
  }

  public static ForYouFragment newInstance(int tabPosition) {
    ForYouFragment fragment = new ForYouFragment();
    Bundle args = new Bundle();
    args.putInt("key_tab_position", tabPosition);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, as the This Week tab does.
    resetList();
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
    if (adapter.getItemCount() == 0) {
      binding.contentView.showEmptyMessage(getString(R.string.we_cant_seem_to_find_any));
      expandToolbar();
    }
  }
}
