package com.dranotix.mobile.android.library.checkout.listings;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;

/**
 * Loads the view-from-section images of the listings screen's event. No service of this build
 * serves them: the event is then not view-from-section eligible, and the screen shows no images.
 */
public class VfsHandler {

    private final TmIntegratedListingsActivity activity;

    public VfsHandler(final TmIntegratedListingsActivity activity) {
        this.activity = activity;
    }

    public void loadVfsImages(final String eventTapId) {
        Logger2.debug("VfsHandler.loadVfsImages: view-from-section images of event {} have no service in this build",
                eventTapId);
        final CheckoutState state = activity.getCheckoutState();
        state.setVfsEligible(false);
        state.setVfsImageUrls(null);
        state.setLowResVfsImageUrl(null);
        state.setHighResVfsImageUrl(null);
    }
}
