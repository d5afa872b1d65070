/*
 * Shows a ticket's eligibility as a button whose text, style, gravity and background are set by
 * updateEligibility according to the PurchasedTicket.Eligibility value. States that need nothing
 * shown hide the button, and states involving a transfer append the recipient's name built by
 * buildRecipientLabel.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Recipient;

import com.dranotix.mobile.android.library.R;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketTransfer;

public class EligibilityStatusButton extends Button {

    private PurchasedTicket.Eligibility eligibility;

    public EligibilityStatusButton(Context context) {
        this(context, null);
    }

    public EligibilityStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDrawingCacheEnabled(true);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateEligibility(PurchasedTicket.Eligibility eligibility, PurchasedTicket ticket) {
        // A null eligibility hides the button; visibility is only ever set to GONE here, so
        // showing it again is left to the caller.
        if (eligibility != null) {
            setEligibility(eligibility);
            switch (eligibility) {
                case AVAILABLE:
                    setVisibility(GONE);
                    break;
                case THIRD_PARTY_INVENTORY:
                    setGravity(Gravity.CENTER);
                    break;
                case SOLD:
                    setTextAppearance(getContext(), R.style.InactiveTextStyle);
                    setText(getContext().getString(R.string.soldStatusText));
                    break;
                case LISTED_FOR_SALE:
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.status_background);

                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.listedText));
                    break;
                case PENDING_CANCELED:
                    setTextAppearance(getContext(), R.style.InactiveTextStyle);
                    setText(getContext().getString(R.string.canceledText));
                    break;
                case PENDING_SOLD:
                    setTextAppearance(getContext(), R.style.InactiveTextStyle);
                    setText(getContext().getString(R.string.soldText));
                    break;
                case AVAILABLE_RESALE:
                case NOT_AVAILABLE:
                    setVisibility(GONE);
                    break;
                case VOIDED:
                    setTextAppearance(getContext(), R.style.InactiveTextStyle);
                    // Needs a non-null ticket, since its voided date is formatted into the text.
                    setText(getContext().getString(R.string.voidedText, Utils.getDateFormat().format(ticket.getVoidedDate())));
                    break;
                case ATTEMPT_TO_CANCEL:
                    setBackgroundResource(R.drawable.remove_background);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.cancelingText));
                    setGravity(Gravity.CENTER);
                    break;
                case PENDING:
                    setGravity(Gravity.CENTER);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    // The recipient label starts with a line break when a name is known, so the
                    // name goes on a second line; with no name, only the pending text is shown.
                    setText(getContext().getString(R.string.pendingText) + buildRecipientLabel(getContext(), ticket.getTransferRequest()));
                    setBackgroundResource(R.drawable.status_background);
                    break;
                case COMPLETE:
                    setTextAppearance(getContext(), R.style.InactiveTextStyle);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(getContext().getString(R.string.completeLabel));
                    // The span starts where the label ends, so only the appended recipient part is
                    // drawn at 0.75 size; for a label of 8 characters the span covers index 8 to
                    // the end.
                    int starIndex = ssb.length();
                    ssb.append(buildRecipientLabel(getContext(), ticket.getTransferRequest()));
                    ssb.setSpan(new RelativeSizeSpan(0.75f), starIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Two lines leave room for the label and the recipient line that follows the
                    // line break.
                    setMaxLines(2);
                    setHorizontallyScrolling(true);
                    setText(ssb);
                    break;
                case REMOVE_RESALE:
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.remove_background);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.removeResaleText));
                    break;
                case EDIT_RESALE:
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.status_background);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.editResaleText));
                    break;
                case WAITING_EDIT_LISTED_FOR_SALE:
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.status_background);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.waitingEditText));
                    break;
                case WAITING_LISTED_FOR_SALE:
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.status_background);
                    setTextAppearance(getContext(), R.style.ActiveTextStyle);
                    setText(getContext().getString(R.string.waitingListedText));
                    break;
                default:
                    break;
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Joins first and last name with one space, skipping empty parts: with only a first name the
     * result is just that name. If any name is found, it is formatted into recipientText and
     * prefixed with a line break; otherwise an empty string is returned.
     */
    public static String buildRecipientLabel(Context context, TicketTransfer transferRequest) {
        StringBuilder sb = new StringBuilder();
        if (transferRequest != null) {
            Recipient recipient = transferRequest.getRecipient();
            if (recipient != null) {
                if (!StringUtils.isEmpty(recipient.getFname())) {
                    sb.append(recipient.getFname());
                }
                if (!StringUtils.isEmpty(recipient.getLname())) {
                    if (sb.length() > 0)
                        sb.append(' ');
                    sb.append(recipient.getLname());
                }
            }
        }
        if (sb.length() > 0)
            return "\n" + context.getString(R.string.recipientText, sb.toString());
        return sb.toString();
    }

    public PurchasedTicket.Eligibility getEligibility() {
        return eligibility;
    }

    public void setEligibility(PurchasedTicket.Eligibility eligibility) {
        this.eligibility = eligibility;
    }
}
