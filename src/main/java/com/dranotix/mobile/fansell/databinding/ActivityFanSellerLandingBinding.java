/*
 * Gives typed access to ten views of the activity_fan_seller_landing layout through final fields
 * that a subclass constructor fills once. The static inflate overloads build a new view tree from
 * that layout and return its binding. The bind overloads wrap a view tree that was already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers can use them instead of the deprecated
 * component-taking versions.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFanSellerLandingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final AppCompatButton howItWorks;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LinearLayout whiteBg;

    /**
     * Only a subclass can call this. _localFieldCount tells the ViewDataBinding base how many
     * observable objects it tracks. Each view argument must already be the matching view from the
     * inflated tree, because the fields are final and never change afterwards.
     */
    protected ActivityFanSellerLandingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, FrameLayout fragmentContainer, AppCompatButton howItWorks, RecyclerView recyclerView, ScrollView scrollView, SwipeRefreshLayout swipeContainer, TabLayout tabLayout, Toolbar toolBar, ViewPager2 viewPager, LinearLayout whiteBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.fragmentContainer = fragmentContainer;
        this.howItWorks = howItWorks;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeContainer = swipeContainer;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
        this.whiteBg = whiteBg;
    }

    @NonNull
    public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root. If it is false, root only
        // supplies layout parameters, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFanSellerLandingBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_landing, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view of the returned binding is detached and
        // the caller must attach getRoot() itself.
        return ViewDataBinding.<ActivityFanSellerLandingBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_landing, null, false, component);
    }

    public static ActivityFanSellerLandingBinding bind(@NonNull View view) {
        // Uses the default binding component, the same one the inflate overloads use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFanSellerLandingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_fan_seller_landing. The layout id tells the base class
        // which binding to build, and the cast depends on that match.
        return (ActivityFanSellerLandingBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_landing);
    }
}
