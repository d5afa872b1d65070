/*
 * Builds a vertical layout with one text view showing the purchase-policy note and turns a tap on
 * it into a page request. The listener is set after construction and gets the policy title from
 * resources and the url stored in app preferences.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.checkout.CartListeners;

/**
 * The note that buying accepts the purchase policy (GDPR); a tap asks the listener for the
 * policy's page.
 */
public class PurchasePolicyLayoutForGDPR extends LinearLayout {

    private final TextView policyText;
    /**
     * Null until set, so taps before then are ignored.
     */
    private CartListeners.Listener listener;

    public PurchasePolicyLayoutForGDPR(Context context) {
        this(context, null);
    }

    public PurchasePolicyLayoutForGDPR(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        policyText = new TextView(context);
        policyText.setText(R.string.tm_purchase_policy_note);
        addView(policyText);
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The url is read from preferences at each tap, so a changed value applies to
                    // the next tap.
                    listener.onPageRequested(getContext().getString(R.string.tm_purchase_policy_title),
                            AppPreference.getPurchasePolicyUrl(getContext()));
                }
            }
        });
    }

    public void setPurchasePolicyTextClickListener(CartListeners.Listener listener) {
        this.listener = listener;
    }
}
