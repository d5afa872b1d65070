/*
 * View binding for track_favorites_content. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, and hands it to bind. bind looks up eleven child views by id
 * and keeps them in public final fields alongside the root frame. It succeeds only when every id
 * resolves; the first missing one ends the lookup and is reported by resource name in a
 * NullPointerException. Field names do not always match ids: for example, musicRow comes from
 * music_button_id and spotifyRow from spotify_button_id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.widget.OvalImageView;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.widget.ProgressCircleWidget;

/**
 * View binding for track_favorites_content, the panels of the track-favourites screen (the
 * choice of sources, then the progress and ready state), included by track_favorites_layout as
 * content_layout.
 */
public final class TrackFavoritesContentBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind fills it by casting the passed view to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View completeView;

    @NonNull
    public final ViewAnimator contentAnimator;

    @NonNull
    public final CheckBox musicCheckbox;

    @NonNull
    public final LinearLayout musicRow;

    @NonNull
    public final OvalImageView profileImage;

    @NonNull
    public final ProgressCircleWidget progressBar;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CheckBox spotifyCheckbox;

    @NonNull
    public final LinearLayout spotifyRow;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    /**
     * Private, so instances come only from bind, after all twelve views have been found.
     */
    private TrackFavoritesContentBinding(@NonNull FrameLayout rootView, @NonNull View completeView,
            @NonNull ViewAnimator contentAnimator, @NonNull CheckBox musicCheckbox,
            @NonNull LinearLayout musicRow, @NonNull OvalImageView profileImage,
            @NonNull ProgressCircleWidget progressBar, @NonNull LinearLayout rootLayout,
            @NonNull CheckBox spotifyCheckbox, @NonNull LinearLayout spotifyRow,
            @NonNull ImageView statusIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.completeView = completeView;
        this.contentAnimator = contentAnimator;
        this.musicCheckbox = musicCheckbox;
        this.musicRow = musicRow;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.spotifyCheckbox = spotifyCheckbox;
        this.spotifyRow = spotifyRow;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackFavoritesContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, while parent
        // still supplies layout params during inflation. When attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.track_favorites_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, on the inflated root itself rather than on parent.
        return bind(root);
    }

    @NonNull
    public static TrackFavoritesContentBinding bind(@NonNull View rootView) {
        // 'id' holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Labelled block: each found view falls through to the next lookup, and a null one breaks
        // out to the exception below. Only a complete set reaches the return.
        missingId: {
            // id is set before each lookup so that after a break it still names the view not
            // found. For example, if progress_bar is absent, the break leaves id at
            // R.id.progress_bar and the message names it.
            id = R.id.complete_view;
            View completeView = ViewBindings.findChildViewById(rootView, id);
            if (completeView == null) {
                break missingId;
            }
            id = R.id.content_animator;
            ViewAnimator contentAnimator = ViewBindings.findChildViewById(rootView, id);
            if (contentAnimator == null) {
                break missingId;
            }
            id = R.id.music_checkbox_id;
            CheckBox musicCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (musicCheckbox == null) {
                break missingId;
            }
            id = R.id.music_button_id;
            LinearLayout musicRow = ViewBindings.findChildViewById(rootView, id);
            if (musicRow == null) {
                break missingId;
            }
            id = R.id.profile_image;
            OvalImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressCircleWidget progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.spotify_checkbox;
            CheckBox spotifyCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (spotifyCheckbox == null) {
                break missingId;
            }
            id = R.id.spotify_button_id;
            LinearLayout spotifyRow = ViewBindings.findChildViewById(rootView, id);
            if (spotifyRow == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout here, so a different root type fails with
            // ClassCastException even when all ids were found.
            return new TrackFavoritesContentBinding((FrameLayout) rootView, completeView, contentAnimator,
                    musicCheckbox, musicRow, profileImage, progressBar, rootLayout, spotifyCheckbox, spotifyRow,
                    statusIcon, statusText);
        }
        // getResourceName gives the full package:type/entry name of the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only after a break, naming the first id in lookup order that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
