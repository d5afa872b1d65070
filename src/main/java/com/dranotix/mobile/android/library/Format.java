/*
 * Builds price formatters kept in two public static fields, one with a short currency symbol and
 * one with a longer prefix for the back of tickets. Constructing a Format with a non-empty
 * currency replaces both shared formatters for every caller; an empty currency keeps the current
 * ones.
 */
package com.dranotix.mobile.android.library;

import com.dranotix.android.shared.util.TmUtil;

import java.text.DecimalFormat;

public class Format {
    /**
     * Default until a Format is built; "$" is literal text here, so 5 formats as "$5.00".
     */
    public static DecimalFormat priceFormatter = new DecimalFormat("$0.00");
    public static DecimalFormat priceFormatterBackOfTickets = new DecimalFormat("0.00");
    public Format(String currency) {
        super();

        if (!TmUtil.isEmpty(currency)) {
            // For "cad" the pattern is "CA$0.00", so 12.5 formats as "CA$12.50"; matching ignores
            // case.
            priceFormatter = new DecimalFormat(getMappedCurrencyCode(currency) + "0.00");
            priceFormatterBackOfTickets = new DecimalFormat(getMappedCurrencyCodeBackOfTickets(currency) + "0.00");
        }
    }

    /**
     * Any code not listed falls back to "$".
     */
    private String getMappedCurrencyCode(final String currency) {
        String currencyCode = "$";

        if (currency.equalsIgnoreCase("USD")) {
            currencyCode = "$";
        } else if (currency.equalsIgnoreCase("CAD")) {
            currencyCode = "CA$";
        } else if (currency.equalsIgnoreCase("GBP")) {
            currencyCode = "£";
        } else if (currency.equalsIgnoreCase("EUR")) {
            currencyCode = "€";
        }

        return currencyCode;
    }

    /**
     * Unknown codes give an empty prefix, so prices print bare, e.g. "12.50"; EUR gets only the
     * symbol.
     */
    public String getMappedCurrencyCodeBackOfTickets(final String currency) {
        String currencyCode = "";

        if (currency.equalsIgnoreCase("USD")) {
            currencyCode = "USD $";
        } else if (currency.equalsIgnoreCase("CAD")) {
            currencyCode = "CAD $";
        } else if (currency.equalsIgnoreCase("GBP")) {
            currencyCode = "GBP £";
        } else if (currency.equalsIgnoreCase("EUR")) {
            currencyCode = "€";
        } else if(currency.equalsIgnoreCase("AUD")) {
            currencyCode = "AUD $";
        } else if(currency.equalsIgnoreCase("NZD")) {
            currencyCode = "NZD $";
        } else if(currency.equalsIgnoreCase("MXN")) {
            currencyCode = "MXN $";
        }

        return currencyCode;
    }
}
