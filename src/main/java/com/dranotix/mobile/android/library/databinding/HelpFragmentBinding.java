/*
 * Typed access to the help_fragment layout through data binding: a ConstraintLayout helpHome, a
 * progress bar, an included toolbar and three parallel view groups named for existing orders, FAQ
 * and missing orders. Each group has an icon, an arrow image, a title, a subtext, a plain View and
 * a separator. Existing orders adds a badge, and FAQ adds a top separator. Fields are final and
 * set once by the protected constructor. The static inflate and bind methods fill in the default
 * component when it is omitted and pass R.layout.help_fragment to ViewDataBinding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class HelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout helpHome;

  @NonNull
  public final ImageView ivHelpExistingOrders;

  @NonNull
  public final ImageView ivHelpExistingOrdersArrow;

  @NonNull
  public final ImageView ivHelpFaq;

  @NonNull
  public final ImageView ivHelpFaqArrow;

  @NonNull
  public final ImageView ivHelpMissingOrders;

  @NonNull
  public final ImageView ivHelpMissingOrdersArrow;

  @NonNull
  public final ProgressBar pbHelpFragment;

  /**
   * Unlike the other fields, this is not a View but a separate binding object for the included
   * toolbar layout.
   */
  @NonNull
  public final TmAppToolbarBinding tbHelp;

  @NonNull
  public final TextView tvHelpExistingOrders;

  @NonNull
  public final TextView tvHelpExistingOrdersBadge;

  @NonNull
  public final TextView tvHelpExistingOrdersSubtext;

  @NonNull
  public final TextView tvHelpFaq;

  @NonNull
  public final TextView tvHelpFaqSubtext;

  @NonNull
  public final TextView tvHelpMissingOrders;

  @NonNull
  public final TextView tvHelpMissingOrdersSubtext;

  /**
   * The vHelp fields are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vHelpExistingOrders;

  @NonNull
  public final View vHelpFaq;

  @NonNull
  public final View vHelpMissingOrders;

  @NonNull
  public final View viewHelpExistingOrdersSeparator;

  @NonNull
  public final View viewHelpFaqSeparator;

  @NonNull
  public final View viewHelpFaqTopSeparator;

  @NonNull
  public final View viewHelpMissingOrdersSeparator;

  /**
   * Arguments are positional and many share a type. Swapping two, such as ivHelpFaq and
   * ivHelpFaqArrow, still compiles but stores the wrong view. Each value is assigned to the field
   * of the same name.
   */
  protected HelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout helpHome, ImageView ivHelpExistingOrders, ImageView ivHelpExistingOrdersArrow,
      ImageView ivHelpFaq, ImageView ivHelpFaqArrow, ImageView ivHelpMissingOrders,
      ImageView ivHelpMissingOrdersArrow, ProgressBar pbHelpFragment, TmAppToolbarBinding tbHelp,
      TextView tvHelpExistingOrders, TextView tvHelpExistingOrdersBadge,
      TextView tvHelpExistingOrdersSubtext, TextView tvHelpFaq, TextView tvHelpFaqSubtext,
      TextView tvHelpMissingOrders, TextView tvHelpMissingOrdersSubtext, View vHelpExistingOrders,
      View vHelpFaq, View vHelpMissingOrders, View viewHelpExistingOrdersSeparator,
      View viewHelpFaqSeparator, View viewHelpFaqTopSeparator,
      View viewHelpMissingOrdersSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpHome = helpHome;
    this.ivHelpExistingOrders = ivHelpExistingOrders;
    this.ivHelpExistingOrdersArrow = ivHelpExistingOrdersArrow;
    this.ivHelpFaq = ivHelpFaq;
    this.ivHelpFaqArrow = ivHelpFaqArrow;
    this.ivHelpMissingOrders = ivHelpMissingOrders;
    this.ivHelpMissingOrdersArrow = ivHelpMissingOrdersArrow;
    this.pbHelpFragment = pbHelpFragment;
    this.tbHelp = tbHelp;
    this.tvHelpExistingOrders = tvHelpExistingOrders;
    this.tvHelpExistingOrdersBadge = tvHelpExistingOrdersBadge;
    this.tvHelpExistingOrdersSubtext = tvHelpExistingOrdersSubtext;
    this.tvHelpFaq = tvHelpFaq;
    this.tvHelpFaqSubtext = tvHelpFaqSubtext;
    this.tvHelpMissingOrders = tvHelpMissingOrders;
    this.tvHelpMissingOrdersSubtext = tvHelpMissingOrdersSubtext;
    this.vHelpExistingOrders = vHelpExistingOrders;
    this.vHelpFaq = vHelpFaq;
    this.vHelpMissingOrders = vHelpMissingOrders;
    this.viewHelpExistingOrdersSeparator = viewHelpExistingOrdersSeparator;
    this.viewHelpFaqSeparator = viewHelpFaqSeparator;
    this.viewHelpFaqTopSeparator = viewHelpFaqTopSeparator;
    this.viewHelpMissingOrdersSeparator = viewHelpMissingOrdersSeparator;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path here uses this one layout id, so all of them produce a binding
    // over help_fragment.
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, null, false, component);
  }

  public static HelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolved this layout id to a HelpFragmentBinding subclass. view
    // should be the root of an inflated help_fragment layout.
    return (HelpFragmentBinding)bind(component, view, R.layout.help_fragment);
  }
}
