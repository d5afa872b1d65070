/*
 * View binding for google_compliance_notice_greyshade, a layout whose root is a single TextView.
 * bind rejects null, casts the view and stores that same object as both the root and
 * googleComplianceTv. inflate builds the view and routes it through bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class GoogleComplianceNoticeGreyshadeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView googleComplianceTv;

  private GoogleComplianceNoticeGreyshadeBinding(@NonNull TextView rootView,
      @NonNull TextView googleComplianceTv) {
    this.rootView = rootView;
    this.googleComplianceTv = googleComplianceTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.google_compliance_notice_greyshade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and googleComplianceTv refer to one view. A root that is not a TextView throws
    // ClassCastException here.
    TextView googleComplianceTv = (TextView) rootView;

    return new GoogleComplianceNoticeGreyshadeBinding((TextView) rootView, googleComplianceTv);
  }
}
