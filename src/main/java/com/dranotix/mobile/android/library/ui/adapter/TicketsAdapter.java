/*
 * Backs a grid of purchased tickets with one card per ticket, inflated or recycled in getView and
 * filled by bind. Three pieces of state live across binds: the checked tickets, the tickets put
 * into a temporary status by updateTicketStatus together with the status they had before, and a
 * counter that lets each position fade in only once per bindTickets. bindTickets resets the list;
 * updateTicketStatus and handleTouch swap a group of tickets into a temporary status and back, and
 * every change ends in notifyDataSetChanged so that the cards are bound again.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dranotix.mobile.android.library.R;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ticket cards of an order's ticket list (a grid). A card shows the ticket's place and state;
 * a ticket that can be transferred or sold gets a check box (unless the list is read-only or a
 * refresh is pending), and a ticket in a pending transfer or resale state gets its action
 * buttons. The member's taps go to the {@link TicketItemCallbacks.Listener}.
 */
public class TicketsAdapter extends BaseAdapter {

    private final Context context;
    private final List<PurchasedTicket> tickets = new ArrayList<>();
    /**
     * Insertion order is kept, so the caller reads the checked tickets in the order they were
     * ticked.
     */
    private final Set<PurchasedTicket> selectedTickets = new LinkedHashSet<>();
    /** Tickets put in a transient action state by updateTicketStatus, with their state before. */
    private final Map<PurchasedTicket, EnumSet<PurchasedTicket.Eligibility>> actionTickets = new HashMap<>();
    private TicketItemCallbacks.Listener listener;
    private Event event;
    private boolean readOnly;
    private boolean pendingRefresh;
    private boolean scrollLocked;
    /**
     * One past the highest position that has started its fade-in; reset to 0 by bindTickets.
     */
    private int animatedCount;

