/*
 * Binds the searchbar_view layout, which is a LinearLayout root holding one required EditText.
 * inflate creates the tree and hands it to bind. bind finds the EditText by id and throws a
 * NullPointerException naming that id if it is missing, so a returned binding never has a null
 * edittext.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only looked-up child, and the one that callers read input from and write text into.
   */
  @NonNull
  public final EditText edittext;

  private SearchbarViewBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext) {
    this.rootView = rootView;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and addView below does the attaching, so attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.searchbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchbarViewBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.edittext;
    // Because findChildViewById is generic, a view under this id that is not an EditText fails
    // with ClassCastException, not with the missing-view message.
    EditText edittext = ViewBindings.findChildViewById(rootView, id);
    if (edittext == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // Casting the root means it must be a LinearLayout for binding to succeed.
    return new SearchbarViewBinding((LinearLayout) rootView, edittext);
  }
}
