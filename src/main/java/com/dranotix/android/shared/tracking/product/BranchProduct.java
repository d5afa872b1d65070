/*
 * Makes a Branch Product from a resale cart offer: the builder copies the offer's description into
 * the name and its quantity into the quantity, each only when its method is called and the offer
 * is not null. build then sets both values on a new product.
 */
package com.dranotix.android.shared.tracking.product;

import com.obrenor.app.model.resale.CartOffer;

import io.branch.referral.util.Product;

public class BranchProduct extends Product {

    private BranchProduct() {
    }

    public static class Builder {

        private CartOffer cartOffer;
        private String name;
        private int quantity;

        public Builder(CartOffer cartOffer) {
            this.cartOffer = cartOffer;
        }

        /**
         * With a null offer, or when this method is never called, the name stays null.
         */
        public BranchProduct.Builder name() {
            if (cartOffer != null) {
                this.name = cartOffer.getDescription();
            }
            return this;
        }

        public BranchProduct.Builder quantity() {
            if (cartOffer != null) {
                this.quantity = cartOffer.getQuantity();
            }
            return this;
        }

        /**
         * An unset quantity goes through as 0.
         */
        public BranchProduct build() {
            BranchProduct product = new BranchProduct();
            product.setName(name);
            product.setQuantity(quantity);
            return product;
        }
    }
}
