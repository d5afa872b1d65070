package com.dranotix.mobile.android.library.recommendations.view;

import com.dranotix.mobile.android.library.recommendations.model.RecommendationsModel;
import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;
import java.util.Map;

/**
 * A recommendations tab as its presenter sees it.
 */
public interface RecommendationsView extends MvpView {

    void showContent();

    /**
     * The first page of recommended artists, with their display items (keyed by artist id) and
     * their images (may be null: the artists' own image URLs are used).
     */
    void showRecommendations(List<ArtistRecommendations> artists, Map<String, RecommendationsModel.ArtistItem> artistItems,
                             DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData artistMedia);

    /**
     * A further page, added after the ones shown.
     */
    void showMoreRecommendations(List<ArtistRecommendations> artists, Map<String, RecommendationsModel.ArtistItem> artistItems,
                                 DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData artistMedia);

    void showEmptyState();
}
