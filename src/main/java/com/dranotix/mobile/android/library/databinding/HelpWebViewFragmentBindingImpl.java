/*
 * Maps the help web view layout into HelpWebViewFragmentBinding and keeps a single dirty flag.
 * mapBindings fills four slots from the root, and the private constructor hands slots 3, 1 and 2
 * to the superclass, wrapping slot 1 as the toolbar binding. invalidateAll sets the flag and
 * requests a rebind, and executeBindings only clears the flag.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class HelpWebViewFragmentBindingImpl extends HelpWebViewFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.tb_help_web_view, 1);
    sViewsWithIds.put(R.id.wv_help, 2);
    sViewsWithIds.put(R.id.pb_help_web_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so a binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public HelpWebViewFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HelpWebViewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the progress bar, toolbar and web view in that order, so the slots go
    // 3, 1, 2; slot 1 becomes the toolbar binding, or null when empty.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[3]
        , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (WebView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's tag is cleared first, then setRootTag attaches this binding to the root.
    setRootTag(root);
    // Comes last so the first rebind sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view values are set; clearing the flag is the whole rebind.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
