/*
 * Binds the activity_how_it_works layout, whose only exposed view is a FrameLayout held in a final
 * field. The inflate overloads create the tree from the layout, the bind overloads wrap a tree
 * that already exists, and the versions without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHowItWorksBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The subclass passes in the container found in the inflated tree, and the field is never
     * reassigned.
     */
    protected ActivityHowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload with the default component. It attaches the
        // tree to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHowItWorksBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_how_it_works, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root view has no layout parameters from a
        // container until the caller attaches it.
        return ViewDataBinding.<ActivityHowItWorksBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_how_it_works, null, false, component);
    }

    public static ActivityHowItWorksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_how_it_works for the base class to
        // produce this binding type and for the cast to hold.
        return (ActivityHowItWorksBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.activity_how_it_works);
    }
}
