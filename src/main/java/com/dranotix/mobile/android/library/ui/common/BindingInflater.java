package com.dranotix.mobile.android.library.ui.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a data-bound layout into its binding: into a parent (fragments, list rows) or as the
 * content view of an activity.
 */
public final class BindingInflater {

    private BindingInflater() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, @LayoutRes int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static <T extends ViewDataBinding> T inflate(Activity activity, @LayoutRes int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
