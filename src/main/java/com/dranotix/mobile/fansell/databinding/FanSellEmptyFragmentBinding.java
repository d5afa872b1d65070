/*
 * Binds the fan_sell_empty_fragment layout and exposes two AppCompatButtons, a TabLayout and a
 * ViewPager2 as final fields that a subclass constructor sets once. The inflate overloads create
 * the view tree from the layout and return its binding, and the bind overloads wrap a tree already
 * inflated from it. Variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FanSellEmptyFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton howItWorks;
    @NonNull
    public final AppCompatButton sellYourTickets;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The subclass supplies all four views from the inflated tree. They stay fixed for the life of
     * the binding.
     */
    protected FanSellEmptyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton howItWorks, AppCompatButton sellYourTickets, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.howItWorks = howItWorks;
        this.sellYourTickets = sellYourTickets;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FanSellEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only lends layout parameters and the new tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FanSellEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FanSellEmptyFragmentBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.fan_sell_empty_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FanSellEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FanSellEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the root view detached, so the caller must attach
        // getRoot().
        return ViewDataBinding.<FanSellEmptyFragmentBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.fan_sell_empty_fragment, null, false, component);
    }

    public static FanSellEmptyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FanSellEmptyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fan_sell_empty_fragment, because that
        // layout id selects the binding class.
        return (FanSellEmptyFragmentBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.fan_sell_empty_fragment);
    }
}
