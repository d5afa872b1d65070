package com.dranotix.mobile.android.library.recommendations.presenter;

/**
 * The "for you" tab: the member's recommended artists, whenever their events are.
 */
public class ForYouPage extends RecommendationsPresenter {
}
