/*
 * Declares the data-binding base for the chat payload screen, holding a toolbar, a message
 * TextView and copy and OK buttons as public fields set once by the constructor. Each static
 * inflate and bind overload without a component fills in DataBindingUtil's default component and
 * calls the deprecated overload that takes one. Those overloads hand
 * R.layout.activity_chat_payload to ViewDataBinding, which inflates or binds the layout and
 * returns the binding as this type.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityChatPayloadBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMessage;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass supplies the four views
   * already cast.
   */
  protected ActivityChatPayloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCopy, AppCompatButton btnOk, Toolbar toolbar, TextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnOk = btnOk;
    this.toolbar = toolbar;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ActivityChatPayloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatPayloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged, together with this class's layout id.
    return ViewDataBinding.<ActivityChatPayloadBinding>inflateInternal(inflater, R.layout.activity_chat_payload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatPayloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatPayloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent, the same as the four-argument form called with null
    // and false.
    return ViewDataBinding.<ActivityChatPayloadBinding>inflateInternal(inflater, R.layout.activity_chat_payload, null, false, component);
  }

  @NonNull
  public static ActivityChatPayloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatPayloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_chat_payload, whose layout id is passed
    // along with the view.
    return (ActivityChatPayloadBinding)bind(component, view, R.layout.activity_chat_payload);
  }
}
