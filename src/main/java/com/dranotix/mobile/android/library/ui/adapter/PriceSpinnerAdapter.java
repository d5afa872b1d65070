/*
 * Spinner adapter whose display text for each ticket price is the amount formatted for that
 * price's currency.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;

import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.TicketPrice;
import com.dranotix.mobile.android.library.Format;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmAbstractSpinnerAdapter;

import java.util.List;

import timber.log.Timber;

public class PriceSpinnerAdapter extends TmAbstractSpinnerAdapter<TicketPrice> {

    public PriceSpinnerAdapter(Context ctx, List<TicketPrice> listItems) {
        super(ctx, listItems);

    }

    @Override
    protected String getTextAtPosition(int position) {
        final TicketPrice item = getItem(position);
        return getFormattedAmount(item);
    }

    /**
     * Returns an empty string for a null price. A price without an id shows the shared "any price"
     * option text instead of an amount. Otherwise the amount is formatted.
     */
    public String getFormattedAmount(Price price) {
        String formattedAmount = "";
        if (price == null) {
            formattedAmount = "";
        } else {
            Timber.i("PriceSpinnerAdapter,getFormattedAmount,currencyCode:" + price.getCurrency());
            if (price.getId() == null) {
                formattedAmount = ResourceFetcher.getAnyPriceOption();
            } else {
                // A Format is built with the price's currency just before the static
                // priceFormatter is read, and the instance is not kept.
                new Format(price.getCurrency());
                formattedAmount = Format.priceFormatter.format(price.getAmount());
            }
        }
        return formattedAmount;
    }
}
