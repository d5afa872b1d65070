/*
 * Connects the help screen's inflated view tree to the fields of HelpFragmentBinding and tracks
 * whether a rebind is pending. A static table gives each view with an id a slot number. The public
 * constructor has mapBindings fill a 24-slot array from the root, and the private constructor
 * casts each slot into the matching superclass field, wrapping slot 9 as the included toolbar's
 * binding. The only instance state is mDirtyFlags, guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class HelpFragmentBindingImpl extends HelpFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are indexes into the array mapBindings returns, so each number
    // here must match the index the private constructor reads for that field.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.help_home, 1);
    sViewsWithIds.put(R.id.iv_help_existing_orders, 2);
    sViewsWithIds.put(R.id.iv_help_existing_orders_arrow, 3);
    sViewsWithIds.put(R.id.iv_help_faq, 4);
    sViewsWithIds.put(R.id.iv_help_faq_arrow, 5);
    sViewsWithIds.put(R.id.iv_help_missing_orders, 6);
    sViewsWithIds.put(R.id.iv_help_missing_orders_arrow, 7);
    sViewsWithIds.put(R.id.pb_help_fragment, 8);
    sViewsWithIds.put(R.id.tb_help, 9);
    sViewsWithIds.put(R.id.tv_help_existing_orders, 10);
    sViewsWithIds.put(R.id.tv_help_existing_orders_badge, 11);
    sViewsWithIds.put(R.id.tv_help_existing_orders_subtext, 12);
    sViewsWithIds.put(R.id.tv_help_faq, 13);
    sViewsWithIds.put(R.id.tv_help_faq_subtext, 14);
    sViewsWithIds.put(R.id.tv_help_missing_orders, 15);
    sViewsWithIds.put(R.id.tv_help_missing_orders_subtext, 16);
    sViewsWithIds.put(R.id.v_help_existing_orders, 17);
    sViewsWithIds.put(R.id.v_help_faq, 18);
    sViewsWithIds.put(R.id.v_help_missing_orders, 19);
    sViewsWithIds.put(R.id.view_help_existing_orders_separator, 20);
    sViewsWithIds.put(R.id.view_help_faq_separator, 21);
    sViewsWithIds.put(R.id.view_help_faq_top_separator, 22);
    sViewsWithIds.put(R.id.view_help_missing_orders_separator, 23);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings already reports true before the
   * constructor reaches invalidateAll.
   */
  private long mDirtyFlags = -1;

  public HelpFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is one slot for the root plus the 23 ids in the table; a view the inflated tree lacks
    // leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private HelpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 holds the root view of the included toolbar layout, so it is wrapped with
    // TmAppToolbarBinding.bind, and the field gets null when that slot is empty.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ProgressBar) bindings[8]
        , (bindings[9] != null) ? TmAppToolbarBinding.bind((View) bindings[9]) : null
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]
        , (View) bindings[21]
        , (View) bindings[22]
        , (View) bindings[23]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root frame's tag before setRootTag attaches this binding to the root, so the
    // binding can later be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs only after every field is assigned, so the rebind it requests works on a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single dirty bit this binding uses.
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
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole rebind: no view is changed, and hasPendingBindings
        // returns false afterwards.
        mDirtyFlags = 0;
    }
  }
}