    public TicketsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TicketItemCallbacks.Listener listener) {
        this.listener = listener;
    }

    /** While locked (set until the grid's scroll state changes), a touch is taken by the list. */
    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /** Shows tickets of event in the list view (the grid this adapter backs). */
    public void bindTickets(List<PurchasedTicket> ticketList, Event event, View listView) {
        this.event = event;
        tickets.clear();
        if (ticketList != null) {
            tickets.addAll(ticketList);
        }
        // Checks survive a rebind only for tickets that are still in the new list, compared with
        // equals.
        selectedTickets.retainAll(tickets);
        // Entries are dropped without restoring the status they saved, so a later handleTouch has
        // nothing to put back for them.
        actionTickets.clear();
        animatedCount = 0;
        notifyDataSetChanged();
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    /** The checked tickets; the caller may clear them. */
    public Set<PurchasedTicket> getSelectedTickets() {
        // Returns the live set and not a copy: clearing it drops the checks, but open cards keep
        // their check boxes until they are bound again.
        return selectedTickets;
    }

    /** Whether a ticket of the list can be checked for a transfer or resale now. */
    public boolean isSelectable() {
        // An empty list also gives false, because the loop below finds no checkable ticket.
        if (readOnly || pendingRefresh) {
            return false;
        }
        for (PurchasedTicket ticket : tickets) {
            if (isCheckable(ticket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts every ticket of the list that shares the ticket's request (the value of its
     * requestIdGetter, e.g. "getTransferRequestToken") into status through statusSetter (e.g.
     * "setTransferStatus"), until a touch elsewhere (handleTouch) puts them back.
     */
    public void updateTicketStatus(int position, PurchasedTicket.Eligibility status, PurchasedTicket ticket,
                                   String requestIdGetter, String statusSetter) {
        try {
            // Both method names are looked up on PurchasedTicket at run time, and the setter must
            // take a single Eligibility. A name that does not resolve ends up in the catch below,
            // and no ticket is changed.
            Method getter = PurchasedTicket.class.getMethod(requestIdGetter);
            Method setter = PurchasedTicket.class.getMethod(statusSetter, PurchasedTicket.Eligibility.class);
            Object requestId = getter.invoke(ticket);
            for (PurchasedTicket other : tickets) {
                // The tapped ticket always matches. Other tickets match only when the request id
                // is non-null and equal, so tickets with no request id are never grouped.
                boolean sameRequest = other == ticket
                        || (requestId != null && requestId.equals(getter.invoke(other)));
                if (sameRequest) {
                    // Only the first change of a ticket is recorded, so two calls in a row still
                    // let handleTouch go back to the status from before the first call.
                    if (!actionTickets.containsKey(other)) {
                        actionTickets.put(other, EnumSet.copyOf(other.getEligibilityStatus()));
                    }
                    setter.invoke(other, status);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If an invoke fails partway through the loop, the tickets changed before it stay
            // changed and recorded, and handleTouch still restores them.
            Logger.error("TicketsAdapter.updateTicketStatus " + requestIdGetter + "/" + statusSetter + ": " + e);
        }
        // Runs even after a failure, so the cards show whatever state the tickets are in now.
        notifyDataSetChanged();
    }

    /**
     * A touch on the list: tickets in a transient action state return to their state before, and
     * the touch is taken (true) when that happened or while the list is scroll-locked.
     */
    public boolean handleTouch() {
        // Read before the map is cleared; it decides both the redraw and the return value.
        boolean restored = !actionTickets.isEmpty();
        for (Map.Entry<PurchasedTicket, EnumSet<PurchasedTicket.Eligibility>> entry : actionTickets.entrySet()) {
            // Puts back the saved copy of each ticket's eligibility set, replacing the temporary
            // status the setter wrote.
            entry.getKey().replaceEligibility(entry.getValue());
        }
        actionTickets.clear();
        if (restored) {
            notifyDataSetChanged();
        }
        return restored || scrollLocked;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public PurchasedTicket getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across a change to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tickets_grid_item, parent, false);
            holder = new TicketItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketItemHolder) convertView.getTag();
        }
        // Set before bind, because the listeners created there pass this holder back to the
        // callbacks.
        holder.position = position;
        bind(holder, getItem(position));
        // Each position fades in only the first time it is shown after bindTickets. For example,
        // with three tickets, positions 0 to 2 fade in, and scrolling back to 0 does not fade it
        // in again. If position 5 is shown before position 3, the counter jumps to 6 and position
        // 3 never fades in.
        if (animatedCount <= position) {
            animatedCount = position + 1;
            convertView.setAlpha(0f);
            convertView.animate().alpha(1f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        return convertView;
    }

    private boolean isCheckable(PurchasedTicket ticket) {
        // A ticket can be checked when it is available for either a transfer or a resale.
        return ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE)
                || ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE_RESALE);
    }

    private void bind(final TicketItemHolder holder, final PurchasedTicket ticket) {
        holder.title.setText(context.getString(R.string.ticket_item_place,
                text(ticket.getSection()), text(ticket.getRow()), text(ticket.getSeat())));
        // The ticket-type description is preferred; when it is null the short description is
        // shown, or empty text if that is null too.
        holder.subtitle.setText(ticket.getTicketTypeDescription() != null
                ? ticket.getTicketTypeDescription() : text(ticket.getShortDescription()));
        holder.status.setText(statusText(ticket));

        // The old listener is removed first. A recycled check box still carries the listener of
        // the ticket it showed before, and setChecked below would otherwise add that ticket to, or
        // remove it from, the selection.
        holder.check.setOnCheckedChangeListener(null);
        // A pending refresh or a read-only list hides the check box but leaves any existing
        // selection in place.
        boolean checkable = !readOnly && !pendingRefresh && isCheckable(ticket);
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selectedTickets.contains(ticket));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedTickets.add(ticket);
                } else {
                    selectedTickets.remove(ticket);
                }
                if (listener != null) {
                    listener.onTicketItemCheckedChanged(isChecked, ticket, holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTicketItemClick(ticket, holder);
                }
            }
        });

        // Both buttons are hidden first, so that a recycled card does not keep the buttons of its
        // previous ticket.
        holder.action.setVisibility(View.GONE);
        holder.secondAction.setVisibility(View.GONE);
        // A read-only list, or one with no listener, shows no actions. A pending refresh does not
        // hide the actions, only the check box.
        if (readOnly || listener == null) {
            return;
        }
        // Checked in a fixed order, so a ticket with several of these flags shows only the first
        // match. For example, ATTEMPT_TO_CANCEL together with PENDING shows the cancel-transfer
        // action.
        if (ticket.hasEligibility(PurchasedTicket.Eligibility.ATTEMPT_TO_CANCEL)) {
            showAction(holder, R.string.ticket_item_cancel_transfer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketWaitingListedClick(ticket, holder);
                }
            });
        } else if (ticket.hasEligibility(PurchasedTicket.Eligibility.PENDING)) {
            showAction(holder, R.string.ticket_item_transfer_pending, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketTransferPendingClick(ticket, holder);
                }
            });
        } else if (ticket.hasEligibility(PurchasedTicket.Eligibility.EDIT_RESALE)) {
            showAction(holder, R.string.ticket_item_edit_posting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This goes through the interface's default method, which, unless it is
                    // overridden, forwards to onTicketPostingCancelConfirmed.
                    listener.onTicketEditPayoutClick(ticket, holder);
                }
            });
            // The edit-posting case is the only one that also uses the second button.
            holder.secondAction.setText(R.string.ticket_item_remove_posting);
            holder.secondAction.setVisibility(View.VISIBLE);
            holder.secondAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketResaleCancelClick(ticket, holder);
                }
            });
        } else if (ticket.hasEligibility(PurchasedTicket.Eligibility.LISTED_FOR_SALE)) {
            showAction(holder, R.string.ticket_item_listed, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketPostResaleClick(ticket, holder);
                }
            });
        } else if (ticket.hasEligibility(PurchasedTicket.Eligibility.WAITING_LISTED_FOR_SALE)) {
            showAction(holder, R.string.ticket_item_waiting_listed, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketTransferCancelClick(ticket, holder);
                }
            });
        }
    }

    private void showAction(TicketItemHolder holder, int textRes, View.OnClickListener onClick) {
        holder.action.setText(textRes);
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setOnClickListener(onClick);
    }

    private String statusText(PurchasedTicket ticket) {
        EnumSet<PurchasedTicket.Eligibility> status = ticket.getEligibilityStatus();
        // A null or empty set gives empty text.
        if (status == null || status.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // EnumSet iterates in declaration order, and each name is turned into lower-case words.
        // For example, {PENDING, LISTED_FOR_SALE} becomes "pending, listed for sale".
        for (PurchasedTicket.Eligibility eligibility : status) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(eligibility.name().replace('_', ' ').toLowerCase());
        }
        return text.toString();
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
