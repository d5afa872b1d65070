/*
 * Declares the typed handle for the for_you_fragment layout. It has one final field for each view
 * or included layout that the layout exposes, and three observable variables (two RecyclerView
 * adapters and a view model) whose setters are abstract. It also has static factories that inflate
 * or bind the layout. ForYouFragmentBindingImpl implements the setters and fills the fields
 * through the constructor. Callers inflate, set the variables, and the binding pushes them into
 * the views on its next pass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.ForYouViewModel;
import com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter;
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter;

/**
 * Abstract so that the variable setters can live in ForYouFragmentBindingImpl, which knows how
 * each variable reaches the views. Every view field is final and is assigned once, in the
 * constructor.
 */
public abstract class ForYouFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View border;

    @NonNull
    public final AppCompatButton btnForYou;

    @NonNull
    public final FrameLayout bttnLayout;

    /**
     * cvFeaturedAttraction, forYouToolBar, layoutMoreToLove and onSaleLayout hold bindings of
     * included layouts rather than views, so the views inside them are reached through those
     * bindings.
     */
    @NonNull
    public final ForYouFeaturedAttractionBinding cvFeaturedAttraction;

    @NonNull
    public final TextView forYouEmptyNote;

    @NonNull
    public final TextView forYouEmptyTitle;

    @NonNull
    public final TmAppToolbarBinding forYouToolBar;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivForYouIcon;

    @NonNull
    public final ForYouMoreLoveParentLayoutBinding layoutMoreToLove;

    @NonNull
    public final ConstraintLayout noEventsLayout;

    @NonNull
    public final JustAnnouncedBinding onSaleLayout;

    @NonNull
    public final RecyclerView rvWeThinkYouLove;

    @NonNull
    public final RecyclerView rvYourFavorites;

    @NonNull
    public final ScrollView svForYou;

    @NonNull
    public final TextView tvWeThinkYouLoveHeader;

    @NonNull
    public final TextView tvWeThinkYouLoveSubHeader;

    @NonNull
    public final TextView tvYourFavoritesHeader;

    @NonNull
    public final ConstraintLayout yourFavoritesLayout;

    @Bindable
    protected WeThinkYouWillLoveAdapter mWeThinkYoullLoveAdapter;

    @Bindable
    protected YourFavoritesAdapter mYourFavoritesAdapter;

    @Bindable
    protected ForYouViewModel mMViewModel;

    /**
     * ForYouFragmentBindingImpl passes these parameters by position from its mapped array, so
     * adding or reordering a view means changing both constructors together. _localFieldCount is
     * the number of observable slots the subclass watches.
     */
    protected ForYouFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View border, AppCompatButton btnForYou, FrameLayout bttnLayout,
        ForYouFeaturedAttractionBinding cvFeaturedAttraction, TextView forYouEmptyNote,
        TextView forYouEmptyTitle, TmAppToolbarBinding forYouToolBar, Guideline guideline,
        ImageView ivForYouIcon, ForYouMoreLoveParentLayoutBinding layoutMoreToLove,
        ConstraintLayout noEventsLayout, JustAnnouncedBinding onSaleLayout,
        RecyclerView rvWeThinkYouLove, RecyclerView rvYourFavorites, ScrollView svForYou,
        TextView tvWeThinkYouLoveHeader, TextView tvWeThinkYouLoveSubHeader,
        TextView tvYourFavoritesHeader, ConstraintLayout yourFavoritesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.btnForYou = btnForYou;
        this.bttnLayout = bttnLayout;
        this.cvFeaturedAttraction = cvFeaturedAttraction;
        this.forYouEmptyNote = forYouEmptyNote;
        this.forYouEmptyTitle = forYouEmptyTitle;
        this.forYouToolBar = forYouToolBar;
        this.guideline = guideline;
        this.ivForYouIcon = ivForYouIcon;
        this.layoutMoreToLove = layoutMoreToLove;
        this.noEventsLayout = noEventsLayout;
        this.onSaleLayout = onSaleLayout;
        this.rvWeThinkYouLove = rvWeThinkYouLove;
        this.rvYourFavorites = rvYourFavorites;
        this.svForYou = svForYou;
        this.tvWeThinkYouLoveHeader = tvWeThinkYouLoveHeader;
        this.tvWeThinkYouLoveSubHeader = tvWeThinkYouLoveSubHeader;
        this.tvYourFavoritesHeader = tvYourFavoritesHeader;
        this.yourFavoritesLayout = yourFavoritesLayout;
    }

    public abstract void setWeThinkYoullLoveAdapter(
            @Nullable WeThinkYouWillLoveAdapter weThinkYoullLoveAdapter);

    /**
     * Returns whatever was last passed to the setter, or null before any call; it does not read
     * the adapter back from the RecyclerView.
     */
    @Nullable
    public WeThinkYouWillLoveAdapter getWeThinkYoullLoveAdapter() {
        return mWeThinkYoullLoveAdapter;
    }

    public abstract void setYourFavoritesAdapter(
            @Nullable YourFavoritesAdapter yourFavoritesAdapter);

    @Nullable
    public YourFavoritesAdapter getYourFavoritesAdapter() {
        return mYourFavoritesAdapter;
    }

    public abstract void setMViewModel(@Nullable ForYouViewModel mViewModel);

    @Nullable
    public ForYouViewModel getMViewModel() {
        return mMViewModel;
    }

    /**
     * Uses the default binding component. As with LayoutInflater.inflate, when attachToRoot is
     * false the root only supplies layout params.
     */
    @NonNull
    public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ForYouFragmentBinding>inflateInternal(inflater, R.layout.for_you_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is unattached and has no parent layout params.
     */
    @NonNull
    public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ForYouFragmentBinding>inflateInternal(inflater, R.layout.for_you_fragment, null, false, component);
    }

    /**
     * Binds a view already inflated from for_you_fragment. The result is cast to this type, so the
     * view must come from that layout.
     */
    @Nullable
    public static ForYouFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ForYouFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ForYouFragmentBinding)bind(component, view, R.layout.for_you_fragment);
    }
}
