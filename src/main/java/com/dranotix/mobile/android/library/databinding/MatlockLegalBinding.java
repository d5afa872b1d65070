/*
 * Declares the data-binding holder for the matlock_legal layout: four view fields plus static
 * factories that hand inflation and binding to ViewDataBinding along with a binding component.
 * Each plain overload passes DataBindingUtil's default component to its deprecated counterpart,
 * which names R.layout.matlock_legal so the library can produce the matching binding instance. The
 * class is abstract; MatlockLegalBindingImpl supplies the constructor arguments and the rebind
 * cycle.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class MatlockLegalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout matlock;

  @NonNull
  public final TextView matlockLegalText;

  @NonNull
  public final AppCompatButton matlockMoreTextButton;

  @NonNull
  public final AppCompatButton viewTicketsButton;

  /**
   * The library passes the bound views in; the subclass fills them from its mapped-bindings array,
   * and _localFieldCount says how many observable fields it tracks.
   */
  protected MatlockLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout matlock, TextView matlockLegalText, AppCompatButton matlockMoreTextButton,
      AppCompatButton viewTicketsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matlock = matlock;
    this.matlockLegalText = matlockLegalText;
    this.matlockMoreTextButton = matlockMoreTextButton;
    this.viewTicketsButton = viewTicketsButton;
  }

  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.matlock_legal and returns the binding for that layout;
    // root and attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<MatlockLegalBinding>inflateInternal(inflater, R.layout.matlock_legal, root, attachToRoot, component);
  }

  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the parent-taking form, but with no parent and no attachment, so the root keeps
    // no container layout params.
    return ViewDataBinding.<MatlockLegalBinding>inflateInternal(inflater, R.layout.matlock_legal, null, false, component);
  }

  public static MatlockLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatlockLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id so that the library can return the
    // binding for it; the cast narrows the result to this type.
    return (MatlockLegalBinding)bind(component, view, R.layout.matlock_legal);
  }
}
