/*
 * Binds the marketview layout, whose LinearLayout root holds an information layout, a ListView and
 * a ProgressBar. bind checks the three children in order and returns a binding only if all are
 * present; otherwise it throws, naming the first one missing. The root is stored twice, as
 * rootView and as marketviewLayout, so both fields refer to the same view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class MarketviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout marketviewInfomationlayout;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout marketviewLayout;

  @NonNull
  public final ListView marketviewListview;

  @NonNull
  public final ProgressBar marketviewProgressspinner;

  private MarketviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout marketviewInfomationlayout,
      @NonNull final LinearLayout marketviewLayout, @NonNull final ListView marketviewListview,
      @NonNull final ProgressBar marketviewProgressspinner) {
    this.rootView = rootView;
    this.marketviewInfomationlayout = marketviewInfomationlayout;
    this.marketviewLayout = marketviewLayout;
    this.marketviewListview = marketviewListview;
    this.marketviewProgressspinner = marketviewProgressspinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params and addView below does
    // the attach; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.marketview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The information layout is checked first, so if it and the list are both missing, only
      // marketview_infomationlayout is reported.
      id = R.id.marketview_infomationlayout;
      LinearLayout marketviewInfomationlayout = ViewBindings.findChildViewById(rootView, id);
      if (marketviewInfomationlayout == null) {
        break missingId;
      }

      // The root view itself is the marketview layout
      LinearLayout marketviewLayout = (LinearLayout) rootView;

      id = R.id.marketview_listview;
      ListView marketviewListview = ViewBindings.findChildViewById(rootView, id);
      if (marketviewListview == null) {
        break missingId;
      }

      id = R.id.marketview_progressspinner;
      ProgressBar marketviewProgressspinner = ViewBindings.findChildViewById(rootView, id);
      if (marketviewProgressspinner == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as marketviewLayout, so both fields
      // refer to the same view.
      return new MarketviewBinding((LinearLayout) rootView, marketviewInfomationlayout,
          marketviewLayout, marketviewListview, marketviewProgressspinner);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
