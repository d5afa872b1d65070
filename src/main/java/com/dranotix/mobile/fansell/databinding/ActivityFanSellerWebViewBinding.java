/*
 * Wraps the activity_fan_seller_web_view layout and exposes its FrameLayout container and a
 * ProgressBar as final fields set by a subclass constructor. The inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap an existing one. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFanSellerWebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar helpActivityProgressBar;

    /**
     * The subclass supplies both views from the inflated tree, and they cannot be replaced
     * afterwards.
     */
    protected ActivityFanSellerWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ProgressBar helpActivityProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.helpActivityProgressBar = helpActivityProgressBar;
    }

    @NonNull
    public static ActivityFanSellerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only provides layout parameters and the new tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFanSellerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFanSellerWebViewBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFanSellerWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFanSellerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.<ActivityFanSellerWebViewBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_web_view, null, false, component);
    }

    public static ActivityFanSellerWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFanSellerWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from activity_fan_seller_web_view, because the layout id
        // selects the binding type that the result is cast to.
        return (ActivityFanSellerWebViewBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.activity_fan_seller_web_view);
    }
}
