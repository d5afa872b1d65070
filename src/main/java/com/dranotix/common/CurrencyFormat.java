package com.dranotix.common;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts of one currency (an ISO 4217 code such as "USD") for the default locale, e.g.
 * 12.5 in USD gives "$12.50" in the US. An empty or unknown code formats the plain number with two
 * decimals.
 */
public class CurrencyFormat {

	private final NumberFormat format;

	public CurrencyFormat(String currencyCode) {
		NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
		Currency currency = null;
		try {
			if (currencyCode != null && !currencyCode.isEmpty()) {
				currency = Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT));
			}
		} catch (IllegalArgumentException e) {
			currency = null;
		}
		if (currency != null) {
			currencyFormat.setCurrency(currency);
			currencyFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
			currencyFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
			format = currencyFormat;
		} else {
			NumberFormat plain = NumberFormat.getNumberInstance(Locale.getDefault());
			plain.setMinimumFractionDigits(2);
			plain.setMaximumFractionDigits(2);
			format = plain;
		}
	}

	public String format(double amount) {
		return format.format(amount);
	}
}
