/*
 * Implements the For You screen binding. It maps the inflated view tree into the fields of
 * ForYouFragmentBinding, records which inputs changed in one bit mask, and on each pass reapplies
 * only the views that depend on those bits. The setters for the two adapters and the view model
 * each set a bit and request a rebind. The view model's two LiveData values are observed in slots
 * 0 and 4, and their changes come back through onFieldChange as further bits. executeBindings
 * takes and clears the mask under the lock, reads the view model chain, updates the button text,
 * the visibility and the RecyclerView adapters, then runs the three included bindings.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranotix.android.shared.util.BindingsKt;
import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class ForYouFragmentBindingImpl extends ForYouFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The mapped array has twenty slots. Indices 0 to 5 are views the layout tags for binding,
        // 6 and 10 to 19 are found by id, and 7 to 9 are the included layouts placed under the
        // view at index 1.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"for_you_featured_attraction", "just_announced", "for_you_more_love_parent_layout"},
            new int[] {7, 8, 9},
            new int[] {R.layout.for_you_featured_attraction, R.layout.just_announced, R.layout.for_you_more_love_parent_layout});
        // These views are fetched by id only so that the base class fields can hold them; none of
        // them gets a binding expression in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.for_you_tool_bar, 6);
        sViewsWithIds.put(R.id.sv_for_you, 10);
        sViewsWithIds.put(R.id.border, 11);
        sViewsWithIds.put(R.id.tv_your_favorites_header, 12);
        sViewsWithIds.put(R.id.tv_we_think_you_love_header, 13);
        sViewsWithIds.put(R.id.tv_we_think_you_love_sub_header, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.bttn_layout, 16);
        sViewsWithIds.put(R.id.no_events_layout, 17);
        sViewsWithIds.put(R.id.iv_for_you_icon, 18);
        sViewsWithIds.put(R.id.for_you_empty_title, 19);
    }
    /**
     * Root ConstraintLayout, index 0 in the mapped array; it is kept here only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForYouFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree once and hands the array to the private constructor, which casts each slot
        // by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ForYouFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots and matches cases 0 to 4 in onFieldChange. The
        // toolbar slot holds a plain view, so it is wrapped with TmAppToolbarBinding.bind here and
        // left null when the layout has no such view.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (bindings[6] != null) ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags that marked bound views in the layout, so no view keeps a leftover tag.
        // setContainedBinding links each included binding to this one as its parent.
        this.btnForYou.setTag(null);
        setContainedBinding(this.cvFeaturedAttraction);
        this.forYouEmptyNote.setTag(null);
        setContainedBinding(this.layoutMoreToLove);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.onSaleLayout);
        this.rvWeThinkYouLove.setTag(null);
        this.rvYourFavorites.setTag(null);
        this.yourFavoritesLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from there.
        // invalidateAll then replaces the all-ones initial mask with bit 8, so the first pass
        // applies every expression.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 8 (0x100). Every mask in executeBindings includes that bit, so one pass
     * refreshes all expressions. It also invalidates the three included bindings before scheduling
     * the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        cvFeaturedAttraction.invalidateAll();
        onSaleLayout.invalidateAll();
        layoutMoreToLove.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cvFeaturedAttraction.hasPendingBindings()) {
            return true;
        }
        if (onSaleLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutMoreToLove.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.weThinkYoullLoveAdapter == variableId) {
            setWeThinkYoullLoveAdapter((com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter) variable);
        }
        else if (BR.yourFavoritesAdapter == variableId) {
            setYourFavoritesAdapter((com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter) variable);
        }
        else if (BR.mViewModel == variableId) {
            setMViewModel((com.dranotix.mobile.foryou.ui.ForYouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which only the 0x120 block in executeBindings tests, so the view model
     * expressions are not recomputed when only this adapter changes.
     */
    public void setWeThinkYoullLoveAdapter(@Nullable com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter weThinkYoullLoveAdapter) {
        this.mWeThinkYoullLoveAdapter = weThinkYoullLoveAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.weThinkYoullLoveAdapter);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x40, which only the rvYourFavorites adapter block tests.
     */
    public void setYourFavoritesAdapter(@Nullable com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter yourFavoritesAdapter) {
        this.mYourFavoritesAdapter = yourFavoritesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.yourFavoritesAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in both the 0x181 and 0x190 masks. A new view model therefore re-reads both
     * LiveData values, moves the observations onto them, and updates the button text and
     * visibility. The adapters stay as they are, since 0x80 shares no bit with 0x120 or 0x140.
     */
    public void setMViewModel(@Nullable com.dranotix.mobile.foryou.ui.ForYouViewModel mViewModel) {
        this.mMViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cvFeaturedAttraction.setLifecycleOwner(lifecycleOwner);
        onSaleLayout.setLifecycleOwner(lifecycleOwner);
        layoutMoreToLove.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelGetCurrentModelState((androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>>) object, fieldId);
            case 1 :
                return onChangeCvFeaturedAttraction((com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding) object, fieldId);
            case 2 :
                return onChangeOnSaleLayout((com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding) object, fieldId);
            case 3 :
                return onChangeLayoutMoreToLove((com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding) object, fieldId);
            case 4 :
                return onChangeMViewModelGetCurrentLayoutState((androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is only in the 0x181 mask. The next pass therefore re-reads getContent and reapplies
     * both visibility calls, but not the button text.
     */
    private boolean onChangeMViewModelGetCurrentModelState(androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>> MViewModelGetCurrentModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4 and 0x8 appear in no mask of executeBindings. They only keep
     * hasPendingBindings true until the next pass, which runs the included bindings anyway.
     */
    private boolean onChangeCvFeaturedAttraction(com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding CvFeaturedAttraction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnSaleLayout(com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding OnSaleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMoreToLove(com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding LayoutMoreToLove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is only in the 0x190 mask, so a new ForYouLayoutText value changes the button text
     * without reapplying visibility.
     */
    private boolean onChangeMViewModelGetCurrentLayoutState(androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText> MViewModelGetCurrentLayoutState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the mask in one locked step, so a bit set while this pass runs is kept
        // for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the three variables into locals so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter weThinkYoullLoveAdapter = mWeThinkYoullLoveAdapter;
        com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter yourFavoritesAdapter = mYourFavoritesAdapter;
        com.dranotix.mobile.foryou.ui.ForYouViewModel mViewModel = mMViewModel;
        int tmButtonLabel = 0;
        androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>> mViewModelGetCurrentModelState = null;
        com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState> mViewModelGetCurrentModelStateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText> mViewModelGetCurrentLayoutState = null;
        com.dranotix.android.shared.util.ForYouDataState getContent = null;
        com.dranotix.mobile.foryou.util.ForYouLayoutText mViewModelGetCurrentLayoutStateGetValue = null;

        // 0x191 is the union of the two view model masks (0x181 | 0x190). It keeps the getters
        // from running when only an adapter bit is set.
        if ((dirtyFlags & 0x191L) != 0) {


                if ((dirtyFlags & 0x181L) != 0) {

                        // Each link in the chain is skipped when the previous one is null, which
                        // leaves getContent null. updateLiveDataRegistration still runs with null,
                        // and that drops whatever observation slot 0 held.
                        if (mViewModel != null) {
                            // read mViewModel.getCurrentModelState()
                            mViewModelGetCurrentModelState = mViewModel.getGetCurrentModelState();
                        }
                        updateLiveDataRegistration(0, mViewModelGetCurrentModelState);


                        if (mViewModelGetCurrentModelState != null) {
                            // read mViewModel.getCurrentModelState().getValue()
                            mViewModelGetCurrentModelStateGetValue = mViewModelGetCurrentModelState.getValue();
                        }


                        if (mViewModelGetCurrentModelStateGetValue != null) {
                            // read mViewModel.getCurrentModelState().getValue().getContent()
                            getContent = mViewModelGetCurrentModelStateGetValue.getContent();
                        }
                }
                // Same chain for the layout text in slot 4. tmButtonLabel stays 0 when the view
                // model, the LiveData or its value is null.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (mViewModel != null) {
                            // read mViewModel.getCurrentLayoutState()
                            mViewModelGetCurrentLayoutState = mViewModel.getGetCurrentLayoutState();
                        }
                        updateLiveDataRegistration(4, mViewModelGetCurrentLayoutState);


                        if (mViewModelGetCurrentLayoutState != null) {
                            // read mViewModel.getCurrentLayoutState().getValue()
                            mViewModelGetCurrentLayoutStateGetValue = mViewModelGetCurrentLayoutState.getValue();
                        }


                        if (mViewModelGetCurrentLayoutStateGetValue != null) {
                            // read mViewModel.getCurrentLayoutState().getValue().getTmButtonLabel()
                            tmButtonLabel = mViewModelGetCurrentLayoutStateGetValue.getTmButtonLabel();
                        }

                }
        }
        // tmButtonLabel goes to setText(int), so it is treated as a string resource id.
        if ((dirtyFlags & 0x190L) != 0) {

            this.btnForYou.setText(tmButtonLabel);
        }
        // Both views receive the same ForYouDataState, which may be null, through
        // BindingsKt.bindVisibility.
        if ((dirtyFlags & 0x181L) != 0) {

            BindingsKt.bindVisibility(this.btnForYou, getContent);
            BindingsKt.bindVisibility(this.forYouEmptyNote, getContent);
        }
        // Each adapter is set only when its own bit or bit 8 is set, so passes triggered by
        // LiveData changes never replace the adapters.
        if ((dirtyFlags & 0x120L) != 0) {

            BindingsKt.setAdapter(this.rvWeThinkYouLove, weThinkYoullLoveAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            BindingsKt.setAdapter(this.rvYourFavorites, yourFavoritesAdapter);
        }
        // The included bindings run at the end of every pass, whatever the mask held.
        executeBindingsOn(cvFeaturedAttraction);
        executeBindingsOn(onSaleLayout);
        executeBindingsOn(layoutMoreToLove);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.getCurrentModelState()
        flag 1 (0x2L): cvFeaturedAttraction
        flag 2 (0x4L): onSaleLayout
        flag 3 (0x8L): layoutMoreToLove
        flag 4 (0x10L): mViewModel.getCurrentLayoutState()
        flag 5 (0x20L): weThinkYoullLoveAdapter
        flag 6 (0x40L): yourFavoritesAdapter
        flag 7 (0x80L): mViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
