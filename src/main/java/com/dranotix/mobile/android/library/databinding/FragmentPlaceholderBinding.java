/*
 * Binds the fragment_placeholder layout, whose only exposed view is its LinearLayout root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class FragmentPlaceholderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final LinearLayout tmLayout;

    private FragmentPlaceholderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout tmLayout) {
        this.rootView = rootView;
        this.tmLayout = tmLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaceholderBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this check is what turns a null root into a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout tmLayout = (LinearLayout) rootView;

        return new FragmentPlaceholderBinding((LinearLayout) rootView, tmLayout);
    }
}
