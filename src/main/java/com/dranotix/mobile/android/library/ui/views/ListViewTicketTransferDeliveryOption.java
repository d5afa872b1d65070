/*
 * Renders one delivery option row for a ticket transfer, with title, description, fee, an optional
 * icon and a container for extra child views. Views are bound once in the constructor, and the
 * icon starts hidden until showPrimaryIcon or showSecondaryIcon is called.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class ListViewTicketTransferDeliveryOption extends LinearLayout {
    private TextView titleView;
    private TextView descView;
    private TextView feeView;
    private ImageView iconView;
    private LinearLayout extraContainer;

    /**
     * Delegates to the two-argument constructor so inflation and binding happen in exactly one
     * place.
     */
    public ListViewTicketTransferDeliveryOption(Context context) {
        this(context, null);
    }

    public ListViewTicketTransferDeliveryOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ticket_transfer_delivery_option_layout, this);
        bindViews();
    }

    private void bindViews() {
        iconView = ((ImageView) this.findViewById(R.id.delivery_icon));
        titleView = (TextView) this.findViewById(R.id.title_text);
        descView = (TextView) this.findViewById(R.id.desc_text);
        feeView = (TextView) this.findViewById(R.id.fee_text);
        extraContainer = (LinearLayout) this.findViewById(R.id.extraContainer);
        hideIcon();
    }

    /**
     * Removes every extra view and hides the container so it takes no space.
     */
    public void clearExtraView() {
        extraContainer.removeAllViews();
        extraContainer.setVisibility(GONE);
    }

    /**
     * Each call appends another view; call clearExtraView first to replace the views instead of
     * adding to them.
     */
    public void addExtraView(View view){
        extraContainer.addView(view);
        extraContainer.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setFee(String fee) {
        feeView.setText(fee);
    }

    public void showPrimaryIcon() {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.icon_primary);
    }

    public void showSecondaryIcon() {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.icon_secondary);
    }

    /**
     * Resets to the primary drawable before hiding; INVISIBLE keeps the icon's space, so rows stay
     * aligned whether or not an icon is shown.
     */
    public void hideIcon() {
        iconView.setImageResource(R.drawable.icon_primary);
        iconView.setVisibility(INVISIBLE);
    }
}
