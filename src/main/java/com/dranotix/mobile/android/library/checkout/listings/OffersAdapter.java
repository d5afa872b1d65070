/*
 * Holds its own list of offers, sorted by the current field and direction, and renders each offer
 * as a two-line row from the platform's simple_list_item_2 layout: the seats on top and the
 * formatted total below. setOffers and setSort both re-sort and call notifyDataSetChanged, so the
 * list redraws after every change. getOffers hands out the held list itself. Sorting by price
 * compares the totals, and a missing total counts as 0. Any other field sorts by section, ignoring
 * case.
 */
package com.dranotix.mobile.android.library.checkout.listings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.resale.SeatDetails;
import com.dranotix.common.CurrencyFormat;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The offers of the listings screen, one row each: the seats (section and row) and the total
 * price, with or without fees as the offer says. Offers are sorted by price (default, lowest
 * first) or by section.
 */
public class OffersAdapter extends BaseAdapter {

    public static final String SORT_PRICE = "price";
    public static final String SORT_SECTION = "section";

    private final TmIntegratedListingsActivity activity;
    private final int quantity;
    private final String eventTapId;
    /**
     * The list is final and refilled in place, so getOffers returns the same list object across
     * setOffers calls.
     */
    private final List<Offer> offers = new ArrayList<>();
    private String sortField = SORT_PRICE;
    private boolean sortAscending = true;

    public OffersAdapter(final TmIntegratedListingsActivity activity, final int quantity, final String eventTapId) {
        this.activity = activity;
        this.quantity = quantity;
        this.eventTapId = eventTapId;
    }

    /** Replaces the offers shown (sorted as set) and redraws the list. */
    public void setOffers(final List<Offer> newOffers) {
        // The copy is made before clear, so passing the list that getOffers returned still works:
        // clearing first would also empty the source.
        final List<Offer> copy = newOffers != null ? new ArrayList<>(newOffers) : new ArrayList<Offer>();
        offers.clear();
        offers.addAll(copy);
        sort();
        notifyDataSetChanged();
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getEventTapId() {
        return eventTapId;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    /** Sorts by "price" or "section", in the given direction, and redraws the list. */
    public void setSort(final String field, final boolean ascending) {
        this.sortField = field;
        this.sortAscending = ascending;
        sort();
        notifyDataSetChanged();
    }

    /** The lowest total of the offers shown (0 without priced offers). */
    public double getLowestPrice() {
        double lowest = 0;
        boolean found = false;
        for (Offer offer : offers) {
            final Price total = offer.getTotalOffer();
            // found makes the first priced offer the starting value; otherwise 0 would always win.
            // For example, totals 40 and 25 give 25, not 0.
            if (total != null && (!found || total.getAmount() < lowest)) {
                lowest = total.getAmount();
                found = true;
            }
        }
        return lowest;
    }

    /** The highest total of the offers shown (0 without priced offers). */
    public double getHighestPrice() {
        // Starts at 0, which is also the answer when no offer has a total.
        double highest = 0;
        for (Offer offer : offers) {
            final Price total = offer.getTotalOffer();
            if (total != null && total.getAmount() > highest) {
                highest = total.getAmount();
            }
        }
        return highest;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    /** The offer at this index, or null outside the list (e.g. the header or footer row). */
    @Override
    public Object getItem(final int position) {
        if (position < 0 || position >= offers.size()) {
            return null;
        }
        return offers.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The index is used as the id, so an offer's id changes when a re-sort moves it.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is. Both text views are overwritten below, so no text
        // from an earlier offer stays.
        final View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        final Offer offer = offers.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(seatsText(offer));
        ((TextView) row.findViewById(android.R.id.text2)).setText(priceText(offer));
        return row;
    }

    private static String seatsText(final Offer offer) {
        final SeatDetails seats = offer.getAttributes();
        if (seats == null) {
            return "";
        }
        final StringBuilder text = new StringBuilder();
        // Section and row are joined with " - " only when both are present. For example, section
        // 101 and row F give "101 - F", and a row alone gives "F".
        if (seats.getSection() != null) {
            text.append(seats.getSection());
        }
        if (seats.getRow() != null) {
            if (text.length() > 0) {
                text.append(" - ");
            }
            text.append(seats.getRow());
        }
        return text.toString();
    }

    private static String priceText(final Offer offer) {
        final Price total = offer.getTotalOffer();
        if (total == null) {
            return "";
        }
        // The format is built per row from the total's own currency.
        return new CurrencyFormat(total.getCurrency()).format(total.getAmount());
    }

    private void sort() {
        Comparator<Offer> comparator;
        // contains, not equals: any field text holding "price" sorts by price, while null or any
        // other text sorts by section.
        if (sortField != null && sortField.contains(SORT_PRICE)) {
            comparator = new Comparator<Offer>() {
                @Override
                public int compare(final Offer a, final Offer b) {
                    return Double.compare(amount(a), amount(b));
                }
            };
        } else {
            comparator = new Comparator<Offer>() {
                @Override
                public int compare(final Offer a, final Offer b) {
                    return section(a).compareToIgnoreCase(section(b));
                }
            };
        }
        // reverseOrder flips whichever comparator was chosen. Collections.sort is stable, so
        // offers with equal totals or sections keep their order from the input.
        if (!sortAscending) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(offers, comparator);
    }

    private static double amount(final Offer offer) {
        final Price total = offer.getTotalOffer();
        // A missing total counts as 0, so unpriced offers sort before every positive price when
        // ascending.
        return total != null ? total.getAmount() : 0;
    }

    private static String section(final Offer offer) {
        final SeatDetails seats = offer.getAttributes();
        // An empty string stands in for a missing section, so compareToIgnoreCase never gets null
        // and these offers sort first when ascending.
        return seats != null && seats.getSection() != null ? seats.getSection() : "";
    }
}
