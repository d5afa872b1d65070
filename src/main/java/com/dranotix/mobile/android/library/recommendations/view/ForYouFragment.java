package com.dranotix.mobile.android.library.recommendations.view;

import android.os.Bundle;

import com.dranotix.mobile.android.library.recommendations.presenter.ForYouPage;
import com.dranotix.mobile.android.library.recommendations.presenter.RecommendationsPresenter;

/**
 * The "for you" tab of the discover pager: the This Week tab's list over ForYouPage, whatever tab
 * position it was created with.
 */
public class ForYouFragment extends ThisWeekFragment {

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
}
