/*
 * Wraps one inflated event list-item layout and exposes its card view, four text views and image
 * view as final fields, so callers reach them without repeated lookups. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or they call bind directly
 * on a view they already hold. bind looks up each view in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. The root must be a FrameLayout,
 * because bind casts it to one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.RedesignCardView;

public final class RecyclerListitemEventRedesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RedesignCardView cardView;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final TextView listviewEventname;

  @NonNull
  public final TextView listviewEventtime;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final PicassoImageView picassoimageview;

  private RecyclerListitemEventRedesignBinding(@NonNull FrameLayout rootView,
      @NonNull RedesignCardView cardView, @NonNull TextView eventCount,
      @NonNull TextView listviewEventname, @NonNull TextView listviewEventtime,
      @NonNull TextView listviewVenuename, @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.eventCount = eventCount;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RecyclerListitemEventRedesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListitemEventRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // separately below so that the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.recycler_listitem_event_redesign, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: card, count, name, time, venue, image. If both eventCount and
   * picassoimageview are absent, the block breaks at eventCount first, so the message names only
   * that id.
   */
  @NonNull
  public static RecyclerListitemEventRedesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      RedesignCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eventCount;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.listview_eventname;
      TextView listviewEventname = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventname == null) {
        break missingId;
      }

      id = R.id.listview_eventtime;
      TextView listviewEventtime = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventtime == null) {
        break missingId;
      }

      id = R.id.listview_venuename;
      TextView listviewVenuename = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuename == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      PicassoImageView picassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new RecyclerListitemEventRedesignBinding((FrameLayout) rootView, cardView, eventCount,
          listviewEventname, listviewEventtime, listviewVenuename, picassoimageview);
    }
    // id still holds the value assigned just before the break, which is the missing view's id; its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
