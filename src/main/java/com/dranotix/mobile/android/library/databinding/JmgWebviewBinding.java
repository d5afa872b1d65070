/*
 * Binds the jmg_webview layout, a LinearLayout root with one CCPWebView child found by id. inflate
 * creates the view unattached and passes it to bind, which throws if the web view is missing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.CCPWebView;

public final class JmgWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CCPWebView jmgWebview;

    private JmgWebviewBinding(@NonNull LinearLayout rootView, @NonNull CCPWebView jmgWebview) {
        this.rootView = rootView;
        this.jmgWebview = jmgWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmgWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmgWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout root that bind expects. Attaching happens
        // afterwards and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.jmg_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmgWebviewBinding bind(@NonNull View rootView) {
        // 'id' holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of the block, and id then names the missing view in the
        // NullPointerException.
        missingId: {
            id = R.id.jmg_webview;
            CCPWebView jmgWebview = ViewBindings.findChildViewById(rootView, id);
            if (jmgWebview == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new JmgWebviewBinding((LinearLayout) rootView, jmgWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
