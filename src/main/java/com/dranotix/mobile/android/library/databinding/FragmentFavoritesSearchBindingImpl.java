/*
 * Maps an inflated favorites search layout onto the typed fields of its base binding. mapBindings
 * fills an 11-slot array from the tree using sViewsWithIds. The private constructor passes slots 1
 * to 10 to the base constructor in order, and slot 0 becomes the FrameLayout root. With no
 * variables, the binding's only state is a dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class FragmentFavoritesSearchBindingImpl extends FragmentFavoritesSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so every slot holds a plain view.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.done_textview, 1);
    sViewsWithIds.put(R.id.error_textview, 2);
    sViewsWithIds.put(R.id.header_card_view, 3);
    sViewsWithIds.put(R.id.progressbar, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.search_edit_layout, 6);
    sViewsWithIds.put(R.id.search_edit_text, 7);
    sViewsWithIds.put(R.id.uninitialized_group, 8);
    sViewsWithIds.put(R.id.uninitialized_subtitle, 9);
    sViewsWithIds.put(R.id.uninitialized_title, 10);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x1; any nonzero value counts as
   * pending.
   */
  private long mDirtyFlags = -1;

  public FragmentFavoritesSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus the ten ids above, the highest being uninitialized_title at 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentFavoritesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position, so this order must match the base constructor's parameter
    // list. A slot left empty by mapBindings passes null.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (CardView) bindings[3]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (EditText) bindings[7]
        , (Group) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's layout tag so the binding can take its place.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later lookup by view returns it.
    setRootTag(root);
    // Schedules the first pass; it has nothing to bind beyond clearing the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Defers executeBindings rather than running it on the caller's stack.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means invalidateAll ran after the last pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value, keeps nothing, and returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this always returns false and never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only clears the flag, because no view takes a bound value.
        mDirtyFlags = 0;
    }
  }
}
