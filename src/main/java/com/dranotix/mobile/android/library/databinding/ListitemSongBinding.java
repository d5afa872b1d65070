/*
 * Connects the song list item layout to typed references for its artist text, song text, sequence
 * text, play button and that button's progress bar. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or call bind on a view tree they already
 * hold. bind looks up each required child in turn and builds the object only when every one is
 * found, so a created instance never holds a null view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListitemSongBinding implements ViewBinding {
  /**
   * Top of the view tree; getRoot returns it, typed as LinearLayout because bind casts the view it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RelativeLayout playButton;

  @NonNull
  public final ProgressBar playButtonProgress;

  @NonNull
  public final TextView sequence;

  @NonNull
  public final TextView song;

  private ListitemSongBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull RelativeLayout playButton, @NonNull ProgressBar playButtonProgress,
      @NonNull TextView sequence, @NonNull TextView song) {
    this.rootView = rootView;
    this.artist = artist;
    this.playButton = playButton;
    this.playButtonProgress = playButtonProgress;
    this.sequence = sequence;
    this.song = song;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach set to false so its layout parameters apply to
   * the root, and the view is added by hand afterwards; passing true therefore needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static ListitemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; for example, if artist and play_button exist but play_button_progress does
    // not, id holds R.id.play_button_progress.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.play_button;
      RelativeLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_progress;
      ProgressBar playButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (playButtonProgress == null) {
        break missingId;
      }

      id = R.id.sequence;
      TextView sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout, and it is
      // reached only after all five children are found.
      return new ListitemSongBinding((LinearLayout) rootView, artist, playButton,
          playButtonProgress, sequence, song);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and the
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
