/*
 * Builds the content of one ticket item in a checkout summary: a title, then rows for fees, extra
 * cart charges and seat details, each inflated from a row layout and appended to a container the
 * caller passes in. The item inflates its own layout on construction and caches the title view.
 * addFeeRows makes a first pass over the offer's fees to learn whether any price carries tax,
 * which decides whether separate tax rows replace plain TAX fee rows for providers in either
 * charge group. addSeatRow builds a seat line whose leading "*" marker is rendered as a small
 * superscript.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.resale.Fee;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.resource.ChargeTypeMapResource;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.obrenor.app.model.Area;
import com.obrenor.app.checkout.ChargeGroups;
import com.dranotix.common.CurrencyFormat;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.resale.SeatDetails;
import com.dranotix.android.shared.util.StringUtils;

/**
 * Inflates itemLayout into itself in both constructors, so lookups by id such as the title and the
 * seat container work as soon as construction returns.
 */
public class TicketDetailItemLayout extends LinearLayout {
    private TextView titleView;
    /**
     * Kept from the constructor and used to inflate every row; rows are inflated with no parent
     * and get layout params only when added to the caller's container.
     */
    private Context context;

    public TicketDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.itemLayout, this);
        init();
    }

    public TicketDetailItemLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.itemLayout, this);
        init();
    }

    /**
     * Resolves and caches the title view once, right after inflation, so later getTitleView calls
     * skip the lookup.
     */
    private void init() {
        getTitleView();
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.titleId);
        }

        return titleView;
    }

    public void setTicketDetailItemTitle(String description) {
        getTitleView().setText(description);
    }

    /**
     * Adds one row per fee with a positive amount, each shown as "quantity x amount". When the
     * locale string equals "en_au", ignoring case, only one row is added, on the last entry,
     * holding the sum of all fee amounts.
     */
    public void addFeeRows(Offer offer, LinearLayout linearLayout, String p_provider) {
        List<Fee> fees = offer.getFees();
        int counter = 0;
        boolean hasTaxedPrice = false;
        // Assumes the application context implements TmApplicationInterface; otherwise the cast
        // throws before any row is added.
        TmApplicationInterface app = (TmApplicationInterface) SharedToolkit.getApplicationContext();
        Locale locale = app.getGeoCoderLocale();

        // First pass: hasTaxedPrice becomes true if any non-null PRICE fee has a positive tax, and
        // it is used for every fee in the second pass.
        for (Fee fee : fees) {
            if (fee != null && fee.getType() == FeeType.PRICE && fee.getTax() > 0) {
                hasTaxedPrice = true;
            }
        }
        // Sums only non-null fee amounts; it is shown only in the en_au branch.
        double runningTotal = 0;
        for (Fee fee : fees) {
            // Counts null entries too, so in the en_au branch the total row appears only when the
            // last list entry is non-null.
            counter++;
            if (fee != null) {
                runningTotal += fee.getAmount();

                // For an offer quantity of 2 this gives "2 x ", which prefixes every amount this
                // method shows.
                String quantityAndOperator = offer.getQuantity() + " x ";
                // Locale.toString gives forms like "en_AU", which this comparison matches
                // regardless of case.
                if (locale.toString().equalsIgnoreCase("en_au")) {
                    // Only the last row shows the accumulated total
                    if (counter == fees.size()) {
                        LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                                R.layout.feeRowLayout, null);
                        TextView amountView = (TextView) rowLayout.findViewById(R.id.amountId);
                        // The total is formatted in the currency of the last fee, even though
                        // amounts from every fee were summed.
                        amountView.setText(quantityAndOperator + new CurrencyFormat(fee.getCurrency())
                                .format(runningTotal));
                        linearLayout.addView(rowLayout);
                    }
                } else if (fee.getAmount() > 0) {
                    String feeLabel = "";
                    Resources resources = context.getResources();
                    // A base row is added for every non-TAX fee, and for TAX fees only when
                    // separate tax rows are not being shown, so tax is not listed twice.
                    if (fee.getType() != FeeType.TAX || !this.shouldShowTax(p_provider, hasTaxedPrice)) {
                        linearLayout.addView(createFeeRow(
                                resources.getString(ChargeTypeMapResource.getValueResource(fee.getType())),
                                quantityAndOperator + new CurrencyFormat(fee.getCurrency()).format(fee.getAmount())));
                    }
                    // Tax row example: provider in firstGroup, PRICE fee with amount 50 and tax 5,
                    // quantity 2 gives a base row "2 x 50" and a row labelled priceFirst showing
                    // "2 x 5", both formatted in the fee's currency.
                    if (fee.getTax() > 0 && this.shouldShowTax(p_provider, hasTaxedPrice)) {
                        // The label depends on the provider's group and the fee type; a taxed fee
                        // that is neither CONVENIENCE_CHARGE nor PRICE gets a row with an empty
                        // label.
                        if (ChargeGroups.firstGroup.contains(p_provider)) {
                            if (fee.getType() == FeeType.CONVENIENCE_CHARGE) {
                                feeLabel = resources.getString(R.string.convenienceFirst);
                            } else if (fee.getType() == FeeType.PRICE) {
                                feeLabel = resources.getString(R.string.priceFirst);
                            }
                            linearLayout.addView(createFeeRow(feeLabel, quantityAndOperator + new CurrencyFormat(
                                    fee.getCurrency()).format(fee.getTax())));
                        } else if (ChargeGroups.secondGroup.contains(p_provider)) {
                            if (fee.getType() == FeeType.CONVENIENCE_CHARGE) {
                                feeLabel = resources.getString(R.string.convenienceSecond);
                            } else if (fee.getType() == FeeType.PRICE) {
                                feeLabel = resources.getString(R.string.priceSecond);
                            }
                            linearLayout.addView(createFeeRow(feeLabel, quantityAndOperator + new CurrencyFormat(
                                    fee.getCurrency()).format(fee.getTax())));
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the provider is in either charge group and at least one price fee carries
     * tax.
     */
    public boolean shouldShowTax(String provider, boolean hasTaxedPrice) {
        return ((ChargeGroups.firstGroup.contains(provider)) || (ChargeGroups.secondGroup
                .contains(provider))) && hasTaxedPrice;
    }

    /**
     * Inflates a fresh fee row and fills its label and amount; the caller adds it to a container.
     */
    public LinearLayout createFeeRow(String label, String valueText) {
        LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.feeRowLayout,
                null);
        TextView amountView = (TextView) rowLayout.findViewById(R.id.amountId);
        TextView labelView = (TextView) rowLayout.findViewById(R.id.labelId);
        labelView.setText(label);
        amountView.setText(valueText);
        return rowLayout;
    }

    /**
     * Adds one row per non-null fee with a positive amount, always using a quantity of 1 rather
     * than the offer's quantity.
     */
    public void addChargeRows(List<Fee> fees, LinearLayout linearLayout) {
        for (Fee fee : fees) {
            if (fee != null && fee.getAmount() > 0) {
                LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                        R.layout.feeRowLayout, null);
                String quantity = 1 + " x ";
                TextView labelView = (TextView) rowLayout.findViewById(R.id.labelId);
                // Passes the int resource id itself, so TextView resolves the string through its
                // own resources.
                labelView.setText(ChargeTypeMapResource.getValueResource(fee.getType()));
                TextView amountView = (TextView) rowLayout.findViewById(R.id.amountId);
                amountView.setText(quantity + new CurrencyFormat(fee.getCurrency()).format(fee.getAmount()));
                linearLayout.addView(rowLayout);
            }
        }
    }

    /**
     * Adds a single seat row whose text may be empty when buildSeatText finds nothing to show.
     */
    public void addSeatRow(Offer offer, int inventoryTypesCount, int ticketCount, LinearLayout linearLayout) {
        SpannableStringBuilder spannableStringBuilder = this.buildSeatText(offer, inventoryTypesCount, ticketCount);
        LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.seatRowLayout,
                null);
        TextView feetext = (TextView) rowLayout.findViewById(R.id.seatTextId);
        feetext.setText(spannableStringBuilder);
        linearLayout.addView(rowLayout);
    }

    /**
     * Starts with the seat label, then appends each non-empty area description followed by ". ",
     * with "*" placed before the first piece added; label "Aisle" and area "Lower" give
     * "*AisleLower. ".
     */
    private SpannableStringBuilder buildSeatText(Offer offer, int inventoryTypesCount, int ticketCount) {
        StringBuilder stringBuilder = new StringBuilder();
        SeatDetails seatAttributes = offer.getAttributes();
        if (!StringUtils.isEmpty(seatAttributes.getLabel())) {
            if (stringBuilder.length() < 1) {
                stringBuilder.append("*");
            }
            stringBuilder.append(seatAttributes.getLabel());
        }

        if (offer.getQuantity() > 0 && !StringUtils.isEmpty(offer.getAreaDetails())) {
            Iterator<Area> areaDetailIterator = offer.getAreaDetails().iterator();
            while (areaDetailIterator.hasNext()) {
                Area areaDetail = areaDetailIterator.next();
                if (!StringUtils.isEmpty(areaDetail.getDescription())) {
                    if (stringBuilder.length() < 1) {
                        stringBuilder.append("*");
                    }
                    stringBuilder.append(areaDetail.getDescription());
                    stringBuilder.append(". ");
                }
            }
        }
        // Falls back to a plural seat summary only when nothing was added, seats are not yet
        // fixed, and there are more inventory types than tickets in the cart.
        if (stringBuilder.length() < 1) {
            if (!offer.isSpecificSeatsDetermined() && inventoryTypesCount > ticketCount) {
                // The quantity chooses the plural form and is also the first format argument,
                // followed by section and row.
                stringBuilder.append(this.getResources().getQuantityString(R.plurals.seatSummary,
                        offer.getQuantity(), offer.getQuantity(), seatAttributes.getSection(),
                        seatAttributes.getRow()));
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        // A "*" at index 0 is raised as superscript and shrunk to 75% size; the fallback summary
        // has no marker and stays unstyled.
        int index = stringBuilder.indexOf("*");
        if (index == 0) {
            spannableStringBuilder.setSpan(new SuperscriptSpan(), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
