package com.dranotix.mobile.android.library.checkout.listings;

import android.view.View;
import android.widget.TextView;

import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CartSession;
import com.obrenor.app.checkout.VenueHelper;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the listings screen knows about its checkout: the event and the tap ids it was opened
 * with, whether resale offers are asked for, the view-from-section images, and the screen's
 * views. Each button is looked up once and gets the screen as its click listener, so the screen's
 * onClick tells them apart by identity.
 */
public class CheckoutState {

    private final TmIntegratedListingsActivity activity;

    private String venueTapId;
    private String artistTapId;
    private String artistName;
    private boolean suppressGetOffers;
    private Event event;
    private boolean vfsEligible;
    /** One view-from-section image URL per offer of the list, by adapter index (null: none). */
    private List<String> vfsImageUrls = Collections.emptyList();
    private String lowResVfsImageUrl;
    private String highResVfsImageUrl;
    private String viewFromSectionExtra;

    private View seatingChartView;
    private View seatingChartFab;
    private TextView progressTextView;
    private View bottomBar;
    private View bestAvailableButton;
    private View closeSeatingChartButton;
    private View expandVfsButton;
    private View collapseVfsButton;
    private View includeResaleButton;
    private View primaryCheckoutButton;
    private View findTicketsButton;
    private View sectionInfoButton;
    private View quantityInfoButton;

    public CheckoutState(final TmIntegratedListingsActivity activity) {
        this.activity = activity;
    }

    public String getVenueTapId() {
        return venueTapId;
    }

    public void setVenueTapId(final String venueTapId) {
        this.venueTapId = venueTapId;
    }

    public String getArtistTapId() {
        return artistTapId;
    }

    public void setArtistTapId(final String artistTapId) {
        this.artistTapId = artistTapId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(final String artistName) {
        this.artistName = artistName;
    }

    /** True when resale offers are not to be asked for (not resale eligible, or resale off). */
    public boolean isSuppressGetOffers() {
        return suppressGetOffers;
    }

    public void setSuppressGetOffers(final boolean suppressGetOffers) {
        this.suppressGetOffers = suppressGetOffers;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(final Event event) {
        this.event = event;
    }

    public boolean isVfsEligible() {
        return vfsEligible;
    }

    public void setVfsEligible(final boolean vfsEligible) {
        this.vfsEligible = vfsEligible;
    }

    /** The ticket count the user picked before the listings: the cart's (0 without a cart). */
    public int getQuantity() {
        final CartSession cart = CartManager.getCart();
        return cart != null ? cart.getTicketQuantity() : 0;
    }

    /** The ticket types of the cart's request, carried over to a resale request. */
    public List<VenueHelper.TicketRequest> getTicketSelection() {
        final CartSession cart = CartManager.getCart();
        if (cart == null || cart.getCartRequest() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(cart.getCartRequest().getTickets());
    }

    /** True while tickets are held for this screen (then leaving asks to release them). */
    public boolean hasActiveCart() {
        return CartManager.getCart() != null && activity.offersHandler != null
                && activity.offersHandler.hasTicketsReserved();
    }

    /** The number of resale offers last listed for the event. */
    public int getResaleListingsCount() {
        final CartSession cart = CartManager.getCart();
        if (cart == null || cart.getOffersResponse() == null || cart.getOffersResponse().getOffers() == null) {
            return 0;
        }
        int count = 0;
        for (Offer offer : cart.getOffersResponse().getOffers()) {
            if (offer.isResale()) {
                count++;
            }
        }
        return count;
    }

    public void setVfsImageUrls(final List<String> urls) {
        vfsImageUrls = urls != null ? urls : Collections.<String>emptyList();
    }

    /** The view-from-section image of the offer at this adapter index, or null. */
    public String getVfsImageUrl(final int position) {
        if (position < 0 || position >= vfsImageUrls.size()) {
            return null;
        }
        return vfsImageUrls.get(position);
    }

    public String getLowResVfsImageUrl() {
        return lowResVfsImageUrl;
    }

    public void setLowResVfsImageUrl(final String url) {
        this.lowResVfsImageUrl = url;
    }

    public String getHighResVfsImageUrl() {
        return highResVfsImageUrl;
    }

    public void setHighResVfsImageUrl(final String url) {
        this.highResVfsImageUrl = url;
    }

    /** The seat label shown over the view-from-section image (e.g. "Section 101"). */
    public String getViewFromSectionExtra() {
        return viewFromSectionExtra;
    }

    public void setViewFromSectionExtra(final String viewFromSectionExtra) {
        this.viewFromSectionExtra = viewFromSectionExtra;
    }

    public View getSeatingChartView() {
        if (seatingChartView == null) {
            seatingChartView = activity.findViewById(R.id.layout_seating_chart);
        }
        return seatingChartView;
    }

    public View getSeatingChartFab() {
        if (seatingChartFab == null) {
            seatingChartFab = activity.findViewById(R.id.listings_seating_chart_fab);
        }
        return seatingChartFab;
    }

    public TextView getProgressTextView() {
        if (progressTextView == null) {
            progressTextView = (TextView) activity.findViewById(R.id.listings_progress_text);
        }
        return progressTextView;
    }

    public View getBottomBar() {
        if (bottomBar == null) {
            bottomBar = activity.findViewById(R.id.listings_bottom_bar);
        }
        return bottomBar;
    }

    public View getBestAvailableButton() {
        if (bestAvailableButton == null) {
            bestAvailableButton = clickable(R.id.listings_best_available);
        }
        return bestAvailableButton;
    }

    public View getCloseSeatingChartButton() {
        if (closeSeatingChartButton == null) {
            closeSeatingChartButton = clickable(R.id.listings_close_seating_chart);
        }
        return closeSeatingChartButton;
    }

    public View getExpandVfsButton() {
        if (expandVfsButton == null) {
            expandVfsButton = clickable(R.id.listings_expand_vfs);
        }
        return expandVfsButton;
    }

    public View getCollapseVfsButton() {
        if (collapseVfsButton == null) {
            collapseVfsButton = clickable(R.id.listings_collapse_vfs);
        }
        return collapseVfsButton;
    }

    public View getIncludeResaleButton() {
        if (includeResaleButton == null) {
            includeResaleButton = clickable(R.id.listings_include_resale);
        }
        return includeResaleButton;
    }

    public View getPrimaryCheckoutButton() {
        if (primaryCheckoutButton == null) {
            primaryCheckoutButton = clickable(R.id.listings_primary_checkout);
        }
        return primaryCheckoutButton;
    }

    public View getFindTicketsButton() {
        if (findTicketsButton == null) {
            findTicketsButton = clickable(R.id.listings_find_tickets);
        }
        return findTicketsButton;
    }

    public View getSectionInfoButton() {
        if (sectionInfoButton == null) {
            sectionInfoButton = clickable(R.id.listings_section_info);
        }
        return sectionInfoButton;
    }

    public View getQuantityInfoButton() {
        if (quantityInfoButton == null) {
            quantityInfoButton = clickable(R.id.listings_quantity_info);
        }
        return quantityInfoButton;
    }

    private View clickable(final int id) {
        final View view = activity.findViewById(id);
        if (view != null) {
            view.setOnClickListener(activity);
        }
        return view;
    }
}
