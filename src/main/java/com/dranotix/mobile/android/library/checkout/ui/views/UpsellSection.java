/*
 * Shows one upsell offer with its title, description, price label and selected quantity, all
 * filled in from an Upsell object passed to setData. The price label joins the currency, the
 * formatted amount and a suffix taken from the description text or the upsell type. Clicks on the
 * quantity field are passed to one outside listener with this section as the source.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.common.CurrencyFormat;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.Upsell;
import com.obrenor.app.util.UpsellFormatter;

/**
 * Upsell Section: it holds the view containing the upsell details.
 */
public class UpsellSection extends LinearLayout {
    private TextView titleView;
    private TextView descriptionView;
    private TextView amountLabelView;
    private TextView quantityView;
    /**
     * Set only by a non-null setData; getMaxQuantity reads it directly, so it needs setData to
     * have run first.
     */
    private Upsell data;
    private int selectedQuantity = 0;
    private View.OnClickListener clickListener = null;
    /**
     * Shown when the upsell detail is null or empty.
     */
    private String defaultDescription = "Car Parking";

    public UpsellSection(Context context) {
        super(context);
        initViews(context);
    }

    public UpsellSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sectionLayout, this);
        titleView = (TextView) findViewById(R.id.upsellTitleId);
        descriptionView = (TextView) findViewById(R.id.upsellDescriptionId);
        amountLabelView = (TextView) findViewById(R.id.upsellAmountId);
        quantityView = (TextView) findViewById(R.id.upsellQuantityId);
    }

    /**
     * A null argument is ignored and leaves the previous data and text in place.
     */
    public void setData(Upsell data) {
        if (data != null) {
            this.data = data;
            setTitle(data.getSummary());
            if (data.getDetail() == null || data.getDetail().equals("")) {
                setDescription(defaultDescription);
            } else {
                setDescription(data.getDetail());
            }
            setAmountLabel(getPriceText());
            setSelectedQuantity(data.getQuantity());
        }
    }

    /**
     * Returns an empty string without price data; otherwise currency, formatted amount and suffix,
     * for example "AUD 10.00 per vehicle".
     */
    public String getPriceText() {
        String retVal = "";
        if (data != null && data.getPrice() != null) {
            String price = new CurrencyFormat(data.getPrice().getCurrency())
                    .format(data.getPrice().getAmount());
            retVal = data.getPrice().getCurrency() + " " + price + " " + getPriceSuffix();
        }
        return retVal;
    }

    /**
     * If the detail contains "per" in any case, the suffix runs from that point to the end, so
     * "Parking Per Car" gives "Per Car"; otherwise it comes from the upsell type.
     */
    private String getPriceSuffix() {
        String retVal;
        if (data.getDetail() != null && data.getDetail().toLowerCase().contains("per")) {
            retVal = data.getDetail().substring(data.getDetail().toLowerCase().indexOf("per"));
        } else {
            retVal = UpsellFormatter.formatType(data.getType());
        }
        return retVal;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setAmountLabel(String amountLabel) {
        amountLabelView.setText(amountLabel);
    }

    public void setSelectedQuantity(int quantity) {
        this.selectedQuantity = quantity;
        quantityView.setText(Integer.toString(quantity));
    }

    /**
     * Stores the listener and attaches a click handler to the quantity view only, so taps
     * elsewhere in the section do not reach it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        quantityView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked();
            }
        });
    }

    /**
     * Passes this section, not the quantity view, as the clicked view.
     */
    private void notifyClicked() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public int getSelectedQuantity() {
        return this.selectedQuantity;
    }

    /**
     * Reads from the stored upsell, not from the quantity shown on screen.
     */
    public int getMaxQuantity() {
        return data.getMaxQuantity();
    }
}
