/*
 * Gives typed access to the views of the activity_fan_sell_empty layout: a FrameLayout container,
 * two buttons, a TabLayout, a Toolbar and a ViewPager2. Instances come from the inflate overloads
 * or from bind on an already inflated view. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated forms, which inflate or bind
 * by the layout id. Every field is annotated non-null and assigned once in the constructor.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.fansell.R;

public abstract class ActivityFanSellEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatButton howItWorks;

  @NonNull
  public final AppCompatButton sellYourTickets;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityFanSellEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, AppCompatButton howItWorks, AppCompatButton sellYourTickets,
      TabLayout tabLayout, Toolbar toolBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.howItWorks = howItWorks;
    this.sellYourTickets = sellYourTickets;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding the framework creates for it. With
    // attachToRoot true, the views are added to root.
    return ViewDataBinding.<ActivityFanSellEmptyBinding>inflateInternal(inflater, R.layout.activity_fan_sell_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root comes back detached and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityFanSellEmptyBinding>inflateInternal(inflater, R.layout.activity_fan_sell_empty, null, false, component);
  }

  public static ActivityFanSellEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_fan_sell_empty layout.
    return (ActivityFanSellEmptyBinding)bind(component, view, R.layout.activity_fan_sell_empty);
  }
}
