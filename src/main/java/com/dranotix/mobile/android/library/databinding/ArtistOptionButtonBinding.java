/*
 * Binds the artist_option_button layout, whose root is a CardView holding a Button. bind treats
 * the root itself as the card, so getRoot() and artistOptionButton are the same object, and only
 * the button is looked up by id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ArtistOptionButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView artistOptionButton;

    @NonNull
    public final Button artistOptionButtonText;

    private ArtistOptionButtonBinding(@NonNull CardView rootView,
            @NonNull CardView artistOptionButton, @NonNull Button artistOptionButtonText) {
        this.rootView = rootView;
        this.artistOptionButton = artistOptionButton;
        this.artistOptionButtonText = artistOptionButtonText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not parent, is returned and passed to bind. It
        // is then attached by hand, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.artist_option_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistOptionButtonBinding bind(@NonNull View rootView) {
        // 'id' holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // No lookup is made for the card; the root is cast directly, and a root that is not a
            // CardView throws ClassCastException.
            CardView artistOptionButton = (CardView) rootView;

            // id is set before the lookup, so a missing button is reported by this resource name
            // in the exception below.
            id = R.id.artist_option_button_text;
            Button artistOptionButtonText = ViewBindings.findChildViewById(rootView, id);
            if (artistOptionButtonText == null) {
                break missingId;
            }

            return new ArtistOptionButtonBinding((CardView) rootView, artistOptionButton,
                    artistOptionButtonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
