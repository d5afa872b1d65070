/*
 * Binds the artistlistview layout, whose root is a LinearLayout, to typed references for three
 * required child views. The inflate overloads build the view tree and hand it to bind. bind looks
 * each child up by id and either returns a finished binding or throws an exception naming the
 * first id it could not find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.mobile.android.library.R;

public final class ArtistlistviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AduEventGlassImages aduGlassImages;

  @NonNull
  public final CardView cardViewBio;

  @NonNull
  public final ListView listview;

  private ArtistlistviewBinding(@NonNull LinearLayout rootView,
      @NonNull AduEventGlassImages aduGlassImages, @NonNull CardView cardViewBio,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.aduGlassImages = aduGlassImages;
    this.cardViewBio = cardViewBio;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, while the parent still supplies layout parameters. Attaching is then done by
    // hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.artistlistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistlistviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adu_glass_images, card_view_bio, listview, and a miss breaks out
    // with id still holding that view's id. For example, if card_view_bio is absent, the message
    // names card_view_bio and listview is never searched.
    missingId: {
      id = R.id.adu_glass_images;
      AduEventGlassImages aduGlassImages = ViewBindings.findChildViewById(rootView, id);
      if (aduGlassImages == null) {
        break missingId;
      }

      id = R.id.card_view_bio;
      CardView cardViewBio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBio == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ArtistlistviewBinding((LinearLayout) rootView, aduGlassImages, cardViewBio,
          listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
