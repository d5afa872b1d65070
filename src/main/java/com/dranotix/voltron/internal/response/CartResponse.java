/*
 * Gson model for a cart reply that may arrive asynchronously: it extends PollResponse, so
 * pollingUrl and wait sit beside the cart object. The cart nests items, each with areas, tickets
 * and per-ticket charges, plus cart-wide and per-item totals. Money amounts are all kept as
 * strings, and only the per-item totals carry a currency_code.
 */
package com.dranotix.voltron.internal.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for a cart
 */
public class CartResponse extends PollResponse {
    public static class Cart {
        public List<Cart.CartItem> items;

        public Cart.CartTotals totals;

        /**
         * Bound to hold_time; as a long it stays 0 when the key is missing.
         */
        @SerializedName(value = "hold_time")
        public long holdTime;

        /**
         * Cart-wide sums as strings; delivery, upsell and unpaid appear only here, not in the
         * per-item totals.
         */
        public static class CartTotals {
            public String merchandise;
            public String fee;
            public String tax;
            public String delivery;
            public String upsell;
            public String grand;
            public String unpaid;
        }

        public static class CartItem {
            public long id;

            @SerializedName(value = "event_id")
            public String eventId;

            @SerializedName(value = "num_seats")
            public int numSeats;

            public String type;

            public String section;

            @SerializedName(value = "is_ga")
            public boolean isGa;

            @SerializedName(value = "x_num")
            public int xNum;

            @SerializedName(value = "service_fee_rollup")
            public boolean serviceFeeRollup;

            @SerializedName(value = "facility_fee_rollup")
            public boolean facilityFeeRollup;

            public List<Cart.CartItem.CartArea> areas;

            public List<Cart.CartItem.CartTicket> tickets;

            public Cart.CartItem.CartItemTotal totals;

            public static class CartItemTotal {
                public String merchandise;
                public String fee;
                public String tax;
                public String grand;
                @SerializedName(value = "currency_code")
                public String currencyCode;
            }

            public static class CartArea {
                public long id;
                public String description;
            }

            public static class CartTicket {
                public long id;
                public String description;
                public int quantity;

                public List<Cart.CartItem.CartTicket.CartTicketCharge> charges;

                /**
                 * One charge on a ticket; its quantity is held apart from the ticket's own
                 * quantity.
                 */
                public static class CartTicketCharge {
                    public String type;
                    public String price;
                    public String tax;
                    public int quantity;
                }
            }
        }
    }

    public Cart cart;
}
