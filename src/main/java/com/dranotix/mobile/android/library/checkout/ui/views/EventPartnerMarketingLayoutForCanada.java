/*
 * Wraps one check box in a vertical layout and forwards each change of its checked state to a
 * single replaceable listener. setMarketingEnabled changes the box from code, and that change also
 * reaches the listener when the state actually changes.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dranotix.mobile.android.library.checkout.R;

/**
 * The Canadian buyer's consent to marketing by the seller and the event's partners: a check box
 * whose changes the listener hears.
 */
public class EventPartnerMarketingLayoutForCanada extends LinearLayout {

    /** Hears the buyer's marketing choice. */
    public interface OnMarketingChangedListener {

        void onEventPartnerMarketingForCanadaChanged(boolean isChecked);
    }

    private final CheckBox checkBox;
    /**
     * Null until set, so changes made before then reach no one.
     */
    private OnMarketingChangedListener listener;

    public EventPartnerMarketingLayoutForCanada(Context context) {
        this(context, null);
    }

    public EventPartnerMarketingLayoutForCanada(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        checkBox = new CheckBox(context);
        checkBox.setText(R.string.tm_marketing_canada_opt_in);
        addView(checkBox);
        // The handler reads the field at each change, so a listener set later is still heard.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onEventPartnerMarketingForCanadaChanged(isChecked);
                }
            }
        });
    }

    public void setOnMarketingChangedListener(OnMarketingChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the state the box already has fires no change.
     */
    public void setMarketingEnabled(boolean enabled) {
        checkBox.setChecked(enabled);
    }
}
