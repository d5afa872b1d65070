package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

/**
 * Row of a saved-card list: the card's issuer icon and masked number, or a plain title (the
 * "add card" footer), and an action icon at the end that marks the selected card.
 * prepareLayout binds the children; refreshLayout shows the parts that have content.
 */
public class ListViewSelectCard extends LinearLayout {
    private ImageView cardIconView;
    private TextView cardNumberView;
    private TextView titleView;
    private ImageView actionIconView;
    private String cardNumber;
    private String titleText;
    private int cardIcon;

    public ListViewSelectCard(Context context) {
        this(context, null);
    }

    public ListViewSelectCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.tm_view_list_item_select_card, this);
        prepareLayout();
    }

    /**
     * Binds the child views; safe to call again.
     */
    public void prepareLayout() {
        cardIconView = (ImageView) findViewById(R.id.card_image);
        cardNumberView = (TextView) findViewById(R.id.card_number);
        titleView = (TextView) findViewById(R.id.listview_title);
        actionIconView = (ImageView) findViewById(R.id.select_card_action_icon);
        refreshLayout();
    }

    /**
     * Shows the card icon and number when a number is set, the title when a title is set.
     */
    public void refreshLayout() {
        boolean hasNumber = !TmUtil.isEmpty(cardNumber);
        cardNumberView.setText(cardNumber);
        cardNumberView.setVisibility(hasNumber ? VISIBLE : GONE);
        cardIconView.setVisibility(hasNumber && cardIcon != 0 ? VISIBLE : GONE);
        titleView.setText(titleText);
        titleView.setVisibility(TmUtil.isEmpty(titleText) ? GONE : VISIBLE);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        refreshLayout();
    }

    public void setCardIcon(int resId) {
        this.cardIcon = resId;
        if (resId != 0) {
            cardIconView.setImageResource(resId);
        } else {
            cardIconView.setImageDrawable(null);
        }
        refreshLayout();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        refreshLayout();
    }

    public void displayCheckActionIcon() {
        actionIconView.setImageResource(R.drawable.select_card_check);
        actionIconView.setVisibility(VISIBLE);
    }

    public void hideActionIcon() {
        actionIconView.setVisibility(INVISIBLE);
    }
}
