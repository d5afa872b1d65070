/*
 * load runs one fetch through this presenter's model, and a new fetch cancels the model's pending
 * one. The answer goes to the view only while it is attached. load calls buildQuery every time,
 * and subclasses override only buildQuery, so time-based parameters are fresh on each load.
 * Detaching without retaining the instance cancels the pending request.
 */
package com.dranotix.mobile.android.library.recommendations.presenter;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.recommendations.model.RecommendationsModel;
import com.dranotix.mobile.android.library.recommendations.view.RecommendationsView;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.PersonalizedRecommendations;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.Member;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Presenter of a recommendations tab: load() asks the recommendations service for the artists
 * recommended to the signed-in member in the current market (each page adds its own parameters)
 * and shows them, or the empty state when there are none or the request fails.
 */
public abstract class RecommendationsPresenter extends MvpBasePresenter<RecommendationsView> {

    static final String PARAM_USER_ID = "userId";
    static final String PARAM_MARKET_ID = "marketId";

    /**
     * Each presenter has its own model, so loading one tab cannot cancel another tab's request.
     */
    protected final RecommendationsModel model = new RecommendationsModel();

    public void load() {
        model.fetch(buildQuery(), new NetworkCallback<PersonalizedRecommendations>() {
            @Override
            public void onSuccess(PersonalizedRecommendations result) {
                // The view may have detached while the request ran, so the answer is dropped
                // rather than sent to a missing view.
                if (!isViewAttached()) {
                    return;
                }
                List<ArtistRecommendations> artists = result == null ? null : result.artists();
                if (artists == null || artists.isEmpty()) {
                    getView().showEmptyState();
                } else {
                    // No images are passed, so rows use each item's image URL. The items are built
                    // from the same list by toItems.
                    getView().showRecommendations(artists, RecommendationsModel.toItems(artists), null);
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                // A failure ends in the same empty state as an empty result, so the view cannot
                // tell them apart. Only the log records the error.
                Timber.w(error, "recommendations failed");
                if (isViewAttached()) {
                    getView().showEmptyState();
                }
            }
        });
    }

    /**
     * The query of the request: the member (when signed in) and the current market.
     */
    protected Map<String, String> buildQuery() {
        Map<String, String> query = new HashMap<>();
        Context context = SharedToolkit.getApplicationContext();
        // Without an application context the query stays empty, and neither member nor market is
        // sent.
        if (context != null) {
            Member member = MemberPreference.getMember(context);
            // With no member, or a member whose getHmacId() is null, only the market is sent.
            if (member != null && member.getHmacId() != null) {
                query.put(PARAM_USER_ID, member.getHmacId());
            }
            query.put(PARAM_MARKET_ID, String.valueOf(UserPreference.getCurrentMarketId(context)));
        }
        return query;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // With a retained instance the request keeps running, but an answer that arrives while the
        // view is detached is still dropped by the attachment check.
        if (!retainInstance) {
            model.cancel();
        }
    }
}
