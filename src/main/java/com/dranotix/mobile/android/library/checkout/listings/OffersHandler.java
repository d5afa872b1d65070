package com.dranotix.mobile.android.library.checkout.listings;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CartSession;
import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.util.Logger2;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the offers of the listings screen into its list and keeps whether the screen holds
 * reserved tickets. Resale offers are asked for only when the screen allows them (not suppressed
 * and switched on by the resale toggle). Listing resale offers has no service in this build: such
 * a request ends with an empty list, so the screen offers best available only.
 */
public class OffersHandler implements TmIntegratedListingsActivity.OffersCallback {

    private final TmIntegratedListingsActivity activity;

    private boolean ticketsReserved;
    private String eventTapId;
    private int quantity;
    private final List<Offer> offers = new ArrayList<>();
    private AlertDialog sectionInfoDialog;
    private AlertDialog quantityInfoDialog;

    public OffersHandler(final TmIntegratedListingsActivity activity) {
        this.activity = activity;
    }

    public boolean hasTicketsReserved() {
        return ticketsReserved;
    }

    public void setTicketsReserved(final boolean ticketsReserved) {
        this.ticketsReserved = ticketsReserved;
    }

    /** Empties the list; loadOffers fills it again. */
    public void resetOffers() {
        offers.clear();
        activity.getOffersAdapter().setOffers(offers);
    }

    /**
     * Asks for the event's offers for this quantity and shows them. The loading view is hidden
     * when the answer is in.
     */
    public void loadOffers(final String eventTapId, final int quantity) {
        this.eventTapId = eventTapId;
        this.quantity = quantity;
        activity.getOffersListView();
        offers.clear();
        if (!activity.getCheckoutState().isSuppressGetOffers() && activity.getResaleToggle() != null
                && activity.getResaleToggle().isIncludeResale()) {
            Logger2.debug("OffersHandler.loadOffers: listing the resale offers of event {} has no service in this build",
                    eventTapId);
        }
        final CartSession cart = CartManager.getCart();
        if (cart != null && cart.getOffersResponse() != null && cart.getOffersResponse().getOffers() != null) {
            offers.addAll(cart.getOffersResponse().getOffers());
        }
        showOffers();
        activity.hideProgress();
    }

    /** Loads the offers again for the last event and quantity (after a cart refresh). */
    public void refresh() {
        if (eventTapId != null) {
            loadOffers(eventTapId, quantity);
        }
    }

    /** Shows the prices with or without fees, as the screen's fee toggle says. */
    public void refreshPrices(final boolean redraw) {
        final boolean withFees = activity.isFeesDisplayed();
        for (Offer offer : offers) {
            offer.setDisplayOfferWithFees(withFees);
        }
        if (redraw) {
            activity.getOffersAdapter().notifyDataSetChanged();
        }
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public AlertDialog getSectionInfoDialog() {
        if (sectionInfoDialog == null) {
            sectionInfoDialog = AlertDialogBox.createNotificationDialog(activity,
                    activity.getString(R.string.listings_section_info_text),
                    activity.getString(R.string.listings_section_info_title));
        }
        return sectionInfoDialog;
    }

    public AlertDialog getQuantityInfoDialog() {
        if (quantityInfoDialog == null) {
            quantityInfoDialog = AlertDialogBox.createNotificationDialog(activity,
                    activity.getString(R.string.listings_quantity_info_text),
                    activity.getString(R.string.listings_quantity_info_title));
        }
        return quantityInfoDialog;
    }

    private void showOffers() {
        refreshPrices(false);
        activity.getOffersAdapter().setOffers(offers);
    }

}
