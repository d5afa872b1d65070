/*
 * Turns an auto-complete text field into a read-only dropdown picker for a form field. Each finger
 * lift on the field opens or closes the popup, and a flag tracks which state it is in. Choosing an
 * item resets that flag and passes the item's position to the presenter.
 */
package com.lorrovia.sdk.ubform.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.field.presenter.PickerPresenter;
import com.lorrovia.sdk.ubform.utils.ext.ExtensionContextKt;

public final class UBSpinner extends AppCompatAutoCompleteTextView implements AdapterView.OnItemClickListener {
    private boolean isPopupShown;
    private final PickerPresenter presenter;

    public final PickerPresenter getPresenter() {
        return this.presenter;
    }

    public UBSpinner(Context context, PickerPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.setSingleLine();
        this.setOnItemClickListener(this);
        // A null key listener blocks typing, so the text can only change when an item is picked.
        this.setKeyListener(null);
        // The dropdown arrow is tinted with the theme's title color and placed at the end of the
        // field.
        Drawable dropdownIcon = ExtensionContextKt.tintDrawable(context, R.drawable.ub_arrow_drop_down, this.presenter.getTheme().getColors().getTitle(), true);
        setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownIcon, null);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            // A disabled field consumes nothing and never opens the popup.
            return false;
        }
        // The popup toggles on each finger lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.isPopupShown) {
                this.dismissDropDown();
            } else {
                this.requestFocus();
                this.showDropDown();
            }

            this.isPopupShown = !this.isPopupShown;
        }

        return super.onTouchEvent(event);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking an item closes the popup, so the flag is cleared to keep the next tap opening it
        // again.
        this.isPopupShown = false;
        // Puts the cursor back at the start of the text after a pick.
        this.setSelection(0);
        this.presenter.fieldUpdate(position);
    }

    /**
     * Always returning true lets the dropdown show even when the field is empty, so the full list
     * appears without any typing.
     */
    public boolean enoughToFilter() {
        return true;
    }
}
