/*
 * Builds a vertical layout holding one check box whose label names the event partners. The
 * constructor calls setEventPartners(null) so the label is filled before any partners arrive, and
 * later calls rewrite it.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dranotix.mobile.android.library.checkout.R;

import java.util.List;

/**
 * The buyer's consent (GDPR) to marketing by the event's partners: a check box naming the
 * partners, whose changes the listener hears.
 */
public class EventPartnerMarketingLayoutForGDPR extends LinearLayout {

    private final CheckBox checkBox;

    public EventPartnerMarketingLayoutForGDPR(Context context) {
        this(context, null);
    }

    public EventPartnerMarketingLayoutForGDPR(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        checkBox = new CheckBox(context);
        addView(checkBox);
        setEventPartners(null);
    }

    /**
     * Sets the box's listener directly, replacing any earlier one; a later setMarketingEnabled
     * notifies it when the state changes.
     */
    public void setEventPartnersMarketingChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setMarketingEnabled(boolean enabled) {
        checkBox.setChecked(enabled);
    }

    public void setEventPartners(List<String> partners) {
        // Partners are joined with commas, so the list [A, B] gives "A, B", and null gives no
        // names.
        String names = partners == null ? "" : TextUtils.join(", ", partners);
        checkBox.setText(getContext().getString(R.string.tm_marketing_partners_opt_in, names));
    }
}
