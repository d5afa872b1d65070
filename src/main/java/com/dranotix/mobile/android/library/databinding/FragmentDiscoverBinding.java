/*
 * Holds typed references to the views of the discover pager layout, together with the static entry
 * points that create a binding for them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_discover_view_pager layout id. The bind
 * overloads wrap a root that was already inflated from that layout. The overloads that take no
 * component pass in DataBindingUtil's default component. The fields are final and are set once by
 * the protected constructor, so callers get a concrete subclass and read its views directly.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.databinding.TmDiscoverToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

/**
 * Binding for fragment_discover_view_pager: the discover tab pager's app bar (header, toolbar and
 * its content, location text, tabs, with their collapsing layouts), the pager and the bottom bar.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final HomeAppBarLayout appBar;

  @NonNull
  public final FloatingActionButton bottomBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CollapsingToolbarLayout ctlMainCollapsingLayout;

  /**
   * The included header is held as its own binding, not as a view, so its children are reached
   * through this object.
   */
  @NonNull
  public final DiscoverHeaderBinding header;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The included toolbar content is also a binding; its children are reached through it rather
   * than through toolbar.
   */
  @NonNull
  public final TmDiscoverToolbarBinding toolbarContent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in the same order as the fields, after the three base arguments. The local field
   * count is the number of observable fields the base class tracks for change callbacks.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeAppBarLayout appBar, FloatingActionButton bottomBar, CollapsingToolbarLayout collapsingToolbar,
      CollapsingToolbarLayout ctlMainCollapsingLayout, DiscoverHeaderBinding header, TextView locationText, TabLayout tabLayout, Toolbar toolbar,
      TmDiscoverToolbarBinding toolbarContent, ViewPager viewPager) {
    // The base class must be set up before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.collapsingToolbar = collapsingToolbar;
    this.ctlMainCollapsingLayout = ctlMainCollapsingLayout;
    this.header = header;
    this.locationText = locationText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers without a custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. With attachToRoot true the new tree is added to root;
    // otherwise root only supplies layout parameters for the tree's top view.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so layout parameters on the layout's top element have no
    // parent to be resolved against.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover_view_pager, null, false, component);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    // Uses the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout id; the cast relies on
    // that id belonging to this type.
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover_view_pager);
  }
}
