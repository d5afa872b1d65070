/*
 * Wraps the listitem_event layout, whose root is a FrameLayout, and exposes thirteen required
 * descendants. These are imageView2 and ticket_icon, six text fields (name, time, location, venue,
 * distance and last_row_buffer), three linear layouts, a PicassoImageView, and the header, which
 * is wrapped in its own SectionheaderBinding. inflate always inflates unattached, optionally adds
 * the root to a parent, then calls bind. bind resolves the views one by one in a fixed order and
 * gives up on the first miss, throwing a NullPointerException that names its resource. Only when
 * all thirteen are found does it build the object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the listitem_event.xml layout file.
 */
public final class ListitemEventBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned by getRoot. Its type is fixed as FrameLayout,
   * unlike the LinearLayout roots of the other list items.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The resource ID: {@code R.id.imageView2}
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * The resource ID: {@code R.id.last_row_buffer}
   */
  @NonNull
  public final TextView lastRowBuffer;

  /**
   * The resource ID: {@code R.id.linearLayout1}
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * The resource ID: {@code R.id.linearLayout2}
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The resource ID: {@code R.id.listview_distance}
   */
  @NonNull
  public final TextView listviewDistance;

  /**
   * The resource ID: {@code R.id.listview_event_details_layout}
   */
  @NonNull
  public final LinearLayout listviewEventDetailsLayout;

  /**
   * The resource ID: {@code R.id.listview_eventlocation}
   */
  @NonNull
  public final TextView listviewEventlocation;

  /**
   * The resource ID: {@code R.id.listview_eventname}
   */
  @NonNull
  public final TextView listviewEventname;

  /**
   * The resource ID: {@code R.id.listview_eventtime}
   */
  @NonNull
  public final TextView listviewEventtime;

  /**
   * The resource ID: {@code R.id.listview_header_title}
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  /**
   * The resource ID: {@code R.id.listview_venuename}
   */
  @NonNull
  public final TextView listviewVenuename;

  /**
   * The resource ID: {@code R.id.picassoimageview}
   */
  @NonNull
  public final PicassoImageView picassoimageview;

  /**
   * The resource ID: {@code R.id.ticket_icon}
   */
  @NonNull
  public final ImageView ticketIcon;

  /**
   * Private so that instances come only from bind, which ensures every argument has been found and
   * is non-null.
   */
  private ListitemEventBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView lastRowBuffer, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull TextView listviewDistance,
      @NonNull LinearLayout listviewEventDetailsLayout, @NonNull TextView listviewEventlocation,
      @NonNull TextView listviewEventname, @NonNull TextView listviewEventtime,
      @NonNull SectionheaderBinding listviewHeaderTitle, @NonNull TextView listviewVenuename,
      @NonNull PicassoImageView picassoimageview, @NonNull ImageView ticketIcon) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.lastRowBuffer = lastRowBuffer;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.listviewDistance = listviewDistance;
    this.listviewEventDetailsLayout = listviewEventDetailsLayout;
    this.listviewEventlocation = listviewEventlocation;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
    this.ticketIcon = ticketIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is built detached and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's FrameLayout
    // root. Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEventBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // Every lookup assigns id first, so on a break id holds the failing view. For example, if
    // listview_eventtime is missing, the first eight lookups succeed and the ninth breaks. The
    // message then names listview_eventtime, and listview_venuename and the later views are never
    // searched.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.last_row_buffer;
      TextView lastRowBuffer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastRowBuffer == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listview_distance;
      TextView listviewDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listviewDistance == null) {
        break missingId;
      }

      id = R.id.listview_event_details_layout;
      LinearLayout listviewEventDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listviewEventDetailsLayout == null) {
        break missingId;
      }

      id = R.id.listview_eventlocation;
      TextView listviewEventlocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listviewEventlocation == null) {
        break missingId;
      }

      id = R.id.listview_eventname;
      TextView listviewEventname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listviewEventname == null) {
        break missingId;
      }

      id = R.id.listview_eventtime;
      TextView listviewEventtime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listviewEventtime == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      // Looked up as a plain View because the returned object holds it only through its
      // SectionheaderBinding wrapper.
      View listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderTitle == null) {
        break missingId;
      }
      // Created as soon as the header is found, before the remaining lookups, so a later miss
      // discards this nested binding along with the exception.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      id = R.id.listview_venuename;
      TextView listviewVenuename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuename == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      // The cast requires the view with this ID to be a PicassoImageView. A plain ImageView there
      // would fail with ClassCastException rather than the missing-view error.
      PicassoImageView picassoimageview = (PicassoImageView) ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      ImageView ticketIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      return new ListitemEventBinding((FrameLayout) rootView, imageView2, lastRowBuffer, linearLayout1,
          linearLayout2, listviewDistance, listviewEventDetailsLayout, listviewEventlocation,
          listviewEventname, listviewEventtime, binding_listviewHeaderTitle, listviewVenuename,
          picassoimageview, ticketIcon);
    }
    // getResourceName yields the package:type/name form of the ID, so the message points at the
    // layout element by name instead of by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
