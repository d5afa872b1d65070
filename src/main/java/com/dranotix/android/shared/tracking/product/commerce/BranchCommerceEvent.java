/*
 * Assembles a Branch commerce event from a revenue, a currency code, a transaction id and a list
 * of cart offers, turning each offer into a BranchProduct. Each builder field keeps its default (0
 * revenue, null currency, null id, null products) unless its method is called. build copies all
 * four onto a new event, so the methods can be called in any order before it.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import com.obrenor.app.model.resale.CartOffer;
import com.dranotix.android.shared.tracking.product.BranchProduct;
import com.dranotix.android.shared.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import io.branch.referral.util.CommerceEvent;
import io.branch.referral.util.CurrencyType;
import io.branch.referral.util.Product;

public class BranchCommerceEvent extends CommerceEvent {

    private BranchCommerceEvent() {
    }

    public static class Builder {

        private double revenue;
        private CurrencyType currencyType;
        private String transactionId;
        private List<Product> products;

        public Builder revenue(double revenue) {
            this.revenue = revenue;
            return this;
        }

        /**
         * An empty code returns at once and keeps whatever currency was set before, which is null
         * if none was. The match is exact and case-sensitive: six codes map to their own
         * CurrencyType, and anything else, such as "usd" or "MXN", becomes USD.
         */
        public Builder currencyType(String currency) {
            if (StringUtils.isEmpty(currency)) {
                return this;
            }
            switch (currency) {
                case "USD":
                    this.currencyType = CurrencyType.USD;
                    break;
                case "CAD":
                    this.currencyType = CurrencyType.CAD;
                    break;
                case "GBP":
                    this.currencyType = CurrencyType.GBP;
                    break;
                case "EUR":
                    this.currencyType = CurrencyType.EUR;
                    break;
                case "AUD":
                    this.currencyType = CurrencyType.AUD;
                    break;
                case "NZD":
                    this.currencyType = CurrencyType.NZD;
                    break;
                default:
                    this.currencyType = CurrencyType.USD;
            }

            return this;
        }

        public Builder transactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        /**
         * Each call replaces the product list, dropping products from any earlier call. An empty
         * offer list leaves an empty list rather than null.
         */
        public Builder products(List<CartOffer> offers) {

            products = new ArrayList<>();
            if (StringUtils.isEmpty(offers)) {
                return this;
            }

            for (CartOffer offer : offers) {
                // A null entry in the list still adds a product, with a null name and quantity 0,
                // because the product builder skips a null offer.
                BranchProduct product = new BranchProduct.Builder(offer)
                        .name()
                        .quantity()
                        .build();
                products.add(product);
            }
            return this;
        }

        /**
         * If products was never called, the event receives a null product list.
         */
        public BranchCommerceEvent build() {
            BranchCommerceEvent event = new BranchCommerceEvent();
            event.setRevenue(revenue);
            event.setCurrencyType(currencyType);
            event.setTransactionID(transactionId);
            event.setProducts(products);
            return event;
        }

    }
}
