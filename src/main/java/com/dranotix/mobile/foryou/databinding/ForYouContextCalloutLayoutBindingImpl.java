/*
 * Concrete binding for the callout layout that copies a ContextCallOutModel's title, colour,
 * drawable, opacity and visibility onto the container, icon and text views. Setting the model or
 * calling invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the instance lock, reads the model once, and applies every
 * view update together.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;

public class ForYouContextCalloutLayoutBindingImpl extends ForYouContextCalloutLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings collects only the
        // four views that carry binding expressions.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForYouContextCalloutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the ConstraintLayout root, and indexes 1 to 3 are the container,
        // icon and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForYouContextCalloutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tags left on the views. The root then gets this binding as its tag,
        // so a later bind() on it finds this binding.
        this.containerLayout.setTag(null);
        this.ivCalloutImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCalloutText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Assigning it replaces any pending model bit,
                // which the 0x3 mask covers anyway.
                mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((com.dranotix.mobile.foryou.data.ContextCallOutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dranotix.mobile.foryou.data.ContextCallOutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 marks the model as changed. executeBindings reacts to it, or to the 0x2 bit,
            // through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive during the pass set fresh
            // bits and schedule another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelColor = 0;
        boolean modelVisibility = false;
        float modelOpacity = 0;
        java.lang.String modelTitle = null;
        android.graphics.drawable.Drawable modelDrawable = null;
        com.dranotix.mobile.foryou.data.ContextCallOutModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelVisibilityViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the defaults: null title and drawable, colour 0, opacity 0
                // and visibility false.
                if (model != null) {
                    // read model.color
                    modelColor = model.getColor();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.drawable
                    modelDrawable = model.getDrawable();
                    // read model.opacity
                    modelOpacity = model.getOpacity();
                    // read model.isVisible()
                    modelVisibility = model.isVisible();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 only record the chosen visibility branch in the local copy.
                // Nothing below tests them.
                if(modelVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.visibility ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxModelVisibilityViewGONE = ((modelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isVisible() true gives View.VISIBLE, while false or a null model gives
            // View.GONE, which removes the whole container from layout.
            this.containerLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVisibilityViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCalloutImg, modelDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalloutText, modelTitle);
            com.dranotix.android.shared.DataBindingAdapters.setTextColor(this.tvCalloutText, modelColor);
            // The title doubles as the icon's content description, applied only on API level 4 and
            // above.
            if (getBuildSdkInt() >= 4) {
                this.ivCalloutImg.setContentDescription(modelTitle);
            }
            // Opacity becomes the text view's alpha only on API level 11 and above. A null model
            // sets alpha 0 and makes the text invisible.
            if (getBuildSdkInt() >= 11) {
                    this.tvCalloutText.setAlpha(modelOpacity);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
