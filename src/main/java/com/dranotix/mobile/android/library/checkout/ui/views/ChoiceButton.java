package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The button of one answer in a {@link ChoiceGroup}; its tag is the answer's
 * {@link ChoiceGroup.Option}.
 */
public class ChoiceButton extends AppCompatRadioButton {

    public ChoiceButton(Context context) {
        super(context);
    }
}
