/*
 * Gives typed access to nine views of the fan_seller_landing_fragment layout: two
 * AppCompatButtons, a scroll view, a tab layout, a view pager, a swipe-refresh container, a
 * recycler view, a white background LinearLayout and a FrameLayout. Callers get an instance
 * through the inflate or bind factories, which resolve R.layout.fan_seller_landing_fragment and
 * return the result typed as this class. FanSellerLandingFragmentBindingImpl finds each view by id
 * and passes them all to the protected constructor in the declared parameter order.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.fansell.R;

public abstract class FanSellerLandingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatButton howItWorks;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout whiteBg;

  /**
   * Parameter order matters because the subclass passes views by position. Reordering parameters
   * here without changing its call would put the wrong views into same-typed fields such as button
   * and howItWorks, which are both AppCompatButton.
   */
  protected FanSellerLandingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, FrameLayout fragmentContainer,
      AppCompatButton howItWorks, RecyclerView recyclerView, ScrollView scrollView,
      SwipeRefreshLayout swipeContainer, TabLayout tabLayout, ViewPager2 viewPager,
      LinearLayout whiteBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.fragmentContainer = fragmentContainer;
    this.howItWorks = howItWorks;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.whiteBg = whiteBg;
  }

  @NonNull
  public static FanSellerLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, not by class. The returned object is the binding the data binding
    // library builds for that layout, cast to this type.
    return ViewDataBinding.<FanSellerLandingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_landing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false, so the root view gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FanSellerLandingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_landing_fragment, null, false, component);
  }

  public static FanSellerLandingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerLandingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that came from this layout. The layout id decides which binding class is
    // built around it.
    return (FanSellerLandingFragmentBinding)bind(component, view, R.layout.fan_seller_landing_fragment);
  }
}
