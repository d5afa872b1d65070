/*
 * Binds the event summary post-message layout: a LinearLayout root with a summary TextView, an
 * inner LinearLayout and a PicassoImageView. All three children are required; bind looks them up
 * one after another and throws a NullPointerException naming the first id not found. Both inflate
 * overloads go through bind, so the result is the same whichever entry point is used.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class EventsummaryPostmessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventSummaryTextview;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final PicassoImageView picassoimageview;

  private EventsummaryPostmessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventSummaryTextview, @NonNull LinearLayout linearLayout1,
      @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.eventSummaryTextview = eventSummaryTextview;
    this.linearLayout1 = linearLayout1;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsummaryPostmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsummaryPostmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent just supplies layout params; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.eventsummary_postmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsummaryPostmessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.event_summary_textview;
      TextView eventSummaryTextview = ViewBindings.findChildViewById(rootView, id);
      if (eventSummaryTextview == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      // findChildViewById is generic, so the PicassoImageView type is inferred from the assignment
      // with no explicit cast.
      PicassoImageView picassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      // The root cast happens last, after all three children were found; a non-LinearLayout root
      // then fails with ClassCastException.
      return new EventsummaryPostmessageBinding((LinearLayout) rootView, eventSummaryTextview,
          linearLayout1, picassoimageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
