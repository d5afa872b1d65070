package com.dranotix.android.shared.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranotix.android.shared.R;

/**
 * One delivery option of an order or cart: the delivery method's icon at the start and its text,
 * optionally followed by a "More info" link.
 */
public class DeliveryOptionSection extends AppCompatTextView {

    private static final int ICON_PADDING_DP = 8;

    public DeliveryOptionSection(Context context) {
        super(context);
        init();
    }

    public DeliveryOptionSection(Context context, int width, int height) {
        this(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                ICON_PADDING_DP, getResources().getDisplayMetrics()));
    }

    /**
     * @param drawable the drawable resource of the delivery method's icon
     */
    public void setIcon(int drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setText(String text) {
        super.setText(text);
    }

    /**
     * Adds a "More info" link after the text; tapping it starts the intent from the activity.
     */
    public void setMoreInfoLink(final Activity activity, final Intent intent) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText() == null ? "" : getText());
        if (text.length() > 0) {
            text.append(' ');
        }
        int start = text.length();
        text.append(getContext().getString(R.string.tm_dialog_box_more_info));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (activity != null && !activity.isFinishing()) {
                    activity.startActivity(intent);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
