/*
 * Picks a one-line label for a resale offer by trying, in order, the offer's own description, the
 * general-admission flag and then the seat location fields, using localized string resources for
 * each piece. A null offer or missing seat attributes give an empty string.
 */
package com.obrenor.app.util;

import android.content.Context;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.R;
import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.model.resale.SeatDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * One line that says which tickets an offer holds: its description when it has one, else
 * "General Admission", else its section, row and seats (e.g. "Sec 101, Row F, Seats 3-4"), each
 * part only when known.
 */
public final class OfferFormatter {

    private OfferFormatter() {
    }

    public static String formatOffer(Context context, Offer offer) {
        if (offer == null) {
            return "";
        }
        if (!StringUtils.isEmpty(offer.getDescription())) {
            return offer.getDescription();
        }
        SeatDetails seats = offer.getAttributes();
        if (seats == null) {
            return "";
        }
        if (seats.isGeneralAdmission()) {
            return context.getString(R.string.redemption_offer_general_admission);
        }
        List<String> parts = new ArrayList<>();
        if (!StringUtils.isEmpty(seats.getSection())) {
            parts.add(context.getString(R.string.redemption_offer_section, seats.getSection()));
        }
        if (!StringUtils.isEmpty(seats.getRow())) {
            parts.add(context.getString(R.string.redemption_offer_row, seats.getRow()));
        }
        String from = seats.getSeatFrom();
        String to = seats.getSeatTo();
        // A range needs both ends and different values: from "3" to "4" gives the seats string
        // with 3 and 4, while from "3" to "3", or to an empty value, falls to the single-seat
        // string with 3.
        if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(to) && !from.equals(to)) {
            parts.add(context.getString(R.string.redemption_offer_seats, from, to));
        } else if (!StringUtils.isEmpty(from)) {
            parts.add(context.getString(R.string.redemption_offer_seat, from));
        }
        // Parts are joined with ", "; when no section, row or seat is known the result is an empty
        // string.
        return android.text.TextUtils.join(", ", parts);
    }
}
