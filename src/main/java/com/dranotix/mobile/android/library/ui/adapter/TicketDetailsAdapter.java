/*
 * Builds a fixed list of label and value rows once, in the constructor, from the ticket, the event
 * and the eligibility flags, then serves them as two-line platform rows. Each row is a two-element
 * CharSequence array with the label first. add drops any row whose value is empty, so getCount
 * counts only the rows shown. The venue value may carry a ClickableSpan, and getView turns on link
 * handling only for values that have one.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The rows (label and value) of the back of a ticket card: the event, its date, the venue (its
 * name opens the directions through venueClick), the seat, the ticket type, the order number and
 * the actions the ticket is eligible for. Rows without a value are left out.
 */
public class TicketDetailsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Each entry is {label, value}; the list is filled only by the constructor.
     */
    private final List<CharSequence[]> rows = new ArrayList<CharSequence[]>();

    public TicketDetailsAdapter(Context context, PurchasedTicket ticket, Event event,
                                ClickableSpan venueClick, EnumSet<EligibilityFlag> flags) {
        this.inflater = LayoutInflater.from(context);
        // Without an event there are no event, date or venue rows.
        if (event != null) {
            add(context, R.string.jd_ticket_detail_event, event.getTitle());
            if (event.getStartDate() != null) {
                add(context, R.string.jd_ticket_detail_date, Utils.getDateFormat().format(event.getStartDate()));
            }
            if (event.getVenue() != null && !TextUtils.isEmpty(event.getVenue().getVenueName())) {
                SpannableString venue = new SpannableString(event.getVenue().getVenueName());
                // Without venueClick the venue still shows, but as plain text that getView gives
                // no movement method.
                if (venueClick != null) {
                    venue.setSpan(venueClick, 0, venue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                add(context, R.string.jd_ticket_detail_venue, venue);
            }
        }
        if (ticket != null) {
            // A GA ticket, or one with no seat, gets no seat row; a missing section or row becomes
            // empty text so the format string never prints "null".
            if (!ticket.isGA() && !TextUtils.isEmpty(ticket.getSeat())) {
                add(context, R.string.jd_ticket_detail_seat, context.getString(R.string.jd_ticket_detail_seat_format,
                        nonNull(ticket.getSection()), nonNull(ticket.getRow()), ticket.getSeat()));
            }
            // These values also pass through add, so an empty type or order number produces no
            // row.
            add(context, R.string.jd_ticket_detail_type, ticket.getTicketTypeDescription());
            add(context, R.string.jd_ticket_detail_order, ticket.getOrderNumber());
        }
        // EnumSet iterates in declaration order, so {RESALE, TRANSFER} always reads as the
        // transfer label, then ", ", then the resale label.
        if (flags != null && !flags.isEmpty()) {
            StringBuilder actions = new StringBuilder();
            for (EligibilityFlag flag : flags) {
                if (actions.length() > 0) {
                    actions.append(", ");
                }
                // Any flag other than TRANSFER takes the resale label.
                actions.append(context.getString(flag == EligibilityFlag.TRANSFER
                        ? R.string.jd_ticket_detail_transfer : R.string.jd_ticket_detail_resale));
            }
            add(context, R.string.jd_ticket_detail_eligible, actions);
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void add(Context context, int labelId, CharSequence value) {
        // A null or empty value adds no row, which keeps label and value paired.
        if (!TextUtils.isEmpty(value)) {
            rows.add(new CharSequence[] {context.getString(labelId), value});
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public CharSequence[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a new row is inflated.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        CharSequence[] row = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(row[0]);
        // The movement method is set on every bind, null included, because a recycled view may
        // last have shown the venue row.
        TextView value = (TextView) view.findViewById(android.R.id.text2);
        value.setText(row[1]);
        // Only a row holding a link (the venue) takes clicks on its text.
        value.setMovementMethod(row[1] instanceof Spanned
                && ((Spanned) row[1]).getSpans(0, row[1].length(), ClickableSpan.class).length > 0
                ? LinkMovementMethod.getInstance() : null);
        return view;
    }
}
