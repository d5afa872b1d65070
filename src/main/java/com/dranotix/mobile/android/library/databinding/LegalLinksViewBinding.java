/*
 * Exposes the legal links screen's views as final typed fields: a continue button, a content
 * ConstraintLayout, a RecyclerView of links, and three TextViews for the title, subtitle and
 * bottom description. It also provides factories for R.layout.legal_links_view. The inflate
 * overloads end in ViewDataBinding.inflateInternal, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view tree that already exists. A
 * concrete subclass supplies the six views through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public abstract class LegalLinksViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView rvLinks;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding as the observed-field count. The six views are
   * assigned once, in parameter order.
   */
  protected LegalLinksViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, ConstraintLayout llContent, RecyclerView rvLinks,
      TextView tvBottomDesc, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.llContent = llContent;
    this.rvLinks = rvLinks;
    this.tvBottomDesc = tvBottomDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LegalLinksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the new view to root and only borrowing root's layout
    // parameters.
    return ViewDataBinding.<LegalLinksViewBinding>inflateInternal(inflater, R.layout.legal_links_view, root, attachToRoot, component);
  }

  @NonNull
  public static LegalLinksViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller receives a view that is not yet attached to
    // any parent.
    return ViewDataBinding.<LegalLinksViewBinding>inflateInternal(inflater, R.layout.legal_links_view, null, false, component);
  }

  @NonNull
  public static LegalLinksViewBinding bind(@NonNull View view) {
    // Uses the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinksViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a legal_links_view tree, because the lookup is keyed by
    // that layout id.
    return (LegalLinksViewBinding)bind(component, view, R.layout.legal_links_view);
  }
}
