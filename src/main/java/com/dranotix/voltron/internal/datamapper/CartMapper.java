/*
 * Implements PollDataMapper's two hooks for carts. mapPollResponse wraps the poll in an otherwise
 * empty CartData; mapNonPollResponse copies the hold time, totals and first item into CartData,
 * and findProcessingLineItem searches that item's tickets for the processing charge.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.Poll;
import com.dranotix.voltron.datamodel.CartData;
import com.dranotix.voltron.datamodel.CartTotalData;
import com.dranotix.voltron.datamodel.ProcessingLineItem;
import com.dranotix.voltron.datamodel.TicketGroupData;
import com.dranotix.voltron.internal.response.CartResponse;
import com.dranotix.voltron.util.CollectionUtil;

/**
 * Maps a cart. While the reservation is still being made the server answers with a poll, and the
 * cart holds only that poll. Otherwise the first item of the cart is its ticket group, and the
 * first ticket charge of type "processing" is its processing line item.
 */
public class CartMapper extends PollDataMapper<CartResponse, CartData> {

    /**
     * Matched with equalsIgnoreCase, so "Processing" and "PROCESSING" count too.
     */
    private static final String CHARGE_TYPE_PROCESSING = "processing";

    @Override
    protected CartData mapPollResponse(Poll<CartData> poll) {
        return CartData.builder()
                .poll(poll)
                .build();
    }

    @Override
    protected CartData mapNonPollResponse(CartResponse data) {
        CartData.Builder builder = CartData.builder();
        // No body or no cart gives a CartData built with nothing set.
        if (data == null || data.cart == null) {
            return builder.build();
        }
        CartResponse.Cart cart = data.cart;
        builder.holdTime(cart.holdTime);

        // Without totals no cartTotal is set, rather than one full of nulls.
        if (cart.totals != null) {
            builder.cartTotal(CartTotalData.builder()
                    .merchandise(cart.totals.merchandise)
                    .fee(cart.totals.fee)
                    .tax(cart.totals.tax)
                    .delivery(cart.totals.delivery)
                    .upsell(cart.totals.upsell)
                    .grand(cart.totals.grand)
                    .unpaid(cart.totals.unpaid)
                    .build());
        }

        // Only the first item is mapped, e.g. a cart of three items yields the ticket group of
        // items[0]; with no items or a null first item, neither a ticket group nor a processing
        // line item is set.
        if (!CollectionUtil.isEmpty(cart.items) && cart.items.get(0) != null) {
            CartResponse.Cart.CartItem item = cart.items.get(0);
            builder.ticketGroup(TicketGroupData.builder()
                    .id(item.id)
                    .eventId(item.eventId)
                    .numSeats(item.numSeats)
                    .type(item.type)
                    .section(item.section)
                    .isGa(item.isGa)
                    .currencyCode(item.totals == null ? null : item.totals.currencyCode)
                    .grand(item.totals == null ? null : item.totals.grand)
                    .build());
            builder.processingLineItem(findProcessingLineItem(item));
        }
        return builder.build();
    }

    private ProcessingLineItem findProcessingLineItem(CartResponse.Cart.CartItem item) {
        if (CollectionUtil.isEmpty(item.tickets)) {
            return null;
        }
        // Tickets and then their charges are searched in list order and the first match wins, e.g.
        // ticket 1 with charges [fee, processing] beats ticket 2 with [processing]; the line item
        // takes the ticket's description and the charge's price and quantity.
        for (CartResponse.Cart.CartItem.CartTicket ticket : item.tickets) {
            if (ticket == null || CollectionUtil.isEmpty(ticket.charges)) {
                continue;
            }
            for (CartResponse.Cart.CartItem.CartTicket.CartTicketCharge charge : ticket.charges) {
                if (charge != null && CHARGE_TYPE_PROCESSING.equalsIgnoreCase(charge.type)) {
                    return ProcessingLineItem.builder()
                            .description(ticket.description)
                            .price(charge.price)
                            .quantity(charge.quantity)
                            .build();
                }
            }
        }
        // No processing charge anywhere gives null.
        return null;
    }
}
