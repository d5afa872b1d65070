/*
 * Concatenates the pieces of an insurance text into one spannable string and makes each piece that
 * carries a url clickable. Each click hands the piece's text and url to the listener given at
 * construction.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.InsuranceText;

import java.util.List;

/**
 * Shows the pieces of an insurance offer's text in a row; the pieces with a url are links that
 * tell the listener their text and url.
 */
public class InsuranceTextView extends AppCompatTextView {

    /**
     * May be null, in which case taps do nothing.
     */
    private final WebLinkListener listener;

    public InsuranceTextView(Context context, WebLinkListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setText(List<InsuranceText> texts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (texts != null) {
            for (final InsuranceText text : texts) {
                String value = text.getText() != null ? text.getText() : "";
                // Start of this piece in the built text; after the pieces "See " and "terms", the
                // second spans 4 to 9.
                int start = builder.length();
                builder.append(value);
                if (!StringUtils.isEmpty(text.getUrl())) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (listener != null) {
                                // Passes the piece's own text, which may be null even though an
                                // empty string was shown.
                                listener.onLinkClicked(text.getText(), text.getUrl());
                            }
                        }
                    }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
        // Without a link movement method the spans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
