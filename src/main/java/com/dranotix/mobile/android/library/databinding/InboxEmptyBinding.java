/*
 * Gives typed access to the inbox_empty layout: an image, a title and a note text, and a button,
 * all inside a ConstraintLayout that is also exposed as inboxEmptyLayout. The static inflate and
 * bind factories hand R.layout.inbox_empty to ViewDataBinding. The library then builds the
 * concrete subclass and fills these fields once.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class InboxEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;
  @NonNull
  public final AppCompatButton inboxEmptyBtn;
  /**
   * This is the layout's root view, slot 0 in InboxEmptyBindingImpl.
   */
  @NonNull
  public final ConstraintLayout inboxEmptyLayout;
  @NonNull
  public final TextView inboxEmptyNote;
  @NonNull
  public final TextView inboxEmptyTitle;

  /**
   * inboxEmptyNote and inboxEmptyTitle share a type, so swapping them at a call site would still
   * compile; keep the argument order as declared.
   */
  protected InboxEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, AppCompatButton inboxEmptyBtn, ConstraintLayout inboxEmptyLayout,
      TextView inboxEmptyNote, TextView inboxEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.inboxEmptyBtn = inboxEmptyBtn;
    this.inboxEmptyLayout = inboxEmptyLayout;
    this.inboxEmptyNote = inboxEmptyNote;
    this.inboxEmptyTitle = inboxEmptyTitle;
  }

  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<InboxEmptyBinding>inflateInternal(inflater, R.layout.inbox_empty, root, attachToRoot, component);
  }

  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent.
    return ViewDataBinding.<InboxEmptyBinding>inflateInternal(inflater, R.layout.inbox_empty, null, false, component);
  }

  public static InboxEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from inbox_empty.
    return (InboxEmptyBinding)bind(component, view, R.layout.inbox_empty);
  }
}
