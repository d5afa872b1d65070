package com.dranotix.mobile.android.library.ui.adapter;

import com.obrenor.app.model.PurchasedTicket;

/**
 * The callbacks of the ticket cards of {@link TicketsAdapter}: what the member taps on a card
 * (the card, its check box, its action buttons in each ticket state) and the end of a card's
 * entry animation.
 */
public final class TicketItemCallbacks {

    private TicketItemCallbacks() {
    }

    public interface Listener {
        /** The card: opens the ticket. */
        void onTicketItemClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The check box of a card that can be selected for a transfer or resale. */
        void onTicketItemCheckedChanged(boolean checked, PurchasedTicket ticket, TicketItemHolder holder);

        /** The action of a ticket whose transfer is pending: asks to cancel it. */
        void onTicketTransferPendingClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The action of a ticket in the attempt-to-cancel state: confirms the transfer cancel. */
        void onTicketWaitingListedClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The action of a ticket listed for sale: shows the posting's edit and remove actions. */
        void onTicketPostResaleClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The action of a ticket whose listing waits: shows the posting's edit and remove actions. */
        void onTicketTransferCancelClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The remove action of a posting being edited. */
        void onTicketResaleCancelClick(PurchasedTicket ticket, TicketItemHolder holder);

        /** The posting is to be edited: its payout is loaded and opened. */
        void onTicketPostingCancelConfirmed(PurchasedTicket ticket, TicketItemHolder holder);

        /** The edit action of a posting being edited; opens the posting's payout. */
        default void onTicketEditPayoutClick(PurchasedTicket ticket, TicketItemHolder holder) {
            onTicketPostingCancelConfirmed(ticket, holder);
        }

        /** A card's entry animation ended. */
        void onAnimationEnd();
    }
}
