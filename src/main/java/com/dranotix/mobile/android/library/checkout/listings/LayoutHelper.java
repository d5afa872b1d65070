package com.dranotix.mobile.android.library.checkout.listings;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmIntegratedListingsActivity;
import com.dranotix.mobile.android.library.checkout.activity.VfsFullScreenActivity;

/**
 * Sizes and view-from-section layout of the listings screen. The screen size is measured once per
 * process (screenHeight stays -1 until then); fabOffset is the extra distance, in pixels, that
 * the seating chart button moves to leave the screen fully.
 */
public class LayoutHelper {

    public static int screenHeight = -1;
    public static int screenWidth = -1;
    public static int fabOffset = 0;

    private final TmIntegratedListingsActivity activity;

    public LayoutHelper(final TmIntegratedListingsActivity activity) {
        this.activity = activity;
    }

    public static void initScreenSize(final Activity activity) {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // The button's bottom margin (16dp) is what its own height leaves on screen.
        fabOffset = Math.round(16 * metrics.density);
    }

    /**
     * Opens the view-from-section image full screen. Answers false (nothing opened) when there is
     * no image.
     */
    public boolean expandVfs(final TmIntegratedListingsActivity listings, final String lowResImageUrl) {
        if (StringUtils.isEmpty(lowResImageUrl)) {
            return false;
        }
        final Intent intent = new Intent(listings, VfsFullScreenActivity.class);
        intent.putExtra("VFS_LOW_RES_IMAGE_PATH", lowResImageUrl);
        intent.putExtra("1-2", listings.getCheckoutState().getViewFromSectionExtra());
        listings.startActivity(intent);
        return true;
    }

    /**
     * Hides the view-from-section header so the list of offers (offerCount rows) takes the
     * screen.
     */
    public void collapseVfs(final TmIntegratedListingsActivity listings, final int offerCount) {
        final View header = listings.findViewById(R.id.vfs_image);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
        final View collapse = listings.getCheckoutState().getCollapseVfsButton();
        if (collapse != null) {
            collapse.setVisibility(View.GONE);
        }
        final View expand = listings.getCheckoutState().getExpandVfsButton();
        if (expand != null && listings.getCheckoutState().isVfsEligible() && offerCount > 0) {
            expand.setVisibility(View.VISIBLE);
        }
    }
}
