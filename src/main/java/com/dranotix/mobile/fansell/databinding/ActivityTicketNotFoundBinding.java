/*
 * Binds the activity_ticket_not_found layout: a button, two TextViews, an ImageView, the parent
 * ConstraintLayout and an ActiveListingToolbarBinding for the included toolbar. All six are final
 * fields that a subclass constructor sets once. The static inflate methods create the view tree
 * from the layout, and bind wraps a tree already inflated from it. The variants without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTicketNotFoundBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final TextView noEventTitle;
    @NonNull
    public final ImageView noTicketImage;
    @NonNull
    public final TextView noTicketInfo;
    @NonNull
    public final ConstraintLayout parentContainer;
    @NonNull
    public final ActiveListingToolbarBinding toolBarInclude;

    /**
     * In ActivityTicketNotFoundBindingImpl, parentContainer comes from slot 0, the root of the
     * tree, and toolBarInclude is a nested binding that must be created before this call.
     */
    protected ActivityTicketNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, TextView noEventTitle, ImageView noTicketImage, TextView noTicketInfo, ConstraintLayout parentContainer, ActiveListingToolbarBinding toolBarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.noEventTitle = noEventTitle;
        this.noTicketImage = noTicketImage;
        this.noTicketInfo = noTicketInfo;
        this.parentContainer = parentContainer;
        this.toolBarInclude = toolBarInclude;
    }

    @NonNull
    public static ActivityTicketNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the tree to root only when attachToRoot is true. Otherwise root just supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTicketNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketNotFoundBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_ticket_not_found, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTicketNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTicketNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() before the views appear on
        // screen.
        return ViewDataBinding.<ActivityTicketNotFoundBinding>inflateInternal(inflater, com.dranotix.mobile.fansell.R.layout.activity_ticket_not_found, null, false, component);
    }

    public static ActivityTicketNotFoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTicketNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from activity_ticket_not_found, because that layout id
        // decides the binding type behind the cast.
        return (ActivityTicketNotFoundBinding)bind(component, view, com.dranotix.mobile.fansell.R.layout.activity_ticket_not_found);
    }
}
