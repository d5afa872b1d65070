/*
 * Exposes the activity_sell_your_tickets layout as three parts: a ConstraintLayout, a RecyclerView
 * and a nested SellYourTicketsToolbarBinding for an included layout. Through toolBarInclude,
 * callers reach the included layout's views as fields instead of looking them up by id. Inflate
 * builds the tree from the layout, bind wraps an existing tree, and overloads without a component
 * use the default one.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySellYourTicketsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout parentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SellYourTicketsToolbarBinding toolBarInclude;

    /**
     * toolBarInclude is itself a binding object, so the subclass must create it for the included
     * layout before passing it here.
     */
    protected ActivitySellYourTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout parentContainer, RecyclerView recyclerView, SellYourTicketsToolbarBinding toolBarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentContainer = parentContainer;
        this.recyclerView = recyclerView;
        this.toolBarInclude = toolBarInclude;
    }

    @NonNull
    public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, the tree is inflated against root's layout parameters but not
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySellYourTicketsBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_sell_your_tickets, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the result is a detached tree that the caller must place
        // itself.
        return ViewDataBinding.<ActivitySellYourTicketsBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_sell_your_tickets, null, false, component);
    }

    public static ActivitySellYourTicketsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySellYourTicketsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build for the view, and the cast
        // depends on the view coming from activity_sell_your_tickets.
        return (ActivitySellYourTicketsBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.activity_sell_your_tickets);
    }
}
