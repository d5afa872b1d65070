/*
 * Gives typed access to the views of track_favorites_layout and creates its binding, either by
 * inflating that layout or by attaching to a view already inflated from it. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to their
 * component-taking twins. Those twins call ViewDataBinding's generic helpers with
 * R.layout.track_favorites_layout, and the concrete subclass fills the final fields once through
 * the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Data binding of track_favorites_layout: the skip, done and confirm controls around the included
 * panels (content_layout).
 */
public abstract class ActivityTrackFavoritesBinding extends ViewDataBinding {
  /**
   * The binding of the included track_favorites_content layout.
   */
  @NonNull
  public final TrackFavoritesContentBinding contentLayout;

  @NonNull
  public final Button doneButton;

  /**
   * The confirm control (confirm_id): tapping it starts the permission check and the scrape.
   */
  @NonNull
  public final TextView introText;

  @NonNull
  public final View rootView;

  @NonNull
  public final Button skipButton;

  /**
   * Only subclasses build it. ViewDataBinding is first set up with the root and the count of
   * observed local fields, then each remaining argument goes into its matching final field.
   */
  protected ActivityTrackFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackFavoritesContentBinding contentLayout, Button doneButton, TextView introText, View rootView,
      Button skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.doneButton = doneButton;
    this.introText = introText;
    this.rootView = rootView;
    this.skipButton = skipButton;
  }

  @NonNull
  public static ActivityTrackFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrackFavoritesBinding>inflateInternal(inflater, R.layout.track_favorites_layout, root, attachToRoot, component);
  }

  public static ActivityTrackFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which generated binding to produce for view, and the
    // result is cast to this type.
    return (ActivityTrackFavoritesBinding)bind(component, view, R.layout.track_favorites_layout);
  }
}
