/*
 * Declares the typed references for the view_location data-binding layout: an included location
 * layout, a status-bar guideline and scrim view, and an optional included toolbar. Static inflate
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * deprecated overloads that call ViewDataBinding.inflateInternal with R.layout.view_location. The
 * bind overloads resolve an existing view through the same ID. The library returns the concrete
 * subclass, which fills the fields once through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class ViewLocationBinding extends ViewDataBinding {

    /**
     * A binding for the included layout rather than a View, so its children are reached through
     * this object.
     */
    @NonNull
    public final LocationLayoutBinding locationLayout;

    @NonNull
    public final Guideline statusBarGuideline;

    @NonNull
    public final View statusBarScrim;

    /**
     * Nullable because the concrete subclass passes null when no tool_bar view is found in the
     * inflated tree.
     */
    @Nullable
    public final TmAppToolbarBinding toolBar;

    /**
     * Parameters follow alphabetical field order; the two included layouts arrive already wrapped
     * in their own bindings.
     */
    protected ViewLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LocationLayoutBinding locationLayout, Guideline statusBarGuideline,
            View statusBarScrim, TmAppToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationLayout = locationLayout;
        this.statusBarGuideline = statusBarGuideline;
        this.statusBarScrim = statusBarScrim;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewLocationBinding>inflateInternal(inflater, R.layout.view_location, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
        return ViewDataBinding.<ViewLocationBinding>inflateInternal(inflater, R.layout.view_location, null, false, component);
    }

    public static ViewLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fixed layout ID so the library can choose the binding class, then narrows the
        // result to this type.
        return (ViewLocationBinding)bind(component, view, R.layout.view_location);
    }
}
