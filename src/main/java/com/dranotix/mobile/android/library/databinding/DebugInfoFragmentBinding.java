/*
 * Declares the data-binding holder for the debug_info_fragment layout: eleven views plus an
 * optional toolbar binding. All the static inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The runtime returns
 * an instance of a concrete subclass, which the overloads cast to this type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). Fields are final and set once
 * by the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class DebugInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView lormelixDetailsTitle;

  @NonNull
  public final Button lormelixRefreshBtn;

  @NonNull
  public final TextView buildDetailsTitle;

  @NonNull
  public final LinearLayout debugInfoFragment;

  @NonNull
  public final TextView gitDetailsTitle;

  @NonNull
  public final TextView infoPListTitle;

  @NonNull
  public final RecyclerView listBuildDetails;

  @NonNull
  public final RecyclerView listGitDetails;

  @NonNull
  public final RecyclerView listInfoPlist;

  @NonNull
  public final RecyclerView listS3Settings;

  @NonNull
  public final TextView s3SettingsListTitle;

  /**
   * Nullable because the subclass builds this only when the toolbar view was found. Callers must
   * check for null before use.
   */
  @Nullable
  public final TmAppToolbarBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The
   * subclass passes zero.
   */
  protected DebugInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lormelixDetailsTitle, Button lormelixRefreshBtn, TextView buildDetailsTitle,
      LinearLayout debugInfoFragment, TextView gitDetailsTitle, TextView infoPListTitle,
      RecyclerView listBuildDetails, RecyclerView listGitDetails, RecyclerView listInfoPlist,
      RecyclerView listS3Settings, TextView s3SettingsListTitle, TmAppToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lormelixDetailsTitle = lormelixDetailsTitle;
    this.lormelixRefreshBtn = lormelixRefreshBtn;
    this.buildDetailsTitle = buildDetailsTitle;
    this.debugInfoFragment = debugInfoFragment;
    this.gitDetailsTitle = gitDetailsTitle;
    this.infoPListTitle = infoPListTitle;
    this.listBuildDetails = listBuildDetails;
    this.listGitDetails = listGitDetails;
    this.listInfoPlist = listInfoPlist;
    this.listS3Settings = listS3Settings;
    this.s3SettingsListTitle = s3SettingsListTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attachToRoot choices.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates debug_info_fragment and binds it in one step. When attachToRoot is
    // true, root is the container that receives the view.
    return ViewDataBinding.<DebugInfoFragmentBinding>inflateInternal(inflater, R.layout.debug_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached and without container
    // layout params.
    return ViewDataBinding.<DebugInfoFragmentBinding>inflateInternal(inflater, R.layout.debug_info_fragment, null, false, component);
  }

  @NonNull
  public static DebugInfoFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by layout id. The cast holds because that id selects this binding's
    // subclass.
    return (DebugInfoFragmentBinding)bind(component, view, R.layout.debug_info_fragment);
  }
}
