/*
 * Collects the data for a purchase commerce event. A Builder fills a string map of shared
 * attributes, an mParticle TransactionAttributes for money values, a currency and a product list,
 * either one by one or all at once from a Cart through initWithCart. build() passes those same
 * objects to the outer class, which returns them through the CommerceParamProvider getters along
 * with a fixed event name and the product action "purchase". Setters can be called in any order
 * before build(), and a later write to a key replaces the earlier one.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.TmProduct;
import com.dranotix.android.shared.util.TmUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommerceEventPurchaseParams implements CommerceParamProvider {

    private final Map<String, String> sharedParams;
    private final List<TmProduct> products;
    private final TransactionAttributes transactionAttributes;
    private final String currency;
    private static final String EVENT_NAME = "eCommerce Event - Purchase";

    /**
     * Only references are copied, so the map, list and TransactionAttributes here are the
     * builder's own instances; builder calls made after build() still change what this object
     * reports.
     */
    protected CommerceEventPurchaseParams(Builder params) {
        this.sharedParams = params.sharedParams;
        this.products = params.products;
        this.transactionAttributes = params.transactionAttributes;
        this.currency = params.currency;
    }

    @Override
    public Map<String, String> getSharedParams() {
        return sharedParams;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public List<TmProduct> getProducts() {
        return products;
    }

    @Override
    public TransactionAttributes getTransactionAttributes() {
        return transactionAttributes;
    }

    @Override
    public String getProductAction() {
        return "purchase";
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    public static class Builder {

        private static final String SOURCE_EDP = "Source EDP";
        private static final String SERVICE_FEE = "Service Fee";
        private static final String FACE_VALUE_AMOUNT = "Face Value Amount";
        private static final String DISCOUNT = "Discount";
        private static final String ORDER_PROCESSING_FEE = "Order Processing Fee";
        private static final String CONVENIENCE_FEE = "Convenience Fee";
        private static final String DELIVERY_METHOD = "Delivery Method";
        private static final String PAYMENT_METHOD = "Payment Method";
        private static final String EVENT_CODE = "Event Code";
        private static final String ACTION_TRACKER = "Action Tracker";
        private static final String ACTION_TRACKER_ID = "Action Tracker ID";

        private final List<TmProduct> products;
        private final TransactionAttributes transactionAttributes;
        private final Map<String, String> sharedParams;
        private String currency;

        /**
         * A null SharedParams gets an empty ArrayMap, so the string setters below can always put
         * into the map without a null check.
         */
        public Builder(SharedParams sharedParams) {
            products = new ArrayList<>();
            transactionAttributes = new TransactionAttributes();
            if (sharedParams != null) {
                this.sharedParams = sharedParams.getParams();
            } else this.sharedParams = new ArrayMap<>();
        }

        /**
         * The cart is dereferenced straight away, so a null cart throws here before deliveryFee's
         * own null check is ever reached. Fee totals are stored as text through String.valueOf,
         * while revenue and tax go into TransactionAttributes as numbers. Products are appended
         * rather than replaced, so calling this twice lists every offer twice.
         */
        public Builder initWithCart(Cart cart) {
            serviceFee(String.valueOf(cart.getFeeTotal(FeeType.SERVICE_FEE)));
            faceValueAmount(String.valueOf(cart.getTotalFaceValue()));
            orderProcessingFee(String.valueOf(cart.getFeeTotal(FeeType.PROCESSING_FEE)));
            convenienceFee(String.valueOf(cart.getFeeTotal(FeeType.CONVENIENCE_CHARGE)));
            deliveryFee(cart);
            revenue(cart.getGrandTotal());
            tax(cart.getFeeTotal(FeeType.TAX));
            currency(cart.getCurrency());
            // fromOffers receives the shared map after the fee and face-value entries above have
            // been written into it.
            List<TmProduct> tmProducts = TmProduct.fromOffers(cart.getOffers(), sharedParams);
            products.addAll(tmProducts);
            return this;
        }

        /**
         * Each string setter writes one key into the shared map. A repeated call replaces the
         * value, so calling serviceFee after initWithCart overrides the cart's service-fee total.
         */
        public Builder sourceEdp(String edp) {
            sharedParams.put(SOURCE_EDP, edp);
            return this;
        }

        public Builder serviceFee(String serviceFee) {
            sharedParams.put(SERVICE_FEE, serviceFee);
            return this;
        }

        public Builder faceValueAmount(String amount) {
            sharedParams.put(FACE_VALUE_AMOUNT, amount);
            return this;
        }

        public Builder discount(String discount) {
            sharedParams.put(DISCOUNT, discount);
            return this;
        }

        public Builder orderProcessingFee(String orderProcessingFee) {
            sharedParams.put(ORDER_PROCESSING_FEE, orderProcessingFee);
            return this;
        }

        public Builder convenienceFee(String convenienceFee) {
            sharedParams.put(CONVENIENCE_FEE, convenienceFee);
            return this;
        }

        public Builder deliverMethod(String deliverMethod) {
            sharedParams.put(DELIVERY_METHOD, deliverMethod);
            return this;
        }

        public Builder paymentMethod(String paymentMethod) {
            sharedParams.put(PAYMENT_METHOD, paymentMethod);
            return this;
        }

        public Builder eventCode(String eventCode) {
            sharedParams.put(EVENT_CODE, eventCode);
            return this;
        }

        public Builder actionTracker(String actionTracker) {
            sharedParams.put(ACTION_TRACKER, actionTracker);
            return this;
        }

        public Builder actionTrackerId(String actionTrackerId) {
            sharedParams.put(ACTION_TRACKER_ID, actionTrackerId);
            return this;
        }

        /**
         * Every fee of type DELIVERY is checked, and each one overwrites shipping, so only the
         * last one counts: delivery fees of 5.0 and then 7.5 leave shipping at 7.5. With no
         * delivery fee, or with null or empty fees, shipping is left unset.
         */
        public Builder deliveryFee(Cart cart) {
            if (cart != null && !TmUtil.isEmpty(cart.getTotalFees())) {
                for (Fee fee : cart.getTotalFees()) {
                    if (fee.getType() == FeeType.DELIVERY) {
                        transactionAttributes.setShipping(fee.getAmount());
                    }
                }
            }
            return this;
        }

        /**
         * These setters fill the mParticle transaction object instead of the string map, so their
         * values travel as typed transaction fields.
         */
        public Builder couponCode(String couponCode) {
            transactionAttributes.setCouponCode(couponCode);
            return this;
        }

        public Builder tax(double tax) {
            transactionAttributes.setTax(tax);
            return this;
        }

        public Builder revenue(double revenue) {
            transactionAttributes.setRevenue(revenue);
            return this;
        }

        public Builder orderId(String id) {
            transactionAttributes.setId(id);
            return this;
        }

        /**
         * Currency is held on its own rather than in TransactionAttributes, and stays null unless
         * this method or initWithCart sets it.
         */
        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public CommerceEventPurchaseParams build() {
            return new CommerceEventPurchaseParams(this);
        }
    }
}
