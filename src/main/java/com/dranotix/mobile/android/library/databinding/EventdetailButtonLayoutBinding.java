/*
 * Binds the event-detail button row: a LinearLayout root with seven named views, one of which is
 * the root itself. Callers either inflate it, optionally attaching it to a parent, or call bind on
 * an existing view; both end in bind, which resolves the children in field order and builds the
 * binding only when all are present. A missing child raises a NullPointerException naming the id
 * that failed, so a returned binding has no null field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EventdetailButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout backgroundlayout;

  @NonNull
  public final TextView countTextfield;

  @NonNull
  public final TextView errorTextview;

  /**
   * Holds the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout eventdetailButtonLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView listviewEventsdetailIcon;

  @NonNull
  public final TextView listviewEventsdetailTextview;

  private EventdetailButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout backgroundlayout, @NonNull TextView countTextfield,
      @NonNull TextView errorTextview, @NonNull LinearLayout eventdetailButtonLayout,
      @NonNull ImageView imageView1, @NonNull ImageView listviewEventsdetailIcon,
      @NonNull TextView listviewEventsdetailTextview) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundlayout = backgroundlayout;
    this.countTextfield = countTextfield;
    this.errorTextview = errorTextview;
    this.eventdetailButtonLayout = eventdetailButtonLayout;
    this.imageView1 = imageView1;
    this.listviewEventsdetailIcon = listviewEventsdetailIcon;
    this.listviewEventsdetailTextview = listviewEventsdetailTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventdetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventdetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true: parent only provides layout
    // params, and the manual addView follows, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.eventdetail_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventdetailButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null in this chain of lookups ends the labeled block, so later ids are never
      // searched.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.backgroundlayout;
      LinearLayout backgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundlayout == null) {
        break missingId;
      }

      id = R.id.count_textfield;
      TextView countTextfield = ViewBindings.findChildViewById(rootView, id);
      if (countTextfield == null) {
        break missingId;
      }

      id = R.id.error_textview;
      TextView errorTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorTextview == null) {
        break missingId;
      }

      // Unlike the other fields this one is the root, cast rather than looked up; because it sits
      // after four lookups, a wrong root type surfaces only once those four children were found.
      LinearLayout eventdetailButtonLayout = (LinearLayout) rootView;
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listview_eventsdetail_icon;
      ImageView listviewEventsdetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventsdetailIcon == null) {
        break missingId;
      }

      id = R.id.listview_eventsdetail_textview;
      TextView listviewEventsdetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventsdetailTextview == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object as
      // eventdetailButtonLayout.
      return new EventdetailButtonLayoutBinding((LinearLayout) rootView, arrow, backgroundlayout,
          countTextfield, errorTextview, eventdetailButtonLayout, imageView1,
          listviewEventsdetailIcon, listviewEventsdetailTextview);
    }
    // Reached only through break; id holds the last one assigned, so if listview_eventsdetail_icon
    // is missing, the first five lookups passed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
