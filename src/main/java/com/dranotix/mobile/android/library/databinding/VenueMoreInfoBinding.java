/*
 * Declares typed, final view references for the venue_more_info data-binding layout, with static
 * inflate and bind entry points fixed to R.layout.venue_more_info. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one. Those call ViewDataBinding.inflateInternal or bind, and the library returns the
 * concrete subclass registered for the layout ID. The protected constructor is the only place the
 * fields are set, from views the subclass has already located.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class VenueMoreInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton artistDetailMoreText;

    @NonNull
    public final TextView venueDetailsText;

    @NonNull
    public final LinearLayout venueInfoLayout;

    /**
     * _localFieldCount is how many observable fields the binding watches; the concrete subclass
     * passes 0.
     */
    protected VenueMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton artistDetailMoreText, TextView venueDetailsText,
            LinearLayout venueInfoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistDetailMoreText = artistDetailMoreText;
        this.venueDetailsText = venueDetailsText;
        this.venueInfoLayout = venueInfoLayout;
    }

    @NonNull
    public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; the result is the
        // library's binding for this layout ID.
        return ViewDataBinding.<VenueMoreInfoBinding>inflateInternal(inflater, R.layout.venue_more_info, root, attachToRoot, component);
    }

    @NonNull
    public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and no attaching, so the caller must place getRoot() into a hierarchy.
        return ViewDataBinding.<VenueMoreInfoBinding>inflateInternal(inflater, R.layout.venue_more_info, null, false, component);
    }

    public static VenueMoreInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenueMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fixed layout ID so the library can pick the binding class, then narrows the
        // result to this abstract type.
        return (VenueMoreInfoBinding)bind(component, view, R.layout.venue_more_info);
    }
}
