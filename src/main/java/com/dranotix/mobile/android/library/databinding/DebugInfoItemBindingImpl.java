/*
 * Binds a key string and a value string into two text views of a debug-info row whose root is a
 * FrameLayout. Each setter stores its string, raises one dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and writes only the text views
 * whose bits are set. setVariable routes the generated BR ids to those setters, so the row can
 * also be filled by variable id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class DebugInfoItemBindingImpl extends DebugInfoItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.tv_debug_info_label, 1);
    sViewsWithIds.put(R.id.tv_debug_info_value, 2);
    sViewsWithIds.put(R.id.you_love_container, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public DebugInfoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DebugInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // key is flag 0x1, value is 0x2 and 0x4 is the invalidate-all flag.
        mDirtyFlags = 0x4L;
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
    // A variable of the wrong type fails the String cast with a ClassCastException, and an id that
    // matches neither key nor value returns false.
    if (BR.key == variableId) {
      setKey((String) variable);
    }
    else if (BR.value == variableId) {
      setValue((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setKey(@Nullable String Key) {
    this.mKey = Key;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of the key property hear of the change at once, while the label text itself is
    // written on the next executeBindings.
    notifyPropertyChanged(BR.key);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable String Value) {
    this.mValue = Value;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.value);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing the flags inside the lock means a setter called during the text
    // writes raises a fresh bit instead of having it wiped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String key = mKey;
    String value = mValue;
    // 0x5 is the key bit plus the invalidate-all bit. After invalidateAll the flags are 0x4, so
    // this test and the 0x6 test both pass. After setKey alone the flags are 0x1, so only the
    // label is written.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.tvDebugInfoLabel, key);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.tvDebugInfoValue, value);
    }
  }
}
