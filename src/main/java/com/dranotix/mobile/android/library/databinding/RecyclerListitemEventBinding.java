/*
 * Binds recycler_listitem_event, whose root is a CardView, to eight typed fields: the root again
 * as cardView, a RelativeLayout, five TextViews and a PicassoImageView. Callers reach bind either
 * directly with an inflated view or through the inflate overloads, which inflate detached and add
 * to the parent only on request. bind looks up the seven children one by one and stops at the
 * first absent one, turning its id into a resource name in the thrown exception. A returned
 * instance therefore never holds a null view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class RecyclerListitemEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView listviewDistance;

  @NonNull
  public final RelativeLayout listviewEventDetailsLayout;

  @NonNull
  public final TextView listviewEventlocation;

  @NonNull
  public final TextView listviewEventname;

  @NonNull
  public final TextView listviewEventtime;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final PicassoImageView picassoimageview;

  private RecyclerListitemEventBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView listviewDistance, @NonNull RelativeLayout listviewEventDetailsLayout,
      @NonNull TextView listviewEventlocation, @NonNull TextView listviewEventname,
      @NonNull TextView listviewEventtime, @NonNull TextView listviewVenuename,
      @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listviewDistance = listviewDistance;
    this.listviewEventDetailsLayout = listviewEventDetailsLayout;
    this.listviewEventlocation = listviewEventlocation;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListitemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload produces a view with no parent layout params, for callers that
    // attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.recycler_listitem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListitemEventBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView cardView = (CardView) rootView;

      // Lookups run in a fixed order; if both listview_eventname and picassoimageview are missing,
      // only listview_eventname is reported because the first failure breaks out.
      id = R.id.listview_distance;
      TextView listviewDistance = ViewBindings.findChildViewById(rootView, id);
      if (listviewDistance == null) {
        break missingId;
      }

      id = R.id.listview_event_details_layout;
      RelativeLayout listviewEventDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventDetailsLayout == null) {
        break missingId;
      }

      id = R.id.listview_eventlocation;
      TextView listviewEventlocation = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventlocation == null) {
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

      return new RecyclerListitemEventBinding((CardView) rootView, cardView, listviewDistance,
          listviewEventDetailsLayout, listviewEventlocation, listviewEventname, listviewEventtime,
          listviewVenuename, picassoimageview);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
