/*
 * Shares the ticket attribute setters among the transfer event builders. B is the concrete
 * builder, so each setter returns that subclass. A chain such as
 * orderId(..).recipientEmail(..).build() therefore still reaches subclass methods. All setters
 * write into the one SharedParams held here, which the subclass builders also write to and wrap in
 * build().
 */
package com.dranotix.android.shared.tracking;

/**
 * The builder part that the ticket transfer events share: each setter writes one of the ticket's
 * order, type, delivery and seat attributes into the given SharedParams.
 */
public abstract class TicketTransferParamsBuilder<B extends TicketTransferParamsBuilder<B>> {

    protected final SharedParams sharedParams;

    protected TicketTransferParamsBuilder(SharedParams sharedParams) {
        this.sharedParams = sharedParams;
    }

    /**
     * The unchecked cast holds only while each subclass names itself as B, as the transfer
     * builders do.
     */
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B orderId(String orderId) {
        sharedParams.getParams().put("Order ID", orderId);
        return self();
    }

    public B ticketType(String ticketType) {
        sharedParams.getParams().put("Ticket Type", ticketType);
        return self();
    }

    public B deliveryType(String deliveryType) {
        sharedParams.getParams().put("Delivery Type", deliveryType);
        return self();
    }

    public B inventoryType(String inventoryType) {
        sharedParams.getParams().put("Inventory Type", inventoryType);
        return self();
    }

    public B section(String section) {
        sharedParams.getParams().put("Section", section);
        return self();
    }

    public B row(String row) {
        sharedParams.getParams().put("Row", row);
        return self();
    }

    public B seat(String seat) {
        sharedParams.getParams().put("Seat", seat);
        return self();
    }

    /**
     * The count is stored as a decimal string, so quantity(2) writes "2" under Quantity.
     */
    public B quantity(int quantity) {
        sharedParams.getParams().put("Quantity", String.valueOf(quantity));
        return self();
    }
}
