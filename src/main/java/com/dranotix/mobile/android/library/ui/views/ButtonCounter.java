/*
 * Displays a count inside a clickable layout whose text and enabled state follow that count.
 * Callers set the text resources with setButtonTextStates, then updateCount formats the text and
 * enables the control only for counts above zero.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class ButtonCounter extends LinearLayout {
    private int counter = 0;
    private View container;
    private TextView counterText;
    /**
     * -1 means no resource has been set; setButtonTextStates must be called before updateCount or
     * setEnabledState(false), since -1 is not a valid string resource id.
     */
    private int emptyTextRes = -1;
    private int textRes = -1;
    private int enabledImageState = -1;
    private int disabledImageState = -1;

    public ButtonCounter(Context context) {
        this(context, null);
    }

    public ButtonCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.button_counter_layout, this);
        getCounterText();
    }

    private View getContainer() {
        if (container == null) {
            container = this.findViewById(R.id.counter_container);
        }
        return container;
    }

    public void setImageStates(int enabledState, int disabledState) {
        enabledImageState = enabledState;
        disabledImageState = disabledState;
    }

    public void setButtonTextStates(int emptyState, int enabledState) {
        emptyTextRes = emptyState;
        textRes = enabledState;
    }

    /**
     * For a count of 2 the text becomes textRes formatted with 2 and the control is enabled; for 0
     * the formatted text is immediately replaced by emptyTextRes and the control is disabled.
     */
    public void updateCount(int counter) {
        this.counter = counter;
        getCounterText().setText(
                getContext().getString(textRes, this.counter));
        setEnabledState(this.counter > 0);
    }

    public void reset() {
        updateCount(0);
    }

    public TextView getCounterText() {
        if (counterText == null) {
            counterText = ((TextView) this.findViewById(R.id.counter_text_view));
        }
        return counterText;
    }

    /**
     * Stores the count only; the text and enabled state are not refreshed until updateCount runs.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    @SuppressWarnings("deprecation")
    public void setEnabledState(boolean show) {
        // Enables or disables both this layout and its inner container so they stay in step.
        this.setClickable(show);
        this.setEnabled(show);
        this.getContainer().setEnabled(show);
        if (show) {
            getCounterText().setTextAppearance(getContext(), R.style.DefaultTextStyle);
        } else {
            getCounterText().setTextAppearance(getContext(), R.style.DefaultTextStyle);
            getCounterText().setText(emptyTextRes);
        }
    }
}
