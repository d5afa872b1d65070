/*
 * Declares typed, final references to the views of the venuesummary layout: a CardView, text views
 * for name, street, city line, phone and two distance labels, the favorites button, call and
 * directions buttons with their labels and icons, and two divider views. Static inflate overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to deprecated
 * overloads that call ViewDataBinding.inflateInternal with R.layout.venuesummary. The bind
 * overloads resolve an existing view through the same layout ID. The library returns the concrete
 * subclass for that ID, and the subclass fills every field through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class VenuesummaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ImageView01;

    @NonNull
    public final LinearLayout callBtn;

    /**
     * Unlike the other views, this is the layout's root, stored in slot 0 by the concrete
     * subclass.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView cityStateZipTextView;

    @NonNull
    public final LinearLayout directionsBtn;

    @NonNull
    public final ImageView eventDetailPlusIcon;

    @NonNull
    public final ImageButton favoritesButton;

    /**
     * Typed as plain View because the divider needs no widget API.
     */
    @NonNull
    public final View horizontalLine;

    @NonNull
    public final TextView phoneTextView;

    @NonNull
    public final TextView streetAddressTextView;

    @NonNull
    public final TextView venueDistanceAlignedWithPhone;

    @NonNull
    public final TextView venuedetailBtnCallText;

    @NonNull
    public final TextView venuedetailBtnDirectionsText;

    @NonNull
    public final TextView venuedistance;

    @NonNull
    public final TextView venuesummaryName;

    @NonNull
    public final View verticalLine;

    /**
     * Parameters follow alphabetical field order, not the order of views in the layout, so a
     * subclass must match arguments by name; every field is set here only.
     */
    protected VenuesummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ImageView01, LinearLayout callBtn, CardView cardView,
            TextView cityStateZipTextView, LinearLayout directionsBtn, ImageView eventDetailPlusIcon,
            ImageButton favoritesButton, View horizontalLine, TextView phoneTextView,
            TextView streetAddressTextView, TextView venueDistanceAlignedWithPhone,
            TextView venuedetailBtnCallText, TextView venuedetailBtnDirectionsText,
            TextView venuedistance, TextView venuesummaryName, View verticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImageView01 = ImageView01;
        this.callBtn = callBtn;
        this.cardView = cardView;
        this.cityStateZipTextView = cityStateZipTextView;
        this.directionsBtn = directionsBtn;
        this.eventDetailPlusIcon = eventDetailPlusIcon;
        this.favoritesButton = favoritesButton;
        this.horizontalLine = horizontalLine;
        this.phoneTextView = phoneTextView;
        this.streetAddressTextView = streetAddressTextView;
        this.venueDistanceAlignedWithPhone = venueDistanceAlignedWithPhone;
        this.venuedetailBtnCallText = venuedetailBtnCallText;
        this.venuedetailBtnDirectionsText = venuedetailBtnDirectionsText;
        this.venuedistance = venuedistance;
        this.venuesummaryName = venuesummaryName;
        this.verticalLine = verticalLine;
    }

    @NonNull
    public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; attachToRoot true adds the inflated card to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast to VenuesummaryBinding is implied by the type argument on inflateInternal.
        return ViewDataBinding.<VenuesummaryBinding>inflateInternal(inflater, R.layout.venuesummary, root, attachToRoot, component);
    }

    @NonNull
    public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so getRoot() must be added to a hierarchy by
        // the caller.
        return ViewDataBinding.<VenuesummaryBinding>inflateInternal(inflater, R.layout.venuesummary, null, false, component);
    }

    public static VenuesummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenuesummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fixed layout ID so the library can choose the binding class, then narrows the
        // result to this type.
        return (VenuesummaryBinding)bind(component, view, R.layout.venuesummary);
    }
}
