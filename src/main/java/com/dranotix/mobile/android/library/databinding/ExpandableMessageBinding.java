/*
 * Holds the views of expandable_message: its FrameLayout root, a container, a hint, the message
 * text and a toggle. inflate creates the layout without attaching it, adds it to the parent only
 * on request, and passes the root to bind. bind looks up the four children in a fixed order and
 * builds the holder only when all of them are present. The binding keeps nothing beyond these
 * final view references and has no logic of its own to expand or collapse the text.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * View binding for expandable_message: a message that shows a few lines with a toggle that
 * expands it. The order confirmation layout includes it as expandable_message.
 */
public final class ExpandableMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout expandableContainer;

    @NonNull
    public final TextView expandableHint;

    @NonNull
    public final TextView expandableText;

    @NonNull
    public final TextView expandableToggle;

    private ExpandableMessageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout expandableContainer,
            @NonNull TextView expandableHint, @NonNull TextView expandableText,
            @NonNull TextView expandableToggle) {
        this.rootView = rootView;
        this.expandableContainer = expandableContainer;
        this.expandableHint = expandableHint;
        this.expandableText = expandableText;
        this.expandableToggle = expandableToggle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than the parent;
        // a true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.expandable_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableMessageBinding bind(@NonNull View rootView) {
        // 'id' holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id still naming that view, so only the first missing
        // view of the four is reported.
        missingId: {
            id = R.id.expandable_container;
            LinearLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
            if (expandableContainer == null) {
                break missingId;
            }

            id = R.id.expandable_hint;
            TextView expandableHint = ViewBindings.findChildViewById(rootView, id);
            if (expandableHint == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            TextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.expandable_toggle;
            TextView expandableToggle = ViewBindings.findChildViewById(rootView, id);
            if (expandableToggle == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or the cast throws ClassCastException.
            return new ExpandableMessageBinding((FrameLayout) rootView, expandableContainer, expandableHint,
                    expandableText, expandableToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
