/*
 * Binds the views of the activity_ccp_experience layout, which has a RelativeLayout root holding a
 * web view, a progress bar and an included toolbar. inflate always inflates without attaching and
 * hands the new view to bind. bind looks up each child by id in turn and throws on the first one
 * that is missing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.CCPWebView;

public final class ActivityCcpExperienceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CCPWebView jmgWebview;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final DrawerToolbarBinding tbCcpActivity;

    private ActivityCcpExperienceBinding(@NonNull RelativeLayout rootView,
            @NonNull CCPWebView jmgWebview, @NonNull ProgressBar progressbar,
            @NonNull DrawerToolbarBinding tbCcpActivity) {
        this.rootView = rootView;
        this.jmgWebview = jmgWebview;
        this.progressbar = progressbar;
        this.tbCcpActivity = tbCcpActivity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCcpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCcpExperienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, which is
        // what bind needs; attaching is done by hand afterwards. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_ccp_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCcpExperienceBinding bind(@NonNull View rootView) {
        // 'id' holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of the block with id still holding that view's id, so the
        // exception below names it. Lookups run in the order web view, progress bar, toolbar.
        missingId: {
            id = R.id.jmg_webview;
            CCPWebView jmgWebview = ViewBindings.findChildViewById(rootView, id);
            if (jmgWebview == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.tb_ccp_activity;
            View tbCcpActivity = ViewBindings.findChildViewById(rootView, id);
            if (tbCcpActivity == null) {
                break missingId;
            }
            // The toolbar id belongs to an included layout, so its view is wrapped in its own
            // DrawerToolbarBinding.
            DrawerToolbarBinding binding_tbCcpActivity = DrawerToolbarBinding.bind(tbCcpActivity);

            // The cast throws ClassCastException if the bound root is not a RelativeLayout.
            return new ActivityCcpExperienceBinding((RelativeLayout) rootView, jmgWebview,
                    progressbar, binding_tbCcpActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
