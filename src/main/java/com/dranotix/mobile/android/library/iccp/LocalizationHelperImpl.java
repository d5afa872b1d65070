/*
 * Builds the user-facing text for web view titles, SSL certificate errors and page load errors
 * from the string resources of the given Context. The two error builders return
 * SpannableStringBuilder text, and the web error message marks the URL and the error detail bold.
 */
package com.dranotix.mobile.android.library.iccp;

import android.content.Context;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.dranotix.mobile.android.library.R;

public class LocalizationHelperImpl implements LocalizationHelper {
    /**
     * Every string is looked up through this context when a method is called, not once at
     * construction.
     */
    private final Context context;

    public LocalizationHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence createSslErrorMessage(final int errorType) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        // Each SslError constant maps to its own message, and any other value falls back to the
        // untrusted-certificate text.
        switch (errorType) {
            case SslError.SSL_NOTYETVALID:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_not_valid_yet));
                break;

            case SslError.SSL_DATE_INVALID:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_date_invalid));
                break;

            case SslError.SSL_EXPIRED:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_expired));
                break;

            case SslError.SSL_IDMISMATCH:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_id_mismatch));
                break;

            case SslError.SSL_UNTRUSTED:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_untrusted));
                break;

            case SslError.SSL_INVALID:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_invalid));
                break;

            default:
                builder.append(context.getString(R.string.ssl_error_dialog_cert_untrusted));
                break;
        }

        // The confirm prompt is always appended after a space, whatever the error type.
        builder.append(" ").append(context.getString(R.string.ssl_error_dialog_confirm));

        return builder;
    }

    @Override
    public CharSequence getDefaultTitle() {
        return context.getString(R.string.tm_general_web_view_default_title);
    }

    @Override
    public CharSequence getTicketTransferTitle() {
        return context.getString(R.string.tm_general_web_view_transfer_title);
    }

    @Override
    public CharSequence getOrderReceiptTitle() {
        return context.getString(R.string.tm_general_web_view_receipt_title);
    }

    @Override
    public CharSequence createWebErrorMessage(final String url, final int errorCode,
                                              final String description) {
        final SpannableStringBuilder builder = new SpannableStringBuilder("The webpage at ");
        // Append "<url>"
        int start = builder.length();
        builder.append(url);
        int end = builder.length();
        // Exclusive-exclusive spans do not grow when text is added at their edges, so the plain
        // wording appended next stays regular weight.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Append "could not be loaded because"
        builder.append(" could not be loaded because ");
        // Append "(errorCode) description"
        start = builder.length();
        // For error code -2 and description timeout, this appends (-2) timeout, and that whole
        // part is set bold.
        builder.append("(").append(Integer.toString(errorCode)).append(") ").append(description);
        end = builder.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
